// Stand-in for kotlin.text.StringsKt (obfuscated I3.n_2): D = endsWith, F = isBlank.
package I3;

import kotlin.text.StringsKt;

public final class n_2 {
    private n_2() {
    }

    public static boolean D(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean F(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
