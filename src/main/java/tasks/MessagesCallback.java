/*
 * Handles ChatFragment's messages answer. Both paths first stop the pull-to-refresh spinner, and
 * do nothing when the fragment's views are gone. A failure shows a toast only for the initial load
 * or a pull by the user. A success updates the retention notice and then passes the messages to
 * the adapter.
 */
package tasks;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ErrorMessages;
import app.ui.parent.ChatFragment;
import binding.ChatBinding;
import h4.O_2;
import h4.d_2;
import h4.g;

import com.lorvazo.parentapp.model.MessagesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages.php answer of ChatFragment. The initial load replaces the list; a refresh or poll
 * appends only messages whose ids are not shown yet.
 */
public final class MessagesCallback implements g {
    public final ChatFragment fragment;
    public final boolean initial;

    public MessagesCallback(ChatFragment fragment, boolean initial) {
        this.fragment = fragment;
        this.initial = initial;
    }

    @Override
    public final void f(d_2 call, Throwable t) {
        ChatBinding binding = this.fragment.binding;
        // A null binding means the fragment's view was destroyed before the answer came, so there
        // is nothing to update.
        if (binding == null) {
            return;
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) binding.refreshLayout;
        // Read before setRefreshing(false), because after that the spinner no longer shows whether
        // the user pulled.
        boolean pulled = refresh.isRefreshing();
        refresh.setRefreshing(false);
        // A failed background poll stays quiet; a load or pull says why.
        if (this.initial || pulled) {
            Toast.makeText(binding.root.getContext(), "Could not reach the server: " + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void n(d_2 call, O_2 response) {
        ChatBinding binding = this.fragment.binding;
        if (binding == null) {
            return;
        }
        ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
        MessagesResponse body = (MessagesResponse) response.b;
        // A status that response.a.b() rejects, a missing body or ok false all show the server's
        // error message, and the list stays unchanged.
        if (!response.a.b() || body == null || !body.getOk()) {
            Toast.makeText(binding.root.getContext(), ErrorMessages.extractErrorMessage(response), Toast.LENGTH_SHORT).show();
            return;
        }
        binding.messageText.setText("Messages and photos are deleted " + body.getRetentionDays()
                + " days after they are sent. The school may review messages.");
        List messages = body.getMessages();
        if (messages == null) {
            // A null list counts as empty, so an initial load then clears the chat.
            messages = new ArrayList();
        }
        if (this.initial) {
            // A new list holding the messages, not the response's own list.
            this.fragment.adapter.items = new ArrayList(messages);
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.adapter.appendNewItems(messages);
        }
    }
}
