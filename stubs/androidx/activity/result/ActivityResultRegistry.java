// Stand-in for androidx.activity.result.ActivityResultRegistry (AndroidX, not served), the ComponentActivity one:
// c(key, owner, contract, callback) registers; its launcher starts the contract's intent for a result (or asks for
// permissions) and the answer reaches the callback through the contract.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    public static final String ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    private static final int INITIAL_REQUEST_CODE = 0x10000;

    private final Activity activity;
    private final Map<String, Integer> keyToCode = new HashMap<>();
    private final Map<Integer, Entry> entries = new HashMap<>();
    private int nextCode = INITIAL_REQUEST_CODE;

    private static final class Entry {
        final ActivityResultContract contract;
        final ActivityResultCallback callback;

        Entry(ActivityResultContract contract, ActivityResultCallback callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** register(key, lifecycleOwner, contract, callback); the owner is not tracked. */
    public <I, O> d_2<I> c(String key, Object owner, ActivityResultContract<I, O> contract,
                           ActivityResultCallback<O> callback) {
        Integer code = keyToCode.get(key);
        if (code == null) {
            // Codes count up from 0x10000: the first key gets 65536 and the next 65537. AndroidX
            // picks random codes at or above 0x10000 instead. A key that is registered again keeps
            // its code.
            code = nextCode++;
            keyToCode.put(key, code);
        }
        final int requestCode = code;
        entries.put(requestCode, new Entry(contract, callback));
        return new d_2<I>() {
            @Override
            public void a(I input) {
                launch(requestCode, contract, callback, input);
            }
        };
    }

    private <I, O> void launch(int requestCode, ActivityResultContract<I, O> contract,
                               ActivityResultCallback<O> callback, I input) {
        ActivityResultContract.SynchronousResult<O> sync = contract.getSynchronousResult(activity, input);
        if (sync != null) {
            // The result is delivered at once, on the launcher's call stack. AndroidX's
            // ComponentActivity posts it to the main looper instead, so there the callback runs
            // after the launch returns.
            callback.onActivityResult(sync.getValue());
            return;
        }
        Intent intent = contract.createIntent(activity, input);
        if (ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            activity.requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
        } else {
            // An intent-sender request is also started here as a plain activity, unlike AndroidX.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Hands a result to its launcher's callback; false when the code is not one of this registry's. */
    @SuppressWarnings("unchecked")
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry entry = entries.get(requestCode);
        if (entry == null) {
            return false;
        }
        entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data));
        return true;
    }

    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        return dispatchResult(requestCode, Activity.RESULT_OK, data);
    }
}
