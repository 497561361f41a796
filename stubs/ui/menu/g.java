// Stand-in for AppCompat's CascadingMenuPopup (renamed), used on large screens.
package ui.menu;

import android.content.Context;
import android.view.View;

public final class g extends u_2 {
    public final Context context;

    /**
     * The style arguments and overflowOnly are dropped here, while AppCompat's CascadingMenuPopup
     * keeps them for the popups it opens.
     */
    public g(Context context, View anchor, int defStyleAttr, int defStyleRes, boolean overflowOnly) {
        this.context = context;
        this.anchor = anchor;
    }
}
