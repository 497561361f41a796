/*
 * Static fields shared by all screens for the life of the process. Nothing here is saved, so both
 * fields start over when the process restarts.
 */
package app.session;

import com.lorvazo.parentapp.model.Child;

import java.util.Collections;
import java.util.List;

/** The in-memory session of the running app: what the main screen loaded and the selected child. */
public final class AppSession {
    /** The children the main screen loaded for the active account. */
    public static List<Child> accounts = Collections.emptyList();
    /**
     * Null until some code assigns a selection.
     */
    public static ChildSelection selection;

    private AppSession() {
    }
}
