/*
 * Keeps a fee row's binding and a click callback; ItemClickListener with kind 0 calls
 * onItemClick.h with the row's FeeRecord.
 */
package app.ui.parent;

import com.google.android.material.card.MaterialCardView;

import g0.a0_2;
import app.feebinding.FeeRowBinding;

public final class FeeViewHolder extends a0_2 {
    public final FeeRowBinding binding;
    public final B3.l_2 onItemClick;

    public FeeViewHolder(FeeRowBinding feeRowBinding, B3.l_2 onItemClickListener) {
        // The root card is what the a0_2 constructor receives.
        super((MaterialCardView) feeRowBinding.root);
        this.binding = feeRowBinding;
        this.onItemClick = onItemClickListener;
    }

    /** RecordAdapter hands in a Kotlin function; it is wrapped so onItemClick.h calls it. */
    public FeeViewHolder(FeeRowBinding feeRowBinding, kotlin.jvm.functions.Function1 onItemClickListener) {
        this(feeRowBinding, (B3.l_2) onItemClickListener::invoke);
    }
}
