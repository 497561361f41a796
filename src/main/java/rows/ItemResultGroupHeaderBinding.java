/*
 * Holds the six views of one results group header row, each set once by the constructor, so the
 * code filling the row can reach them without searching the view tree.
 */
package rows;

import android.view.View;

/**
 * Views of a results group header (layout item_result_group_header): the root row, the arrow, the
 * progress bar, the title, the total and the percentage. kind is the layout's number (4).
 */
public final class ItemResultGroupHeaderBinding {
    public final View root;
    public final View arrowIcon;
    public final View progressBar;
    public final View titleText;
    public final View totalText;
    public final View percentText;

    public ItemResultGroupHeaderBinding(View root, View arrowIcon, View progressBar, View titleText, View totalText,
                             View percentText, int kind) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.totalText = totalText;
        this.percentText = percentText;
    }
}
