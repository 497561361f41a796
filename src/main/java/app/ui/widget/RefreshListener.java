package app.ui.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.parent.AttendanceFragment;
import app.ui.parent.DiaryFragment;
import app.ui.parent.ExamResultsFragment;
import app.ui.parent.FeesFragment;

/**
 * Pull-to-refresh handlers, chosen by kind: 10 reloads attendance, 12 the diary, 13 the fees, 15
 * the message threads. One class for the names listeners.RefreshListener, refresh.RefreshListener
 * and app.ui.widget.RefreshListener.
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
            case 10:
                ((AttendanceFragment) this.owner).loadAttendance();
                return;
            case 12:
                ((DiaryFragment) this.owner).loadDiary();
                return;
            case 13:
                ((FeesFragment) this.owner).loadFees();
                return;
            case 15:
                ((ExamResultsFragment) this.owner).loadResults();
                return;
            default:
                throw new IllegalStateException("RefreshListener kind " + this.kind);
        }
    }
}
