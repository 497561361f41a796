/*
 * Registered as an enabled back callback, it finishes this activity and every activity beneath it
 * in the task that shares its affinity, so back closes the app.
 */
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back on the lock screen leaves the app instead of revealing the screens behind it. */
public final class G_2 extends OnBackPressedCallback {

    public final Activity activity;

    public G_2(Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishAffinity();
    }
}
