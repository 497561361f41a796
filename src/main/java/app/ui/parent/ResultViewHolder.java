/*
 * Holds the view binding for one exam result card and uses the card as the holder's item view.
 */
package app.ui.parent;

import androidx.recyclerview.widget.RecyclerView;

import cards.ItemResultBinding;

import com.google.android.material.card.MaterialCardView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final ItemResultBinding binding;

    public ResultViewHolder(ItemResultBinding chatBinding) {
        super((MaterialCardView) chatBinding.root);
        this.binding = chatBinding;
    }
}
