package clicks;

import android.view.View;

import app.ui.parent.ExamResultsFragment;

/**
 * Click handlers, chosen by kind. Kind 5: the retry button of ExamResultsFragment loads the threads
 * again.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                ((ExamResultsFragment) this.owner).loadResults();
                return;
            default:
                throw new IllegalStateException("ClickListener kind " + this.kind);
        }
    }
}
