/*
 * Gives typed handles on the views of a fee row, so a caller can fill them without lookups. The
 * one card passed in fills both root and card.
 */
package app.feebinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/** Views of one fee row (layout item_fee). root and card are the same card. */
public final class FeeRowBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final Chip statusChip;
    public final TextView balance;
    public final TextView challanNo;
    public final TextView date;
    public final TextView period;
    public final TextView totalFee;

    /**
     * The five TextViews come in the order balance, challan number, date, period, total fee. All
     * share one type, so a call that swaps two of them still compiles and shows text in the wrong
     * place.
     */
    public FeeRowBinding(MaterialCardView card, Chip statusChip, TextView balance, TextView challanNo,
                         TextView date, TextView period, TextView totalFee) {
        this.root = card;
        this.card = card;
        this.statusChip = statusChip;
        this.balance = balance;
        this.challanNo = challanNo;
        this.date = date;
        this.period = period;
        this.totalFee = totalFee;
    }
}
