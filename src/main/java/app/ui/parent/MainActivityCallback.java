package app.ui.parent;

import com.lorvazo.parentapp.ui.MainActivity;

/** Main activity callback. */
public final class MainActivityCallback implements j.Z0_2, P1.j_2 {

    public final MainActivity activity;

    /**
     * Holds the activity only; the class declares no methods.
     */
    public MainActivityCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
