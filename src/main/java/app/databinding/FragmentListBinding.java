/*
 * Inflates the shared list layout and finds its four required views by id. It stores them under
 * several alias names so each list screen can use its own naming.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvazo.parentapp.R;

/**
 * The list screens' views (layout fragment_list): the refresh layout (root), the list, the progress
 * indicator and the empty state, under every name their readers use.
 */
public final class FragmentListBinding {
    public final View root;

    public final View recyclerView;
    public final View recycler;
    public final View refreshLayout;
    public final View swipeRefresh;
    public final View refresh;
    public final View progress;
    public final View progressIndicator;
    public final View emptyText;
    public final View messageText;
    public final View message;
    public final View emptyLayout;
    public final View emptyContainer;
    public final View emptyState;
    public final View messageContainer;

    private FragmentListBinding(View root, View list, View progress, View emptyLayout, View emptyText) {
        this.root = root;
        this.recyclerView = this.recycler = list;
        // The root is the refresh layout, so refreshLayout, swipeRefresh and refresh all point at
        // it, and readers cast it to SwipeRefreshLayout.
        this.refreshLayout = this.swipeRefresh = this.refresh = root;
        this.progress = this.progressIndicator = progress;
        this.emptyText = this.messageText = this.message = emptyText;
        this.emptyLayout = this.emptyContainer = this.emptyState = this.messageContainer = emptyLayout;
    }

    /** Inflates the list screen layout into container without attaching it. */
    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Passing container lets the layout take its parent's layout parameters while the fragment
        // stays in charge of attaching it.
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        // This order fixes the constructor's argument order: list, progress, empty layout, then
        // empty text.
        int[] ids = {R.id.recycler_view, R.id.progress, R.id.empty_state, R.id.tv_empty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // A missing view fails at once, naming its resource, rather than surfacing later
                // as a null field.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentListBinding(root, views[0], views[1], views[2], views[3]);
    }
}
