/*
 * Handles a choice in a dialog of options built by an exam results fragment. The chosen option's
 * admission number and recipient are matched against the fragment's message threads, and the label
 * is cut at its first " (". The main activity hosting the fragment is then asked to open that
 * thread. Nothing happens if the host is not the main activity.
 */
package app.ui.parent;

import android.content.DialogInterface;

import com.lorvazo.parentapp.model.MessageThread;
import com.lorvazo.parentapp.ui.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Thread options listener. */
public final class ThreadOptionsListener implements DialogInterface.OnClickListener {

    public final List options;

    public final ExamResultsFragment owner;

    public ThreadOptionsListener(ArrayList arrayList, ExamResultsFragment examResultsFragment) {
        super();
        this.options = arrayList;
        this.owner = examResultsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List options = this.options;
        Intrinsics.checkNotNullParameter(options, "$options");
        ExamResultsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // which indexes options directly, so the list must be in the same order as the dialog
        // items.
        final Option option = (Option) options.get(which);
        Iterator it = owner.results.iterator();
        Object next = null;
        // A linear search for the first thread that matches both admission number and recipient;
        // with no match, next stays null.
        while (true) {
            if (it.hasNext()) {
                MessageThread messageThread = (MessageThread) it.next();
                if (Intrinsics.areEqual(messageThread.getStudentAdmissionNo(), option.admissionNo) && Intrinsics.areEqual(messageThread.getRecipient(), option.recipient)) {
                    next = messageThread;
                    break;
                }
            } else {
                break;
            }
        }
        MessageThread messageThread2 = (MessageThread) next;

        // Strip the " (...)" suffix from the option label
        String label = option.label;
        Intrinsics.checkNotNullParameter(label, "<this>");
        Intrinsics.checkNotNullParameter(label, "missingDelimiterValue");
        int iIndexOf = StringsKt.indexOf(label, " (", 0, false);
        // For a label like Math Teacher (Grade 5), the text before " (" gives Math Teacher; a
        // label without it is kept whole.
        if (iIndexOf != -1) {
            label = label.substring(0, iIndexOf);
            Intrinsics.checkNotNullExpressionValue(label, "substring(...)");
        }
        String str = label;
        e.i_2 host = owner.i();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
            // A missing thread is passed as id 0 alongside the admission number and recipient.
            mainActivity.openMessageThread(messageThread2 != null ? messageThread2.getId() : 0, str, option.admissionNo, option.recipient);
        }
    }
}
