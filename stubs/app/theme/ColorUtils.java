// Stand-in for Material Components' MaterialColors.getColor(View, int) (the app's theme colour helper;
// also called as w0.A_2.v): resolves a colour attribute of the view's theme.
package app.theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int resolveThemeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the attribute " + context.getResources().getResourceName(attr));
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
