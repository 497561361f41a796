/*
 * Holds four views of one list row untyped, so each reader must cast a view to the widget it
 * expects. The constructor takes them in the order root, secondary, title, detail.
 */
package app.dispatch;

import android.view.View;

/**
 * Views of an attendance or diary row. Attendance: the card, the code chip, the date and the
 * times. Diary: the card, the date, the subject and the text.
 */
public final class RecordItemBinding {
    public final View root;
    public final View secondary;
    public final View title;
    public final View detail;

    public RecordItemBinding(View root, View secondary, View title, View detail) {
        this.root = root;
        this.secondary = secondary;
        this.title = title;
        this.detail = detail;
    }
}
