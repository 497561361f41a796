// Stand-in for kotlin.text.StringsKt (trim, indexOf$default) under its used name app.ui.util.Strings;
// hands on to the Kotlin stdlib.
package app.ui.util;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** indexOf$default: the mask names the arguments left at their defaults (startIndex 0, ignoreCase false). */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaultsMask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
