// Stand-in for androidx.appcompat.app.AppCompatActivity (FragmentActivity / ComponentActivity) under its obfuscated
// name e.i_2: the activity-result registry (t) with its key counter (s), the back-press dispatcher (n()) and the
// fragment host (getSupportFragmentManager()), on the framework Activity.
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

public class i_2 extends Activity {
    public final ActivityResultRegistry t = new ActivityResultRegistry(this);
    public final AtomicInteger s = new AtomicInteger();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finishFromBack);
    private final FragmentManager fragmentManager = new FragmentManager(this);
    private boolean resumed;

    public final OnBackPressedDispatcher n() {
        return backDispatcher;
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /** True between onResume and onPause (fragments added then are resumed at once). */
    public final boolean isResumedHost() {
        return resumed;
    }

    private void finishFromBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Fragments get only resume, pause and destroy here; FragmentActivity also moves them
        // through create, start and stop.
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        t.dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        t.dispatchPermissionsResult(requestCode, permissions, grantResults);
    }
}
