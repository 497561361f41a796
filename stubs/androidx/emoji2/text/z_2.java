// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable (renamed): hands spans on to the
// wrapped Spannable.
package androidx.emoji2.text;

import android.text.Spannable;

public final class z_2 {
    public final Spannable text;

    public z_2(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
