/*
 * Runs one of four jobs against the main activity, chosen by kind, and takes no arguments. Kind 0
 * turns the biometric lock preference on and stamps the unlock and activity clocks. Kind 1 starts
 * a data refresh, kind 2 reports a finished sync, and any other value turns the lock off. Both
 * lock branches refresh the menu item state and show a short toast.
 */
package app.ui.parent;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import app.session.BiometricLockState;
import i3.DataSyncer;

import com.lorvazo.parentapp.ui.MainActivity;

import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dispatch.ViewBindings;

/** Lambda for the biometric lock toggle and data sync actions. */
public final class BiometricToggleAction extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public BiometricToggleAction(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;

        switch (kind) {
            case 0: {
                {
                    Context c = activity;
                    Intrinsics.checkNotNullParameter(c, "c");
                    // The flag lives under the key enabled in the biometric_lock_prefs file, the
                    // same entry the off branch clears.
                    c.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", true).apply();

                    // Both timestamps get one elapsedRealtime value, a monotonic clock that
                    // wall-clock changes do not shift, so enabling starts from a just-unlocked
                    // state.
                    BiometricLockState.lastActiveMillis = BiometricLockState.lastUnlockMillis = SystemClock.elapsedRealtime();
                    int intValue = MainActivity.UNSET;
                    activity.updateMenuItemState();
                    Toast.makeText(activity, 2131886115, Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            case 1: {
                {
                    ExecutorService executor = DataSyncer.executor;
                    DataSyncer.refresh(activity, false, null);
                }
                return unit;
            }
            case 2: {
                {
                    MainActivity instance = activity;
                    // Skips the toast and alert once the activity is destroyed, which avoids
                    // attaching UI to a dead window.
                    if (!instance.isDestroyed()) {
                        Toast.makeText(instance, "Sync complete.", Toast.LENGTH_SHORT).show();
                        ViewBindings.showAlert(instance, "Sync complete", "All children's data is up to date.", null, null);
                    }
                }
                return unit;
            }
            default: {
                {
                    Context c = activity;
                    Intrinsics.checkNotNullParameter(c, "c");
                    // This mirrors kind 0, but it clears the flag and leaves both timestamps
                    // unchanged.
                    c.getSharedPreferences("biometric_lock_prefs", 0).edit().putBoolean("enabled", false).apply();
                    int intValue = MainActivity.UNSET;
                    activity.updateMenuItemState();
                    Toast.makeText(activity, 2131886114, Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
        }
    }
}
