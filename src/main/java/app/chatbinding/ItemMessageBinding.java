/*
 * Holds the views of one chat message row, so a row's views are found once and then reused when it
 * is filled.
 */
package app.chatbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_message, one chat message row: the bubble card inside a full-width frame.
 */
public final class ItemMessageBinding {
    public final FrameLayout root;
    public final MaterialCardView bubble;
    public final ImageView image;
    public final TextView text;
    public final TextView senderName;
    public final TextView time;

    public ItemMessageBinding(FrameLayout root, MaterialCardView bubble, ImageView image, TextView text, TextView senderName, TextView time, int kind) {
        this.root = root;
        this.bubble = bubble;
        this.image = image;
        this.text = text;
        this.senderName = senderName;
        this.time = time;
    }
}
