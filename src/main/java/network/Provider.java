/*
 * A marker interface with two singleton implementations, Empty and Default, neither of which
 * declares members.
 */
package network;

public interface Provider {

    public final class Empty implements Provider {

        public static final Empty INSTANCE = new Empty();
    }
    public final class Default implements Provider {

        public static final Default INSTANCE = new Default();
    }
}
