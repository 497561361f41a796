// Stand-in for androidx.core.content.ContextCompat (checkSelfPermission), under its used name B.f.
package B;

import android.content.Context;
import android.os.Process;

public final class f {
    private f() {
    }

    /** checkSelfPermission: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
