/*
 * Static dialog helpers for activities; the private constructor keeps the class from being
 * instantiated.
 */
package app.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Dialog helpers for activities. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** Shows a message dialog; a null button text means "OK", a null listener just closes it. */
    public static AlertDialog showAlert(Activity activity, CharSequence title, CharSequence message,
                                        CharSequence positiveText, DialogInterface.OnClickListener onPositive) {
        // The returned dialog is already showing, so a caller that keeps it can dismiss it later.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText != null ? positiveText : "OK", onPositive)
                .show();
    }
}
