// Stand-in for the holder of the toast shown last, so the next one can cancel it.
package toasts;

import android.widget.Toast;

public final class ToastHolder {
    public static Toast current;

    private ToastHolder() {
    }
}
