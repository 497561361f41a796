// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its shrunk name.
package g0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a0_2 extends RecyclerView.ViewHolder {
    public a0_2(View itemView) {
        super(itemView);
    }
}
