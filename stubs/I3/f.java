// Stand-in for kotlin.text.StringsKt (obfuscated I3.f): a0 = trim, Z = take.
package I3;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    public static CharSequence a0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String Z(String text, int count) {
        return StringsKt.take(text, count);
    }
}
