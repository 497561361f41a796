/*
 * A one-argument function used as a row tap handler; the kind decides which item type and owner
 * type it casts to, so a mismatched kind would fail with a ClassCastException, and an unknown kind
 * throws IllegalStateException.
 */
package text;

import app.ui.parent.ExamResultsFragment;
import app.ui.parent.ResultsAdapter;

import com.lorvazo.parentapp.model.MessageThread;
import com.lorvazo.parentapp.ui.MainActivity;

import B3.l_2;

import kotlin.Unit;

/**
 * Row tap handlers, chosen by kind. Kind 7: a message thread row of ExamResultsFragment opens that
 * thread's chat. Kind 8: a results subject header of ResultsAdapter collapses or expands that
 * subject.
 */
public final class RecordClickListener implements l_2<Object, Unit> {
    public final int kind;
    public final Object owner;

    public RecordClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object item) {
        switch (this.kind) {
            case 7: {
                MessageThread thread = (MessageThread) item;
                ExamResultsFragment fragment = (ExamResultsFragment) this.owner;
                // The child part of the title falls back to the admission number when the name is
                // missing, and is joined to the recipient's display name with a bullet.
                String child = thread.getStudentName() != null ? thread.getStudentName() : thread.getStudentAdmissionNo();
                String title = child + " \u2022 " + thread.getRecipientDisplayName();
                Object host = fragment.i();
                // When the host returned by i() is not MainActivity, the tap does nothing.
                if (host instanceof MainActivity) {
                    ((MainActivity) host).openMessageThread(thread.getId(), title, thread.getStudentAdmissionNo(), thread.getRecipient());
                }
                return Unit.INSTANCE;
            }
            case 8: {
                String subject = (String) item;
                ResultsAdapter adapter = (ResultsAdapter) this.owner;
                // expandedKeys holds the collapsed subjects (see ResultsAdapter.buildRows).
                if (!adapter.expandedKeys.remove(subject)) {
                    adapter.expandedKeys.add(subject);
                }
                // The rows are built again from the set, and the whole list is redrawn.
                adapter.rows = adapter.buildRows();
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("RecordClickListener kind " + this.kind);
        }
    }
}
