// Stand-in for a lifecycle event store (renamed): it records every event in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

import state.Event;

public final class z_2 {
    public final List<Event> events = new ArrayList<>();

    public void f(Event event) {
        events.add(event);
    }
}
