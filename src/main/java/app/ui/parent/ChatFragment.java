/*
 * Shows one message thread, lets the user type a message or attach a photo, and keeps the list
 * current. x inflates fragment_chat into a ChatBinding; H reads the thread id and title from L(),
 * wires the list, refresh layout and both buttons, and loads the first page; z cancels the pending
 * refresh, deletes any unsent photo and drops binding. Picked photos reach ImagePickerCallback,
 * which prepares them on the single-thread executor; sends go through ChatClickListener, and loads
 * through loadMessages with MessagesCallback. handler posts refreshTask 20 seconds after D, and C
 * removes it.
 */
package app.ui.parent;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.K_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.ChatMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClients;
import binding.ChatBinding;
import common.Delegate;
import kotlin.jvm.internal.Intrinsics;
import tasks.MessagesCallback;
import tasks.RefreshTask;

public final class ChatFragment extends Fragment {
    /**
     * Holds the loaded ChatMessage items; loadMessages scans them to find the highest id.
     */
    public final RecordAdapter adapter = new RecordAdapter();
    /**
     * One thread, so photo preparation jobs run one at a time in submission order, off the main
     * thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built in the constructor from the registration reference; ChatClickListener launches it with
     * an image MIME filter.
     */
    public final r_2 photoPicker;
    public final RefreshTask refreshTask;
    /**
     * Zero means no thread: H skips the first load and a swipe refresh only stops the spinner.
     */
    public int threadId;
    /**
     * Set by ChatClickListener on the first send and reused while non-null.
     */
    public String clientMessageId;

    public ChatBinding binding;

    /**
     * Pending photo awaiting send; deleted and cleared when removed through the attach button or
     * when z runs.
     */
    public File photoFile;

    /**
     * Set when a send starts; while true, ChatClickListener ignores further send presses.
     */
    public boolean sending;

    /**
     * Registration has to happen during construction: the guard throws once i is above 1, and the
     * listener runs at once when i is 0 or more, otherwise it is added to c0.
     */
    public ChatFragment() {
        // Registers the photo picker for an activity result
        K_2 contract = new K_2(1);
        ImagePickerCallback callback = new ImagePickerCallback(this);
        Delegate registryProvider = new Delegate(28, this);
        if (i > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        u_2 preAttachListener = new u_2(this, registryProvider, reference, contract, callback);
        if (i >= 0) {
            preAttachListener.a();
        } else {
            c0.add(preAttachListener);
        }
        this.photoPicker = new r_2(reference);
        // RefreshTask holds this fragment and is the runnable posted on handler.
        this.refreshTask = new RefreshTask(22, this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void C() {
        this.M_3 = true;
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override // androidx.fragment.app.Fragment
    public final void D() {
        this.M_3 = true;
        // 20000 ms is 20 seconds; a Handler runs a posted runnable once per post.
        this.handler.postDelayed(this.refreshTask, 20000L);
    }

    @Override // androidx.fragment.app.Fragment
    public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // threadId must be set before loadMessages runs, since it is sent with every request.
        this.threadId = L().getInt("thread");
        ChatBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        String string = L().getString("title");
        if (string == null) {
            // A missing title shows as empty text.
            string = "";
        }
        binding.title.setText(string);
        ChatBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        M();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.d1(true);
        ((RecyclerView) binding2.recyclerView).setLayoutManager(linearLayoutManager);
        ChatBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((RecyclerView) binding3.recyclerView).setAdapter(this.adapter);
        ChatBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((SwipeRefreshLayout) binding4.refreshLayout).setOnRefreshListener(new ImagePickerCallback(this));
        ChatBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ((MaterialButton) binding5.attachButton).setOnClickListener(new ChatClickListener(this, 0));
        ChatBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ((MaterialButton) binding6.sendButton).setOnClickListener(new ChatClickListener(this, 1));
        // With no thread id there is nothing to fetch yet.
        if (this.threadId != 0) {
            loadMessages(true);
        }
    }

    /**
     * An initial load asks from id 0; a refresh asks only for messages after the highest loaded
     * id. Example: loaded ids 5, 12 and 9 give afterId 12; an empty list leaves afterId at 0, the
     * same as an initial load.
     */
    public final void loadMessages(boolean initial) {
        int afterId = 0;
        // On refresh, only ask for messages after the highest loaded id
        if (!initial) {
            // Requires adapter.items to be an ArrayList of ChatMessage; the loop keeps the largest
            // id it has seen.
            Iterator iterator = ((ArrayList) this.adapter.items).iterator();
            Integer maxId;
            if (!iterator.hasNext()) {
                maxId = null;
            } else {
                maxId = ((ChatMessage) iterator.next()).getId();
                while (iterator.hasNext()) {
                    Integer id = ((ChatMessage) iterator.next()).getId();
                    if (((Comparable) maxId).compareTo(id) < 0) {
                        maxId = id;
                    }
                }
            }
            if (maxId != null) {
                afterId = maxId;
            }
        }
        // MessagesCallback receives this fragment and the initial flag.
        ApiClients.getClient(M()).getMessages(this.threadId, afterId).enqueue(new MessagesCallback(this, initial));
    }

    @Override // androidx.fragment.app.Fragment
    public final View x(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_chat, container, false);
        // i tracks the id being looked up, so if any view is missing, the exception below names
        // it; a layout without message_input fails with that id's resource name.
        int i = R.id.attach_button;
        MaterialButton attachButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.attach_button);
        if (attachButton != null) {
            i = R.id.send_button;
            MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.send_button);
            if (sendButton != null) {
                i = R.id.message_input;
                EditText messageInput = (EditText) ViewBindings.findChildViewById(inflate, R.id.message_input);
                if (messageInput != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        i = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refresh_layout);
                        if (refreshLayout != null) {
                            i = R.id.photo_status;
                            TextView photoStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.photo_status);
                            if (photoStatus != null) {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                if (title != null) {
                                    i = R.id.message_text;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(inflate, R.id.message_text);
                                    if (messageText != null) {
                                        LinearLayout root = (LinearLayout) inflate;
                                        // Reached only when all eight child views were found.
                                        this.binding = new ChatBinding(root, attachButton, sendButton, messageInput, recyclerView, refreshLayout, photoStatus, title, messageText);
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void z() {
        this.M_3 = true;
        // The pending refresh is cancelled and the unsent photo deleted before binding is dropped,
        // so neither outlives the view.
        this.handler.removeCallbacks(this.refreshTask);
        File file = this.photoFile;
        if (file != null) {
            file.delete();
            this.photoFile = null;
        }
        this.binding = null;
    }
}
