/*
 * Routes a message_threads.php answer by kind. For kind 10, an answer with response.a.b() true, a
 * body and getOk() true is saved in the account cache under "message_threads" and shown; any other
 * answer, and any failure, shows the saved copy instead. Every other kind is passed, with this
 * callback's context, kind and owner, to a new TaskHandler made for that one call. The owner is
 * cast to ChildDashboardFragment only on the kind 10 path, so other kinds may pass any owner that
 * TaskHandler accepts.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.parent.ChildDashboardFragment;
import app.ui.parent.ExamResultsFragment;
import h4.O_2;
import h4.d_2;
import h4.g;
import i3.AccountCache;

import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.MessageThread;
import com.lorvazo.parentapp.model.MessageThreadsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers of message_threads.php, chosen by kind. Kind 11: the threads screen (ExamResultsFragment),
 * handled by TaskHandler's threads role. Kind 10: the dashboard's messages row.
 */
public final class ThreadsCallback implements g {
    public final int kind;
    public final Context appContext;
    public final Object owner;
    /** Listeners by key; TaskHandler's tag 6 removes its key from here. */
    public final Map listeners = new HashMap();

    public ThreadsCallback(Context appContext, int kind, ExamResultsFragment fragment) {
        this.kind = kind;
        this.appContext = appContext;
        this.owner = fragment;
    }

    public ThreadsCallback(Context appContext, ChildDashboardFragment fragment, int kind, boolean fromCache) {
        this.kind = kind;
        this.appContext = appContext;
        this.owner = fragment;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        if (this.kind == 10) {
            showOnDashboard(readCache());
            return;
        }
        new TaskHandler(this.appContext, this.kind, this.owner).f(call, t);
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        if (this.kind == 10) {
            MessageThreadsResponse threads = (MessageThreadsResponse) response.b;
            if (response.a.b() && threads != null && threads.getOk()) {
                AccountCache.putValue(this.appContext, "message_threads", threads);
            } else {
                threads = readCache();
            }
            showOnDashboard(threads);
            return;
        }
        new TaskHandler(this.appContext, this.kind, this.owner).n(call, response);
    }

    /** The saved copy of the active account's threads, or null. */
    private MessageThreadsResponse readCache() {
        return AccountCache.getValue(this.appContext, "message_threads", MessageThreadsResponse.class);
    }

    /** Sets the dashboard's messages row from the threads; null leaves it as it is. */
    private void showOnDashboard(MessageThreadsResponse threads) {
        ChildDashboardFragment fragment = (ChildDashboardFragment) this.owner;
        View root = fragment.getView();
        // The answer can arrive after the fragment's view is gone. A null view, a false q() or no
        // threads at all ends here without touching any view.
        if (threads == null || !fragment.q() || root == null) {
            return;
        }
        TextView row = root.findViewById(R.id.tv_messages);
        if (row == null) {
            return;
        }
        List list = threads.getThreads();
        int unread = 0;
        if (list != null) {
            // Sums the unread count over all threads. For example, threads with 2, 0 and 3 unread
            // give "Messages: 5 unread".
            for (Object item : list) {
                unread += ((MessageThread) item).getUnread();
            }
        }
        // An empty or missing list is checked before the unread count, so it shows "none yet"
        // rather than "no unread".
        if (list == null || list.isEmpty()) {
            row.setText("Messages: none yet");
        } else if (unread > 0) {
            row.setText("Messages: " + unread + " unread");
        } else {
            row.setText("Messages: no unread");
        }
    }
}
