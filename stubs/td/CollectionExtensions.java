package td;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The first commit's name for a kotlin.collections helper; hands on to CollectionsKt. */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }
}
