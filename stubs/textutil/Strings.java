// Stand-in for kotlin.jvm.internal.Intrinsics.stringPlus under the name textutil.Strings.
package textutil;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}
