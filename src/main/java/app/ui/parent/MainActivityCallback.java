package app.ui.parent;

import android.view.MenuItem;

import com.lorvazo.parentapp.ui.MainActivity;

/** Main activity callback. */
public final class MainActivityCallback implements j.Z0_2, P1.j_2 {

    public final MainActivity activity;

    /**
     * Holds the activity; toolbar and section bar item clicks go to it.
     */
    public MainActivityCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return activity.handleMenuItem(item);
    }
}
