/*
 * Wraps one Child in an immutable holder, the type of AppSession.selection.
 */
package app.session;

import com.lorvazo.parentapp.model.Child;

/** The child whose data the sections show. */
public final class ChildSelection {
    public final Child child;

    public ChildSelection(Child child) {
        this.child = child;
    }
}
