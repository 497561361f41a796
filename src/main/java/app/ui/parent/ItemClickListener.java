/*
 * Routes one click to one of four actions chosen by kind, casting target and item to the types
 * that kind expects. A mismatched pair fails with a ClassCastException when the click happens.
 */
package app.ui.parent;

import android.view.View;

import com.lorvazo.parentapp.model.FeeRecord;
import com.lorvazo.parentapp.model.MessageThread;
import com.lorvazo.parentapp.ui.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickListener(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.item;
        Object target = this.target;
        switch (this.kind) {
        case 0:
            FeeViewHolder feeViewHolder = (FeeViewHolder) target;
            FeeRecord feeRecord = (FeeRecord) item;
            feeViewHolder.onItemClick.h(feeRecord);
            break;
        // Hides the view with that id inside the target view, then asks the activity to show a new
        // AnnouncementsFragment.
        case 1:
            int i = MainActivity.UNSET;
            View actionView = (View) target;
            MainActivity activity = (MainActivity) item;
            actionView.findViewById(2131296441).setVisibility(8);
            activity.showFragment(new AnnouncementsFragment());
            break;
        // Passes only the header row's title to the holder's listener.
        case 2:
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) target;
            HeaderRow headerRow = (HeaderRow) item;
            headerViewHolder.listener.h(headerRow.title);
            break;
        // Every kind other than 0, 1 and 2 treats target as a B3.l_2 and hands it the
        // MessageThread.
        default:
            B3.l_2 onClick = (B3.l_2) target;
            MessageThread thread = (MessageThread) item;
            onClick.h(thread);
            break;
        }
    }
}
