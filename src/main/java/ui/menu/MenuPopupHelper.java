package ui.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import ui.menu.C_2;
import ui.menu.D_2;
import ui.menu.g;
import ui.menu.m;
import ui.menu.u_2;
import ui.menu.v_2;
import ui.menu.x_2;

/**
 * Presents a popup anchored to a View containing a menu.
 */
public class MenuPopupHelper {

    public int gravity = Gravity.START;

    public final Context context;
    public final m menu;
    public View anchorView;
    public u_2 popup;

    public final boolean hasCompactMode;
    public final int defStyleAttr;
    public final int defStyleRes;

    public x_2 callback;
    public PopupWindow.OnDismissListener dismissListener;

    public boolean overlapAnchor;

    public MenuPopupHelper(int defStyleAttr, int defStyleRes, Context context, View anchorView, m menu, boolean hasCompactMode) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.hasCompactMode = hasCompactMode;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    /**
     * Creates the popup on first use and returns it.
     */
    public final u_2 getPopup() {
        // Built once and kept; gravity, callback and overlapAnchor are copied only here, so
        // changes made while a popup exists reach it only after dismiss() clears it.
        if (popup == null) {
            Context context = this.context;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // The shorter side of the display is used so the same popup class is chosen in
            // portrait and landscape.
            int smallestDimension = Math.min(size.x, size.y);
            final u_2 popup;
            // g when the smaller screen side reaches this dimension resource, D_2 otherwise
            if (smallestDimension >= context.getResources().getDimensionPixelSize(2131165206)) {
                popup = new g(context,
                        anchorView, defStyleAttr, defStyleRes, hasCompactMode);
            } else {
                popup = new D_2(
                        defStyleAttr, defStyleRes, context, anchorView, menu, hasCompactMode);
            }
            // Setup
            popup.n(menu);
            popup.t(forwardingListener);
            popup.p(anchorView);
            popup.h(callback);
            popup.q(overlapAnchor);
            popup.r(gravity);
            this.popup = popup;
        }
        return popup;
    }

    /**
     * @return true if a popup exists and is showing
     */
    public final boolean isShowing() {
        C_2 popup = this.popup;
        return popup != null && popup.b();
    }

    /**
     * Closes a popup that shows, else drops the popup and notifies the dismiss listener, if any.
     */
    public void dismiss() {
        // A popup that shows is closed first; closing it comes back here through
        // forwardingListener, once it no longer shows.
        if (isShowing()) {
            popup.dismiss();
            return;
        }
        // Clearing the reference makes isShowing() return false and makes the next getPopup()
        // build a new popup with the current settings.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final v_2 forwardingListener = new v_2(this);

    /**
     * Shows the popup.
     *
     * @param x X offset in pixels, used when checkIfHost is set.
     * @param y Y offset in pixels, used when checkIfHost is set.
     * @param checkIfHost Whether the popup is placed at x and y.
     * @param isDropdown Flag handed to the popup before it is shown.
     */
    public final void showAt(int x, int y, boolean checkIfHost, boolean isDropdown) {
        final u_2 popup = getPopup();
        // This flag is set on every call, before the popup is shown.
        popup.u(isDropdown);
        if (checkIfHost) {
            // Gravity.END in a right-to-left layout also resolves to RIGHT. The x offset then
            // moves left by the anchor width.
            if ((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popup.s(x);
            popup.v(y);
            final float scale = context.getResources().getDisplayMetrics().density;
            // Half of a 48dp square. Example: density 2.0 gives 48 * 2.0 / 2 = 48 px, so the rect
            // is 96 px on each side, centred on (x, y).
            final int halfSize = (int) (48 * scale / 2);
            popup.i_3 = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.f();
    }
}
