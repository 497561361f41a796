/*
 * Builds its layout from FragmentListBinding in x. H needs the binding that x stores: it attaches
 * the layout manager, a MultiTypeAdapter and a RefreshListener to the list, then starts the first
 * loadDiary. loadDiary reads the child from AppSession.selection. When a child is present, it
 * turns on the progress indicator and enqueues a getDiary call whose result goes to a
 * ResponseCallback with a diary cache key. z drops the binding, so loadDiary and showMessage rely
 * on running between x and z.
 */
package app.ui.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClients;
import app.dispatch.ResponseCallback;
import app.databinding.FragmentListBinding;
import app.ui.widget.RefreshListener;
import app.session.AppSession;
import app.session.ChildSelection;
import app.cache.CacheKeys;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvazo.parentapp.model.Child;
import com.lorvazo.parentapp.model.DiaryResponse;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;

/**
 * Shows the diary of the child selected in AppSession.selection, in a list inside a pull-to-refresh
 * layout.
 */
public final class DiaryFragment extends androidx.fragment.app.Fragment {
    public FragmentListBinding binding;
    /**
     * Created in the constructor with 2 and an empty list, so the list has items before any
     * response. It is final and outlives the binding.
     */
    public final MultiTypeAdapter adapter;

    public DiaryFragment() {
        EmptyList emptyList = EmptyList.INSTANCE;
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(2);
        multiTypeAdapter.items = emptyList;
        this.adapter = multiTypeAdapter;
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentListBinding attendanceBinding = FragmentListBinding.inflate(layoutInflater, viewGroup);
        this.binding = attendanceBinding;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) attendanceBinding.root;
        return swipeRefreshLayout;
    }

    @Override
    public final void H(View view) {
        FragmentListBinding attendanceBinding = this.binding;
        M();
        ((RecyclerView) attendanceBinding.recycler).setLayoutManager(new LinearLayoutManager(1));
        FragmentListBinding attendanceBinding2 = this.binding;
        ((RecyclerView) attendanceBinding2.recycler).setAdapter(this.adapter);
        FragmentListBinding attendanceBinding3 = this.binding;
        ((SwipeRefreshLayout) attendanceBinding3.swipeRefresh).setOnRefreshListener(new RefreshListener(12, this));
        // Loads only after the adapter and refresh listener are attached.
        loadDiary();
    }

    public final void loadDiary() {
        Child child;
        ChildSelection childSelection = AppSession.selection;
        if (childSelection != null) {
            child = childSelection.child;
        } else {
            child = null;
        }
        // With no selection or no child, the refresh spinner is stopped and a message is shown. No
        // request is made and the progress indicator is not turned on.
        if (child == null) {
            FragmentListBinding attendanceBinding = this.binding;
            ((SwipeRefreshLayout) attendanceBinding.swipeRefresh).setRefreshing(false);
            showMessage("No child selected.");
            return;
        }
        String admissionNo = child.getAdmissionNo();
        FragmentListBinding attendanceBinding2 = this.binding;
        ((CircularProgressIndicator) attendanceBinding2.progress).setVisibility(0);
        ConcurrentHashMap clients = ApiClients.clientCache;
        h4.d_2<DiaryResponse> call = ApiClients.getClient(M()).getDiary(admissionNo, 30);
        Context context = M();
        String cacheKey = CacheKeys.join("diary:", admissionNo);
        Context applicationContext = context.getApplicationContext();
        // The callback gets the application context, the diary cache key, this fragment and 21.
        call.h(new ResponseCallback(applicationContext, cacheKey, this, 21));
    }

    /**
     * Puts str in the empty-state block, makes it visible and hides the list (8 is View.GONE).
     * Nothing in this method shows the list again.
     */
    public final void showMessage(String str) {
        FragmentListBinding attendanceBinding = this.binding;
        ((TextView) attendanceBinding.message).setText(str);
        FragmentListBinding attendanceBinding2 = this.binding;
        ((LinearLayout) attendanceBinding2.emptyState).setVisibility(0);
        FragmentListBinding attendanceBinding3 = this.binding;
        ((RecyclerView) attendanceBinding3.recycler).setVisibility(8);
    }

    @Override
    public final void z() {
        // Sets M_3 and clears the binding. After this, loadDiary or showMessage would read a null
        // binding.
        this.M_3 = true;
        this.binding = null;
    }
}
