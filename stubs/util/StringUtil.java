// Stand-in for kotlin.jvm.internal.Intrinsics.stringPlus (string concatenation).
package util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String a, Object b) {
        return String.valueOf(a).concat(String.valueOf(b));
    }
}
