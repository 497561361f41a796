/*
 * Shows a list in a RecyclerView with pull-to-refresh and a retry button, fills it from the
 * message-threads endpoint, and lets the user start a new message through two chained dialogs. The
 * view binding exists only between the inflate callback and the callback that nulls it, so every
 * helper that touches views reads it through a not-null check and must run inside that window.
 * Loading starts each time the callback that calls loadResults runs, and ThreadsCallback handles
 * the threads response. The new-message dialogs read visibleResults, so they offer children only
 * once that list holds contacts.
 */
package app.ui.parent;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.api.ApiClients;
import bindings.FragmentExamResultsBinding;
import app.listeners.ClickActions;
import app.dispatch.ThreadsCallback;
import net.ApiCall;
import app.ui.widget.RefreshListener;
import text.RecordClickListener;

import com.google.android.material.button.MaterialButton;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.MessageContact;
import com.lorvazo.parentapp.model.MessageThreadsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ExamResultsFragment extends Fragment {
    /**
     * Set when the layout is inflated and cleared again on teardown; the helpers below fail their
     * not-null check if called outside that window.
     */
    public FragmentExamResultsBinding binding;
    /**
     * Created with the fragment, so it outlives each view; the RecyclerView is attached to this
     * same instance every time the view is rebuilt.
     */
    public final RecordAdapter adapter = new RecordAdapter(new RecordClickListener(7, this), (byte) 0);
    public List results;
    /**
     * Both lists start as the shared empty list through the chained assignment, so a read before
     * any response gives an empty list, not null.
     */
    public List visibleResults = results = EmptyList.INSTANCE;

    /** Clears the list and shows the given message instead. */
    public static final void showMessage(ExamResultsFragment fragment, String message) {
        // The adapter is pointed at an empty list and notified before the message appears, so
        // stale rows never show behind the text; visibility 0 below is View.VISIBLE.
        EmptyList emptyList = EmptyList.INSTANCE;
        RecordAdapter recordAdapter = fragment.adapter;
        recordAdapter.items = emptyList;
        recordAdapter.notifyDataSetChanged();
        FragmentExamResultsBinding threadRowBinding = fragment.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        ((TextView) threadRowBinding.emptyText).setText(message);
        FragmentExamResultsBinding threadRowBinding2 = fragment.binding;
        Intrinsics.checkNotNull(threadRowBinding2);
        ((TextView) threadRowBinding2.emptyText).setVisibility(0);
    }

    /**
     * Inflates the layout without attaching it and looks up each required child in turn. The
     * variable i always holds the id being searched, so when a lookup returns null the thrown
     * message names exactly that view.
     */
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
                            this.binding = new FragmentExamResultsBinding(frameLayout, materialButton, recyclerView, swipeRefreshLayout, textView, textView2);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                            return frameLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Drops the binding so the fragment keeps no views after they are destroyed; any later binding
     * access in this class fails its not-null check.
     */
    @Override
    public final void z() {
        this.M_3 = true;
        this.binding = null;
    }

    /**
     * The list is reloaded every time this callback runs, not only on first creation.
     */
    @Override
    public final void D() {
        this.M_3 = true;
        loadResults();
    }

    /**
     * Wires the list, pull-to-refresh and retry button to this fragment through the binding.
     */
    @Override
    public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentExamResultsBinding threadRowBinding = this.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        M();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        ((RecyclerView) threadRowBinding.messageText).setLayoutManager(linearLayoutManager);
        FragmentExamResultsBinding threadRowBinding2 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding2);
        ((RecyclerView) threadRowBinding2.messageText).setAdapter(this.adapter);
        FragmentExamResultsBinding threadRowBinding3 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding3);
        ((SwipeRefreshLayout) threadRowBinding3.refresh).setOnRefreshListener(new RefreshListener(15, this));
        FragmentExamResultsBinding threadRowBinding4 = this.binding;
        Intrinsics.checkNotNull(threadRowBinding4);
        ((MaterialButton) threadRowBinding4.retryButton).setOnClickListener(new ClickActions(5, this));
        // The new-message button is found by id on the passed view rather than through the
        // binding.
        view.findViewById(R.id.btn_new_message).setOnClickListener(v -> showNewMessageOptions());
    }

    /**
     * "\uff0b New": picks the child from the contacts of the last threads answer (asked only when
     * there are several), then the recipient.
     */
    public final void showNewMessageOptions() {
        // The dialog lambda captures this local, so a tapped index maps into the list as it was
        // when the dialog opened, even if visibleResults is replaced in the meantime.
        List contacts = this.visibleResults;
        if (contacts == null || contacts.isEmpty()) {
            Toast.makeText(M(), "No children to write about yet. Pull to refresh.", Toast.LENGTH_SHORT).show();
            return;
        }
        // With exactly one child the picker is skipped.
        if (contacts.size() == 1) {
            showRecipientOptions((MessageContact) contacts.get(0));
            return;
        }
        // names[n] lines up with contacts.get(n), so the index the dialog reports selects the
        // matching contact.
        String[] names = new String[contacts.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = childName((MessageContact) contacts.get(n));
        }
        new AlertDialog.Builder(M())
                .setTitle("Write about")
                .setItems(names, (dialog, which) -> showRecipientOptions((MessageContact) contacts.get(which)))
                .show();
    }

    /** The class teacher when the school allows it, then the school office, for one child. */
    public final void showRecipientOptions(MessageContact contact) {
        String child = childName(contact);
        ArrayList options = new ArrayList();
        // Example: a child "Sara" whose contact allows it, with teachers "A" and "B", gets "Sara •
        // Class Teacher (A, B)" followed by "Sara • School Office". Without that permission, only
        // the office entry is offered.
        if (contact.getCanMessageClassTeacher()) {
            String label = child + " \u2022 Class Teacher";
            List teachers = contact.getClassTeachers();
            if (teachers != null && !teachers.isEmpty()) {
                label = label + " (" + String.join(", ", (List<String>) teachers) + ")";
            }
            // Option rejects a null admission number, so a contact without one throws here and
            // again at the office entry.
            options.add(new Option(label, contact.getAdmissionNo(), "class_teacher"));
        }
        options.add(new Option(child + " \u2022 School Office", contact.getAdmissionNo(), "office"));
        // labels follows the order of options, and the whole options list goes to the listener, so
        // position n in the dialog and in options refer to the same entry.
        String[] labels = new String[options.size()];
        for (int n = 0; n < labels.length; n++) {
            labels[n] = ((Option) options.get(n)).label;
        }
        new AlertDialog.Builder(M())
                .setTitle("Send to")
                .setItems(labels, new ThreadOptionsListener(options, this))
                .show();
    }

    /**
     * Falls back to the admission number when the contact's name is null.
     */
    private static String childName(MessageContact contact) {
        return contact.getName() != null ? contact.getName() : contact.getAdmissionNo();
    }

    /**
     * Uses the binding, so it must run while the view exists.
     */
    public final void loadResults() {
        FragmentExamResultsBinding threadRowBinding = this.binding;
        Intrinsics.checkNotNull(threadRowBinding);
        ((SwipeRefreshLayout) threadRowBinding.refresh).setRefreshing(true);
        ConcurrentHashMap clients = ApiClients.clientCache;
        // The spinner is switched on before the request is queued; nothing in this method turns it
        // off again.
        ApiCall<MessageThreadsResponse> threads = ApiClients.getClient(M()).getMessageThreads();
        Context applicationContext = M().getApplicationContext();
        // The request runs asynchronously, so the callback can complete after this fragment's view
        // is gone; it receives the application context and this fragment.
        threads.enqueue(new ThreadsCallback(applicationContext, 11, this));
    }
}
