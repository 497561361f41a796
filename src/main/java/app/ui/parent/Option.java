/*
 * Value for one entry of the recipient dialog: the label shown, the child's admission number, and
 * a recipient key such as "class_teacher" or "office". Label and admission number are required,
 * while the recipient may be null.
 */
package app.ui.parent;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Option {
    public final String label;
    public final String admissionNo;
    public final String recipient;

    public Option(String label, String admissionNo, String recipient) {
        // A null label or admission number throws at construction, so every Option holds both.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(admissionNo, "admissionNo");
        this.label = label;
        this.admissionNo = admissionNo;
        this.recipient = recipient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Option)) {
            return false;
        }
        Option option = (Option) obj;
        // All three fields are compared, so two entries with the same label but different
        // recipients are not equal.
        if (!Intrinsics.areEqual(this.label, option.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.admissionNo, option.admissionNo)) {
            return false;
        }
        // areEqual treats two null recipients as equal, which matches hashCode adding 0 for a null
        // recipient.
        if (!Intrinsics.areEqual(this.recipient, option.recipient)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in the label, then the admission number, then the recipient, which are
        // the same fields equals compares. A null recipient, which the constructor allows, adds 0.
        return (this.recipient == null ? 0 : this.recipient.hashCode()) + ObjectHelper.combineHash(this.admissionNo, this.label.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option(label=");
        sb.append(this.label);
        sb.append(", admissionNo=");
        sb.append(this.admissionNo);
        sb.append(", recipient=");
        return ObjectHelper.appendFinal(sb, this.recipient, ")");
    }
}
