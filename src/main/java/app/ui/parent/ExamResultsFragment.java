package app.ui.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.api.ApiClients;
import bindings.ThreadRowBinding;
import clicks.ClickListener;
import app.dispatch.ThreadsCallback;
import net.ApiCall;
import refresh.RefreshListener;
import text.RecordClickListener;

import com.google.android.material.button.MaterialButton;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.MessageThreadsResponse;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows exam results in a list with pull-to-refresh, an error message and a retry button. The
 * binding exists only from x until z, and every use goes through checkNotNull, so touching it
 * outside that window throws.
 */
public final class ExamResultsFragment extends Fragment {
    public ThreadRowBinding binding;
    public final RecordAdapter adapter = new RecordAdapter(new RecordClickListener(7, this), (byte) 0);
    public List results;
    /**
     * Both lists start as the same empty list.
     */
    public List visibleResults = results = EmptyList.INSTANCE;

    /** Clears the list and shows the given message instead. */
    public static final void showMessage(ExamResultsFragment fragment, String message) {
        EmptyList emptyList = EmptyList.INSTANCE;
        RecordAdapter recordAdapter = fragment.adapter;
        recordAdapter.items = emptyList;
        recordAdapter.notifyDataSetChanged();
        ThreadRowBinding threadRowBinding = fragment.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        ((TextView) threadRowBinding.errorText).setText(message);
        ThreadRowBinding threadRowBinding2 = fragment.binding;
        Intrinsics.checkNotNull(threadRowBinding2);
        ((TextView) threadRowBinding2.errorText).setVisibility(0);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_exam_results, viewGroup, false);
        int i = R.id.retry_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.retry_button);
        if (materialButton != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                i = R.id.swipe_refresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_refresh);
                if (swipeRefreshLayout != null) {
                    i = R.id.tv_error_message;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_error_message);
                    if (textView != null) {
                        i = R.id.tv_error_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_error_title);
                        if (textView2 != null) {
                            FrameLayout frameLayout = (FrameLayout) inflate;
                            this.binding = new ThreadRowBinding(frameLayout, materialButton, recyclerView, swipeRefreshLayout, textView, textView2);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                            return frameLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void z() {
        this.M_3 = true;
        this.binding = null;
    }

    @Override
    public final void D() {
        this.M_3 = true;
        loadResults();
    }

    @Override
    public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ThreadRowBinding threadRowBinding = this.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        M();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        ((RecyclerView) threadRowBinding.messageText).setLayoutManager(linearLayoutManager);
        ThreadRowBinding threadRowBinding2 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding2);
        ((RecyclerView) threadRowBinding2.messageText).setAdapter(this.adapter);
        ThreadRowBinding threadRowBinding3 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding3);
        ((SwipeRefreshLayout) threadRowBinding3.detailText).setOnRefreshListener(new RefreshListener(15, this));
        ThreadRowBinding threadRowBinding4 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding4);
        ((MaterialButton) threadRowBinding4.retryButton).setOnClickListener(new ClickListener(5, this));
    }

    /**
     * Turns the refresh spinner on before the threads request is queued. The response goes to
     * ThreadsCallback along with the application context.
     */
    public final void loadResults() {
        ThreadRowBinding threadRowBinding = this.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        ((SwipeRefreshLayout) threadRowBinding.detailText).setRefreshing(true);
        ConcurrentHashMap clients = ApiClients.clients;
        ApiCall<MessageThreadsResponse> threads = ApiClients.getClient(M()).getThreads();
        Context applicationContext = M().getApplicationContext();
        threads.enqueue(new ThreadsCallback(applicationContext, 11, this));
    }
}
