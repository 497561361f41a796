/*
 * Stores the threads screen's six views untyped, so every reader casts. Passing the views in a
 * different order than the constructor's still compiles, but then fails at the cast or sets the
 * wrong view. The field names do not describe the widgets, so the mapping above is the one to
 * follow when adding a reader.
 */
package bindings;

import android.view.View;

/**
 * Views of fragment_exam_results (the message threads screen). Fields are named as their readers
 * read them and cast there: messageText is the RecyclerView, refresh the SwipeRefreshLayout,
 * emptyText the empty/error text and notice the retention notice.
 */
public final class FragmentExamResultsBinding {
    public final View root;
    public final View retryButton;
    public final View messageText;
    public final View refresh;
    public final View emptyText;
    public final View notice;

    public FragmentExamResultsBinding(View root, View retryButton, View messageText, View refresh, View emptyText, View notice) {
        this.root = root;
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.refresh = refresh;
        this.emptyText = emptyText;
        this.notice = notice;
    }
}
