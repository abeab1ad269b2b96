/*
 * Stores up to ten int settings by id, with bitmask a recording which ids are set. c writes one
 * setting, and b merges in only the ids another instance has set.
 */
package ef;

public final class t_2 {
    public final int[] b = new int[10];
    public int a;

    public final int a() {
        // 0x80 is bit 7, so b[7] is returned only after c(7, v) has set it; otherwise the result
        // is 65535.
        if ((a & 0x80) != 0) {
            return b[7];
        }
        return 65535;
    }

    public final t_2 c(int id, int value) {
        if (id < 0 || id >= b.length) {
            return this;
        }
        int bit = 1 << id;
        a |= bit;
        b[id] = value;
        return this;
    }

    public final void b(t_2 other) {
        for (int i = 0; i < 10; i++) {
            if ((other.a & (1 << i)) == 0) continue;
            c(i, other.b[i]);
        }
    }
}
