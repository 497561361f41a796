// Stand-in for MenuPopupHelper's internal dismiss listener (renamed): a dismissed popup is
// dropped from its helper.
package ui.menu;

import android.widget.PopupWindow;

public final class v_2 implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public v_2(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        // This calls the helper's dismiss, while AppCompat's internal listener calls the helper's
        // onDismiss, which drops the popup and notifies the helper's own listener.
        helper.dismiss();
    }
}
