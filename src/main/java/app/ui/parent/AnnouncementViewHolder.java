/*
 * Wraps an announcement row binding as a RecyclerView holder, using the binding's root card as the
 * item view so the adapter can reach the row's text views.
 */
package app.ui.parent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.dispatch.AnnouncementItemBinding;

public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
   public final AnnouncementItemBinding binding;

   public AnnouncementViewHolder(AnnouncementItemBinding binding) {
      super((MaterialCardView) binding.root);
      this.binding = binding;
   }
}
