/*
 * Wraps a record row binding as a RecyclerView holder; MultiTypeAdapter creates it for attendance
 * rows and casts back to reach the chip and texts.
 */
package app.ui.parent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.dispatch.RecordItemBinding;

public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
   public final RecordItemBinding binding;

   public AttendanceViewHolder(RecordItemBinding binding) {
      super((MaterialCardView) binding.root);
      this.binding = binding;
   }
}
