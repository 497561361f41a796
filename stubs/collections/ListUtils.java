// Stand-in for kotlin.collections.CollectionsKt.listOfNotNull(vararg).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static List asList(Object[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
