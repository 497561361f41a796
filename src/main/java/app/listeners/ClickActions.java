/*
 * Dispatches a click by the kind fixed at construction, casting the owner to what that kind
 * expects. Kind 4 needs a Fragment hosted by a MainActivity, and kind 5 needs an
 * ExamResultsFragment. A wrong owner fails with ClassCastException at click time, and any other
 * kind ignores the click.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.parent.ExamResultsFragment;
import app.ui.parent.FeesFragment;
import com.lorvazo.parentapp.ui.MainActivity;

/**
 * Click handlers, chosen by kind. Kind 4: the dashboard's fees card opens the fees section. Kind 5:
 * the retry button of ExamResultsFragment loads the threads again. One class for the names
 * app.listeners.ClickActions and clicks.ClickListener.
 */
public final class ClickActions implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickActions(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 4:
            ((MainActivity) ((Fragment) this.owner).requireActivity()).showFragment(new FeesFragment());
            return;
        case 5:
            ((ExamResultsFragment) this.owner).loadResults();
            return;
        default:
            return;
        }
    }
}
