/*
 * Holds the views of one message-thread row. Root and card are the same card object, so a listener
 * set on either one responds to a tap on the whole row.
 */
package app.rowbinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_thread, one message thread row. The card is the root.
 */
public final class ThreadRowBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final TextView unreadBadge;
    public final TextView preview;
    public final TextView time;
    public final TextView title;

    public ThreadRowBinding(MaterialCardView card, TextView unreadBadge, TextView preview, TextView time, TextView title, int kind) {
        this.root = card;
        this.card = card;
        this.unreadBadge = unreadBadge;
        this.preview = preview;
        this.time = time;
        this.title = title;
    }
}
