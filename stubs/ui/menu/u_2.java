// Stand-in for AppCompat's MenuPopup (renamed): a popup over a menu, anchored to a view.
package ui.menu;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

public abstract class u_2 implements C_2 {
    public Rect i_3;
    public m menu;
    public PopupWindow.OnDismissListener dismissListener;
    public View anchor;
    public x_2 callback;
    public boolean overlapAnchor;
    public int gravity;
    public boolean forceShowIcon;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean showing;

    public void n(m menu) {
        this.menu = menu;
    }

    public void t(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void p(View anchor) {
        this.anchor = anchor;
    }

    public void h(x_2 callback) {
        this.callback = callback;
    }

    public void q(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void r(int gravity) {
        this.gravity = gravity;
    }

    public void u(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void s(int offset) {
        this.horizontalOffset = offset;
    }

    public void v(int offset) {
        this.verticalOffset = offset;
    }

    @Override
    public void f() {
        // Showing only sets a flag here, while AppCompat's popups build and display a window.
        showing = true;
    }

    @Override
    public boolean b() {
        return showing;
    }

    /** Closes the popup and tells its dismiss listener, as a closed popup window does. */
    @Override
    public void dismiss() {
        showing = false;
        // The listener runs on every call, even when nothing was showing, while
        // PopupWindow.dismiss returns early for a window that isn't showing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
