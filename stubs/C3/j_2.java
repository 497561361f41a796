// Stand-in for kotlin.jvm.internal.Intrinsics (obfuscated name C3.j_2): a = areEqual, e = checkNotNullParameter.
package C3;

public final class j_2 {
    private j_2() {
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
