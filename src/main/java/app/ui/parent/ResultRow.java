/*
 * Wraps one exam result as a list row for the grouped adapter. Equality and hashing delegate
 * entirely to the wrapped result, so two rows are equal exactly when their results are.
 */
package app.ui.parent;

import com.lorvazo.parentapp.model.ExamResult;

import kotlin.jvm.internal.Intrinsics;

public final class ResultRow extends ListRow {
    public final ExamResult result;

    public ResultRow(ExamResult examResult) {
        super();
        // A null result throws here, which lets hashCode call result.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(examResult, "result");
        this.result = examResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultRow)) {
            return false;
        }
        ResultRow resultRow = (ResultRow) obj;
        if (!Intrinsics.areEqual(this.result, resultRow.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Row(result=" + this.result + ")";
    }
}
