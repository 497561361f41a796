package callbacks;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.lorvazo.parentapp.ui.LoginActivity;

/**
 * Activity-result answers chosen by kind. Kind 14: the camera permission for the login screen's
 * scanner; granted starts the scan.
 */
public final class RefreshListener implements ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 14: {
                LoginActivity activity = (LoginActivity) owner;
                if (Boolean.TRUE.equals(result)) {
                    activity.launchScanner();
                } else {
                    Toast.makeText(activity, "Camera permission is needed to scan the School Code.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                throw new IllegalStateException("RefreshListener kind " + kind);
        }
    }
}
