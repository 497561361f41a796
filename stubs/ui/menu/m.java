// Stand-in for AppCompat's MenuBuilder (renamed): the menu a popup presents.
package ui.menu;

import android.content.Context;

public class m {
    public final Context context;

    public m(Context context) {
        this.context = context;
    }
}
