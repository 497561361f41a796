// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX, not served): replace into a container,
// carried out by commit() at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Object[]> replaces = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        replaces.add(new Object[]{containerViewId, fragment});
        return this;
    }

    /**
     * Runs at once, unlike AndroidX, where commit schedules the transaction asynchronously.
     */
    public int commit() {
        for (Object[] r : replaces) {
            manager.replace((Integer) r[0], (Fragment) r[1]);
        }
        replaces.clear();
        return 0;
    }
}
