// Stand-in for a click event routed by events.EventRouter.
package jobs;

import state.Event;

public final class ClickEvent extends Event {
}
