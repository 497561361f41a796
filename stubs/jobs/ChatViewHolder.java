// Stand-in for an event source interface whose first event is recorded at creation.
package jobs;

import state.Event;

public interface ChatViewHolder {
    Event INITIAL_EVENT = new Event();
}
