/*
 * Lists fee records for the child currently selected in the app session. View creation inflates a
 * list binding. The setup step then attaches a vertical layout, the record adapter and a
 * pull-to-refresh listener, and calls loadFees. loadFees either shows an empty message when no
 * child is chosen, or shows the progress indicator and enqueues a fees request keyed by admission
 * number. The binding is cleared on teardown, so methods that use it are valid only between
 * inflation and teardown.
 */
package app.ui.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClients;
import app.cache.CacheKeys;
import app.databinding.FragmentListBinding;
import app.dispatch.AnnouncementItemBinding;
import app.net.ApiCall;
import app.session.AppSession;
import app.session.ChildSelection;
import app.ui.util.ActionHandler;
import app.ui.widget.RefreshListener;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.FeeResponse;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/** The fees page for the selected child. */
public final class FeesFragment extends Fragment {

    /**
     * Non-null only between x and z. Each use re-reads and checks it, so touching it after
     * teardown throws.
     */
    @Nullable
    public FragmentListBinding binding;

    /**
     * Created once with the fragment and reattached to each new recycler view.
     */
    public final RecordAdapter adapter = new RecordAdapter(new ActionHandler(3, this));

    @Override
    public final void H(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentListBinding attendanceItemBinding = binding;
        Intrinsics.checkNotNull(attendanceItemBinding);
        M();
        ((RecyclerView) attendanceItemBinding.recyclerView).setLayoutManager(new LinearLayoutManager(1));
        FragmentListBinding attendanceItemBinding2 = binding;
        Intrinsics.checkNotNull(attendanceItemBinding2);
        ((RecyclerView) attendanceItemBinding2.recyclerView).setAdapter(adapter);
        FragmentListBinding attendanceItemBinding3 = binding;
        Intrinsics.checkNotNull(attendanceItemBinding3);
        ((SwipeRefreshLayout) attendanceItemBinding3.swipeRefresh).setOnRefreshListener(new RefreshListener(13, this));
        loadFees();
    }

    public final void loadFees() {
        ChildSelection selection = AppSession.selection;
        Child child = selection != null ? selection.child : null;
        // With no child selected, the refresh spinner is stopped first so a pull-to-refresh does
        // not stay spinning.
        if (child == null) {
            FragmentListBinding attendanceItemBinding = binding;
            Intrinsics.checkNotNull(attendanceItemBinding);
            ((SwipeRefreshLayout) attendanceItemBinding.swipeRefresh).setRefreshing(false);
            showEmptyState("No child selected.");
            return;
        }
        String str = child.getAdmissionNo();
        FragmentListBinding attendanceItemBinding2 = binding;
        Intrinsics.checkNotNull(attendanceItemBinding2);
        ((CircularProgressIndicator) attendanceItemBinding2.progress).setVisibility(View.VISIBLE);

        ConcurrentHashMap clients = ApiClients.clientCache;
        // The request goes through the client looked up for this context. The callback is given
        // the application context rather than the activity context.
        ApiCall<FeeResponse> call = ApiClients.getClient(M()).getFees(str);
        Context context = M();
        // The cache key joins the fee: prefix with the admission number, so each child's fees are
        // cached under their own key.
        String cacheKey = CacheKeys.key("fee:", str);
        Context applicationContext = context.getApplicationContext();
        // Results are handled in the callback, which gets the application context, the cache key
        // and this fragment.
        call.enqueue(new AnnouncementItemBinding(applicationContext, cacheKey, this, 22));
    }

    /**
     * Swaps the list for the empty container showing the given message; nothing in this method
     * hides the container again.
     */
    public final void showEmptyState(@NonNull String str) {
        FragmentListBinding attendanceItemBinding = binding;
        Intrinsics.checkNotNull(attendanceItemBinding);
        ((TextView) attendanceItemBinding.emptyText).setText(str);
        FragmentListBinding attendanceItemBinding2 = binding;
        Intrinsics.checkNotNull(attendanceItemBinding2);
        ((LinearLayout) attendanceItemBinding2.emptyContainer).setVisibility(View.VISIBLE);
        FragmentListBinding attendanceItemBinding3 = binding;
        Intrinsics.checkNotNull(attendanceItemBinding3);
        ((RecyclerView) attendanceItemBinding3.recyclerView).setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public final View x(@NonNull LayoutInflater layoutInflater,
                        @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflated binding is stored before its root is returned, because the setup step reads
        // the same field.
        binding = FragmentListBinding.inflate(layoutInflater, container);
        SwipeRefreshLayout root = (SwipeRefreshLayout) binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void z() {
        super.z();
        // Dropping the binding lets go of the old view hierarchy, and any later binding access
        // fails its null check.
        binding = null;
    }
}
