/*
 * Keeps a group header's view binding together with the click listener it was given, so the
 * adapter can reach both when binding a header row.
 */
package app.ui.parent;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import rows.ItemResultGroupHeaderBinding;
import text.RecordClickListener;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemResultGroupHeaderBinding binding;
    public final B3.l_2 listener;

    public HeaderViewHolder(ItemResultGroupHeaderBinding attendanceBinding, RecordClickListener recordClickListener) {
        // The header's root LinearLayout becomes the holder's item view.
        super((LinearLayout) attendanceBinding.root);
        this.binding = attendanceBinding;
        this.listener = recordClickListener;
    }
}
