// Stand-in for kotlin.collections.CollectionsKt (obfuscated q3.j_2): Y = mutableListOf(elements).
package q3;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {
    }

    public static List Y(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }
}
