/*
 * A static holder for one Toast, shared by the whole process and null until something sets it.
 */
package toasts;

import android.widget.Toast;

/**
 * The toast shown last, so that the next offline notice can cancel it first.
 */
public final class ToastHolder {
    public static Toast current;

    private ToastHolder() {
    }
}
