/*
 * Keeps a RecordItemBinding for a list row, passing the binding's root, cast to MaterialCardView,
 * to the a0_2 constructor.
 */
package app.ui.parent;

import com.google.android.material.card.MaterialCardView;

import app.dispatch.RecordItemBinding;
import g0.a0_2;

public final class CardViewHolder extends a0_2 {
    public final RecordItemBinding binding;

    public CardViewHolder(RecordItemBinding recordItemBinding) {
        super((MaterialCardView) recordItemBinding.root);
        this.binding = recordItemBinding;
    }
}
