// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX, not served); the rows are always laid out
// top to bottom by the RecyclerView stand-in. d1 is setStackFromEnd.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        // Orientation is kept but ignored, unlike AndroidX; rows always run top to bottom.
        this.orientation = orientation;
    }

    /** setStackFromEnd: the list shows its last rows. */
    public void d1(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
