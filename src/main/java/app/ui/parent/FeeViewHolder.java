package app.ui.parent;

import com.google.android.material.card.MaterialCardView;

import g0.a0_2;
import row.FeeRowBinding;

/**
 * The root must be a MaterialCardView. onItemClick receives the FeeRecord when ItemClickListener
 * kind 0 handles a click.
 */
public final class FeeViewHolder extends a0_2 {
    public final FeeRowBinding binding;
    public final B3.l_2 onItemClick;

    public FeeViewHolder(FeeRowBinding feeRowBinding, B3.l_2 onItemClickListener) {
        super((MaterialCardView) feeRowBinding.root);
        this.binding = feeRowBinding;
        this.onItemClick = onItemClickListener;
    }
}
