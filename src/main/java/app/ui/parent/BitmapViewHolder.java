/*
 * Recycler view holder whose item view is the root frame layout of a message item binding. It also
 * keeps an LRU bitmap cache that is passed in, so several holders can share one cache.
 */
package app.ui.parent;

import android.util.LruCache;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.chatbinding.ItemMessageBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * View holder with a shared bitmap cache.
 */
public final class BitmapViewHolder extends RecyclerView.ViewHolder {

    public final ItemMessageBinding binding;

    public final LruCache bitmaps;

    public BitmapViewHolder(ItemMessageBinding attendanceItemBinding, LruCache lruCache) {
        super((FrameLayout) attendanceItemBinding.root);
        Intrinsics.checkNotNullParameter(lruCache, "bitmaps");
        this.binding = attendanceItemBinding;
        this.bitmaps = lruCache;
    }
}
