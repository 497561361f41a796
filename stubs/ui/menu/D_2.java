// Stand-in for AppCompat's StandardMenuPopup (renamed), used on small screens.
package ui.menu;

import android.content.Context;
import android.view.View;

public final class D_2 extends u_2 {
    public final Context context;

    /**
     * The two style arguments and overflowOnly are ignored here, while AppCompat's
     * StandardMenuPopup builds its list popup window from them.
     */
    public D_2(int defStyleAttr, int defStyleRes, Context context, View anchor, m menu, boolean overflowOnly) {
        this.context = context;
        this.anchor = anchor;
        this.menu = menu;
    }
}
