// Stand-in for androidx.fragment.app.Fragment (AndroidX, not served): the lifecycle members callers use, under the
// real names the host calls and the short names the app's fragments override (x onCreateView, H onViewCreated,
// z onDestroyView, D onResume, C onPause, M requireContext, q isAdded, L requireArguments, i getActivity).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Fragment {
    /** Runs once when the fragment is attached, before anything else (OnPreAttachedListener). */
    public abstract static class OnPreAttachedListener {
        public abstract void a();
    }

    /** mCalled: set by the base lifecycle methods. */
    public boolean M_3;
    /** mState: -1 new, 0 attached, 1 created, 2 view created, 5 started, 7 resumed. */
    public int i = -1;
    /** Listeners waiting for the attach. */
    public final ArrayList<OnPreAttachedListener> c0 = new ArrayList<>();

    e.i_2 host;
    View view;
    int containerId;
    private Bundle arguments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container);
    }

    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        H(view);
    }

    public void H(View view) {
    }

    public void onResume() {
        D();
    }

    public void D() {
        M_3 = true;
    }

    public void onPause() {
        C();
    }

    public void C() {
        M_3 = true;
    }

    public void onDestroyView() {
        z();
    }

    public void z() {
        M_3 = true;
    }

    public final e.i_2 i() {
        return host;
    }

    public final e.i_2 requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Context M() {
        return requireContext();
    }

    public final boolean isAdded() {
        // Only checks that a host is set, unlike AndroidX, whose isAdded also needs the fragment's
        // own added flag; here a fragment counts as added from the moment its manager attaches it.
        return host != null;
    }

    public final boolean q() {
        return isAdded();
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle requireArguments() {
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return arguments;
    }

    public final Bundle L() {
        return requireArguments();
    }

    public View getView() {
        return view;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return requireContext().getString(resId, formatArgs);
    }
}
