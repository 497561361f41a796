// Stand-in for AppCompat's SubMenuBuilder (renamed).
package ui.menu;

import android.content.Context;

public class o_2 extends m {
    public o_2(Context context) {
        super(context);
    }
}
