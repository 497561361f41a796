/*
 * Keeps one Activity reference for later use and does nothing else.
 */
package app.ui.base;

import android.app.Activity;

/** Holds the activity a dialog button finishes. */
public final class ActivityHolder {

    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
