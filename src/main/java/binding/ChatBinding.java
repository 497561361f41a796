/*
 * Holds the chat screen's views so the chat code reaches them without lookups. The six plain View
 * fields must be cast by their readers to the widgets they actually are. photoStatus, title and
 * messageText are TextViews and can be set directly. root is the layout's top LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of fragment_chat. messageText is the retention notice above the messages.
 */
public final class ChatBinding {
    public final LinearLayout root;
    public final View attachButton;
    public final View sendButton;
    public final View messageInput;
    public final View recyclerView;
    public final View refreshLayout;
    public final TextView photoStatus;
    public final TextView title;
    public final TextView messageText;

    public ChatBinding(LinearLayout root, View attachButton, View sendButton, View messageInput, View recyclerView,
                       View refreshLayout, TextView photoStatus, TextView title, TextView messageText) {
        this.root = root;
        this.attachButton = attachButton;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.photoStatus = photoStatus;
        this.title = title;
        this.messageText = messageText;
    }
}
