/*
 * Listens for dialog button clicks and chooses its action by kind. Kind 0 treats target as the
 * main activity and asks it to show a confirmation. Any other kind treats target as an activity
 * holder and finishes its activity.
 */
package app.ui.parent;

import android.content.DialogInterface;

import app.ui.base.ActivityHolder;

import com.lorvazo.parentapp.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener that dispatches on a "kind".
 */
public final class GenericDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    /**
     * Its runtime type must match the kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public GenericDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                {
                    int intValue = MainActivity.UNSET;
                    MainActivity activity = (MainActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.showConfirmation();
                }
                return;
            }
            default: {
                {
                    ((ActivityHolder) target).activity.finish();
                }
            }
        }
    }
}
