// Stand-in for kotlin.text.StringsKt.toDoubleOrNull (StringNumberConversionsJVM).
package text;

import kotlin.text.StringsKt;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static Double parseDouble(String s) {
        return StringsKt.toDoubleOrNull(s);
    }
}
