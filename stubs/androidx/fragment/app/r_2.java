// Stand-in for the ActivityResultLauncher that androidx.fragment.app.Fragment.registerForActivityResult returns
// (AndroidX, not served), under its used name r_2: a(input) launches through the launcher registered on attach.
package androidx.fragment.app;

import androidx.activity.result.d_2;

import java.util.concurrent.atomic.AtomicReference;

public final class r_2 extends d_2 {
    public final AtomicReference reference;

    public r_2(AtomicReference reference) {
        this.reference = reference;
    }

    @Override
    public void a(Object input) {
        d_2 launcher = (d_2) reference.get();
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.a(input);
    }
}
