/*
 * Immutable list row for one group header. It holds the title, how many results the group has,
 * whether it is collapsed, and the summed obtained and maximum marks. Equality, hashing and
 * toString cover all five fields.
 */
package app.ui.parent;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRow extends ListRow {
    public final boolean collapsed;
    public final int count;
    public final int maxTotal;
    public final int obtainedTotal;
    public final String title;

    public HeaderRow(int count, int obtainedTotal, int maxTotal, String title, boolean collapsed) {
        super();
        // A null title throws here, which lets hashCode call title.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.count = count;
        this.collapsed = collapsed;
        this.obtainedTotal = obtainedTotal;
        this.maxTotal = maxTotal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderRow)) {
            return false;
        }
        HeaderRow headerRow = (HeaderRow) obj;
        if (!Intrinsics.areEqual(this.title, headerRow.title)) {
            return false;
        }
        if (this.count != headerRow.count) {
            return false;
        }
        if (this.collapsed != headerRow.collapsed) {
            return false;
        }
        if (this.obtainedTotal != headerRow.obtainedTotal) {
            return false;
        }
        if (this.maxTotal != headerRow.maxTotal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in title, count, collapsed, obtainedTotal and maxTotal in that order, multiplying
        // the running value by 31 before adding each next field's hash.
        return Integer.hashCode(this.maxTotal) + ((Integer.hashCode(this.obtainedTotal) + ((Boolean.hashCode(this.collapsed) + ((Integer.hashCode(this.count) + (this.title.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Header(title=" + this.title + ", count=" + this.count + ", collapsed=" + this.collapsed + ", obtainedTotal=" + this.obtainedTotal + ", maxTotal=" + this.maxTotal + ")";
    }
}
