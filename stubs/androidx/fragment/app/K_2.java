// Stand-in for androidx.activity.result.contract.ActivityResultContracts' contracts, chosen by kind,
// under the used name androidx.fragment.app.K_2. Kind 1: GetContent (input a MIME type, output the picked
// Uri or null). Kind 3: RequestPermission (input a permission name, output Boolean granted).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.activity.result.contract.ActivityResultContract;

public final class K_2 extends ActivityResultContract {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    public final int kind;

    public K_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 1:
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
            case 3:
                return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[]{(String) input});
            // Any kind other than 1 or 3 throws IllegalStateException, a case AndroidX lacks
            // because it keeps each contract as its own class.
            default:
                throw new IllegalStateException("K_2 kind " + kind);
        }
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        switch (kind) {
            case 3:
                // Already granted: answered without asking.
                if (context.checkPermission((String) input, Process.myPid(), Process.myUid())
                        == PackageManager.PERMISSION_GRANTED) {
                    return new ActivityResultContract.SynchronousResult(Boolean.TRUE);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 1:
                return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            case 3: {
                if (intent == null || resultCode != Activity.RESULT_OK) {
                    return Boolean.FALSE;
                }
                int[] grants = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
                if (grants == null) {
                    return Boolean.FALSE;
                }
                for (int grant : grants) {
                    if (grant == PackageManager.PERMISSION_GRANTED) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            default:
                throw new IllegalStateException("K_2 kind " + kind);
        }
    }
}
