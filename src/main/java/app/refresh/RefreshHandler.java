package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.parent.AnnouncementsFragment;
import app.ui.parent.ChildResultsFragment;

/** Pull-to-refresh handlers, chosen by kind: 9 reloads the announcements, 16 the results. */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public RefreshHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 9:
                ((AnnouncementsFragment) this.owner).loadAnnouncements();
                return;
            case 16:
                ((ChildResultsFragment) this.owner).loadResults();
                return;
            default:
                throw new IllegalStateException("RefreshHandler kind " + this.kind);
        }
    }
}
