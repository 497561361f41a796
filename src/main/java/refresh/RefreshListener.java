package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.parent.ExamResultsFragment;

/**
 * Pull-to-refresh handlers, chosen by kind. Kind 15: ExamResultsFragment loads the threads again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 15:
                ((ExamResultsFragment) this.owner).loadResults();
                return;
            default:
                throw new IllegalStateException("RefreshListener kind " + this.kind);
        }
    }
}
