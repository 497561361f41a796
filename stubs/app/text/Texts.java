// Stand-in for kotlin.jvm.internal.Intrinsics.stringPlus (string concatenation); hands on to the real method.
package app.text;

public final class Texts {
    private Texts() {
    }

    public static String concat(String a, Object b) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(a, b);
    }
}
