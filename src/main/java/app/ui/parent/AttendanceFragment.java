/*
 * Shows attendance for the child held in AppSession.selection as a list inside a swipe-to-refresh
 * layout. x inflates FragmentListBinding into binding, H wires the RecyclerView and refresh
 * listener and starts the first load, and z clears binding. Every method that reads binding must
 * therefore run between x and z. loadAttendance either shows a message or shows the progress
 * indicator and enqueues the request.
 */
package app.ui.parent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvazo.parentapp.model.Child;

import app.api.ApiClients;
import app.dispatch.AnnouncementItemBinding;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.ui.widget.RefreshListener;
import app.session.AppSession;
import app.session.ChildSelection;
import app.databinding.FragmentListBinding;

public final class AttendanceFragment extends Fragment {
    /**
     * Final, so the same adapter is reattached each time H runs on a new binding; it starts with
     * Kotlin's empty list, so no rows appear before items are set.
     */
    public final MultiTypeAdapter adapter;
    /**
     * Non-null only between x and z; each use goes through checkNotNull, which throws outside that
     * window.
     */
    public FragmentListBinding binding;

    public AttendanceFragment() {
        EmptyList emptyList = EmptyList.INSTANCE;
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        adapter.items = emptyList;
        this.adapter = adapter;
    }

    @Override // androidx.fragment.app.Fragment
    public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentListBinding attendanceBinding = this.binding;
        Intrinsics.checkNotNull(attendanceBinding);
        M();
        ((RecyclerView) attendanceBinding.recyclerView).setLayoutManager(new LinearLayoutManager(1));
        FragmentListBinding attendanceBinding2 = this.binding;
        Intrinsics.checkNotNull(attendanceBinding2);
        ((RecyclerView) attendanceBinding2.recyclerView).setAdapter(this.adapter);
        FragmentListBinding attendanceBinding3 = this.binding;
        Intrinsics.checkNotNull(attendanceBinding3);
        ((SwipeRefreshLayout) attendanceBinding3.refreshLayout).setOnRefreshListener(new RefreshListener(10, this));
        // The first load starts as soon as the view is wired, without waiting for a swipe.
        loadAttendance();
    }

    public final void loadAttendance() {
        ChildSelection s = AppSession.selection;
        Child selected = s != null ? s.child : null;
        // Reached both when nothing is selected and when the selection has no child; the spinner
        // is switched off because no request is sent that could end it.
        if (selected == null) {
            FragmentListBinding attendanceBinding = this.binding;
            Intrinsics.checkNotNull(attendanceBinding);
            ((SwipeRefreshLayout) attendanceBinding.refreshLayout).setRefreshing(false);
            showMessage("No child selected.");
            return;
        }
        String admissionNo = selected.getAdmissionNo();
        FragmentListBinding attendanceBinding2 = this.binding;
        Intrinsics.checkNotNull(attendanceBinding2);
        ((CircularProgressIndicator) attendanceBinding2.progressIndicator).setVisibility(0);
        // The callback gets the application context, a key built from the admission number (for
        // "A17" it is "attendance:A17") and this fragment; 90 is passed to the API as given.
        ApiClients.getClient(M()).getAttendance(admissionNo, 90).enqueue(new AnnouncementItemBinding(M().getApplicationContext(), Intrinsics.stringPlus("attendance:", admissionNo), this, 20));
    }

    /**
     * Swaps the list for a text message: the container becomes visible (0) and the RecyclerView
     * becomes GONE (8), so it takes no space.
     */
    public final void showMessage(String v) {
        FragmentListBinding attendanceBinding = this.binding;
        Intrinsics.checkNotNull(attendanceBinding);
        ((TextView) attendanceBinding.messageText).setText(v);
        FragmentListBinding attendanceBinding2 = this.binding;
        Intrinsics.checkNotNull(attendanceBinding2);
        ((LinearLayout) attendanceBinding2.messageContainer).setVisibility(0);
        FragmentListBinding attendanceBinding3 = this.binding;
        Intrinsics.checkNotNull(attendanceBinding3);
        ((RecyclerView) attendanceBinding3.recyclerView).setVisibility(8);
    }

    @Override // androidx.fragment.app.Fragment
    public final View x(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentListBinding inflate = FragmentListBinding.inflate(inflater, container);
        this.binding = inflate;
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflate.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void z() {
        this.M_3 = true;
        // After this, any loadAttendance or showMessage call fails its checkNotNull on binding.
        this.binding = null;
    }
}
