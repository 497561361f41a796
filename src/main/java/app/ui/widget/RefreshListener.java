/*
 * Serves two callback interfaces from one class. onRefresh casts the owner to the screen its kind
 * names and calls that screen's load method. onActivityResult handles the answer to the
 * camera-permission request. Each method accepts only its own kinds and throws
 * IllegalStateException for any other, so a kind 14 listener must not be registered for refresh,
 * nor a refresh kind as a result callback. Owner and kind must agree, or the cast fails with
 * ClassCastException.
 */
package app.ui.widget;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvazo.parentapp.ui.LoginActivity;

import app.ui.parent.AnnouncementsFragment;
import app.ui.parent.AttendanceFragment;
import app.ui.parent.ChildResultsFragment;
import app.ui.parent.DiaryFragment;
import app.ui.parent.ExamResultsFragment;
import app.ui.parent.FeesFragment;

/**
 * Pull-to-refresh handlers, chosen by kind: 9 reloads the announcements, 10 attendance, 12 the
 * diary, 13 the fees, 15 the message threads, 16 the results; and kind 14, the answer to the login
 * screen's camera-permission request (granted starts the scan). One class for the names listeners.RefreshListener,
 * refresh.RefreshListener, callbacks.RefreshListener, app.ui.widget.RefreshListener and
 * app.refresh.RefreshHandler.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 9:
                ((AnnouncementsFragment) this.owner).loadAnnouncements();
                return;
            case 10:
                ((AttendanceFragment) this.owner).loadAttendance();
                return;
            case 12:
                ((DiaryFragment) this.owner).loadDiary();
                return;
            case 13:
                ((FeesFragment) this.owner).loadFees();
                return;
            case 15:
                ((ExamResultsFragment) this.owner).loadResults();
                return;
            case 16:
                ((ChildResultsFragment) this.owner).loadResults();
                return;
            default:
                throw new IllegalStateException("RefreshListener kind " + this.kind);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 14: {
                LoginActivity activity = (LoginActivity) this.owner;
                // Boolean.TRUE.equals treats null or any non-Boolean result as a refusal, so those
                // cases also show the toast.
                if (Boolean.TRUE.equals(result)) {
                    activity.launchScanner();
                } else {
                    Toast.makeText(activity, "Camera permission is needed to scan the School Code.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                throw new IllegalStateException("RefreshListener kind " + this.kind);
        }
    }
}
