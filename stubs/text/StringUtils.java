// Stand-in for kotlin.text.StringsKt (trim, contains$default) under its used name text.StringUtils;
// hands on to the Kotlin stdlib.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains with ignoreCase false. */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
