// Stand-in for zxing-android-embedded's com.google.zxing.integration.android.IntentIntegrator
// (the fields LoginActivity reads), under its used name R2.a_2.
package R2;

import android.app.Activity;

import java.util.HashMap;

public final class a_2 {
    /** IntentIntegrator.REQUEST_CODE. */
    public static final int REQUEST_CODE = 0x0000c0de;

    /** The activity that starts the scan and receives its result. */
    public final Activity a;
    /** Extras copied into the scan intent. */
    public final HashMap<String, Object> b = new HashMap<>(3);
    /** The scanner activity; null means the default CaptureActivity. */
    public Class<?> c;
    /** The request code the scan is started with. */
    public int d = REQUEST_CODE;

    /**
     * Unlike IntentIntegrator, nothing here starts a scan; the fields are only held.
     */
    public a_2(Activity activity) {
        this.a = activity;
    }
}
