// Stand-in for kotlin.collections.ArraysKt (obfuscated q3.h_2): H = filterNotNull (listOfNotNull).
package q3;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class h_2 {
    private h_2() {
    }

    public static List H(Object[] elements) {
        return ArraysKt.filterNotNull(elements);
    }
}
