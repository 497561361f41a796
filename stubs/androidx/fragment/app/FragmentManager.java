// Stand-in for androidx.fragment.app.FragmentManager (AndroidX, not served): the least host that runs fragments.
// A transaction replaces the fragment in a container at once and drives it through its lifecycle with the activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final e.i_2 activity;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(e.i_2 activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int containerId) {
        for (Fragment f : fragments) {
            if (f.containerId == containerId) {
                return f;
            }
        }
        return null;
    }

    void replace(int containerId, Fragment fragment) {
        Fragment old = findFragmentById(containerId);
        if (old != null) {
            remove(old);
        }
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        fragment.host = activity;
        fragment.containerId = containerId;
        fragments.add(fragment);
        fragment.i = 0;
        ArrayList<Fragment.OnPreAttachedListener> waiting = new ArrayList<>(fragment.c0);
        fragment.c0.clear();
        for (Fragment.OnPreAttachedListener listener : waiting) {
            listener.a();
        }
        fragment.i = 1;
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        // Moves to started whatever state the activity is in, unlike AndroidX, where a fragment
        // never goes past its host's lifecycle state.
        fragment.i = 5;
        if (activity.isResumedHost()) {
            resume(fragment);
        }
    }

    /**
     * Calls only onPause and onDestroyView, unlike AndroidX, which also runs onStop, onDestroy and
     * onDetach when a fragment is replaced.
     */
    void remove(Fragment fragment) {
        pause(fragment);
        if (fragment.view != null) {
            fragment.onDestroyView();
            ViewGroup container = activity.findViewById(fragment.containerId);
            if (container != null) {
                container.removeView(fragment.view);
            }
            fragment.view = null;
        }
        fragments.remove(fragment);
        fragment.i = -1;
        fragment.host = null;
    }

    private static void resume(Fragment fragment) {
        if (fragment.i == 5) {
            fragment.i = 7;
            fragment.onResume();
        }
    }

    private static void pause(Fragment fragment) {
        if (fragment.i == 7) {
            fragment.i = 5;
            fragment.onPause();
        }
    }

    /** Called by the activity base when it resumes. */
    public void dispatchResume() {
        for (Fragment f : new ArrayList<>(fragments)) {
            resume(f);
        }
    }

    /** Called by the activity base when it pauses. */
    public void dispatchPause() {
        for (Fragment f : new ArrayList<>(fragments)) {
            pause(f);
        }
    }

    /** Called by the activity base when it is destroyed. */
    public void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(fragments)) {
            remove(f);
        }
    }
}
