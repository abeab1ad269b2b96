package td;

import kotlin.collections.CollectionsKt;

/** The first commit's name for a kotlin.collections helper; hands on to CollectionsKt. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
