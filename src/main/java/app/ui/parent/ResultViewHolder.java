package app.ui.parent;

import androidx.recyclerview.widget.RecyclerView;

import cards.ChatBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the card views for one exam result row.
 */
public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final ChatBinding binding;

    public ResultViewHolder(ChatBinding chatBinding) {
        super((MaterialCardView) chatBinding.root);
        this.binding = chatBinding;
    }
}
