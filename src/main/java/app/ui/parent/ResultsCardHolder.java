/*
 * Wraps a ThreadRowBinding as a RecyclerView holder, using the binding's root card as the item
 * view so binders reach its children.
 */
package app.ui.parent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.rowbinding.ThreadRowBinding;

public final class ResultsCardHolder extends RecyclerView.ViewHolder {
   public final ThreadRowBinding binding;

   public ResultsCardHolder(ThreadRowBinding binding) {
      super((MaterialCardView) binding.root);
      this.binding = binding;
   }
}
