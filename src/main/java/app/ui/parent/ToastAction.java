/*
 * Takes a character sequence and acts by kind. Kind 0 shows the text as a short toast on the main
 * activity. Any other kind ignores the text and refreshes the activity's menu item state.
 */
package app.ui.parent;

import android.widget.Toast;

import com.lorvazo.parentapp.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Lambda that shows a toast or refreshes the menu state. */
public final class ToastAction extends Lambda implements Function1 {

    public final int kind;
    public final MainActivity activity;

    public ToastAction(MainActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;

        switch (kind) {
            case 0: {
                CharSequence it = (CharSequence) obj;
                // This is a Kotlin null check, so a null argument throws before any toast is
                // shown.
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show();
                return unit;
            }
            default: {
                CharSequence it = (CharSequence) obj;
                // The argument must still be non-null, even though this branch never uses it.
                Intrinsics.checkNotNullParameter(it, "it");
                int intValue = MainActivity.UNSET;
                activity.updateMenuItemState();
                return unit;
            }
        }
    }
}
