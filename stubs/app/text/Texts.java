// Stand-in for kotlin.jvm.internal.Intrinsics.stringPlus (string concatenation).
package app.text;

public final class Texts {
    private Texts() {
    }

    public static String concat(String a, Object b) {
        return String.valueOf(a).concat(String.valueOf(b));
    }
}
