// Stand-in for kotlin.jvm.internal.Intrinsics.stringPlus (string concatenation); hands on to the real method.
package util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String a, Object b) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(a, b);
    }
}
