// Stand-in for a tap event carrying a code, routed by events.EventRouter.
package jobs;

import state.Event;

public final class TapEvent extends Event {
    public final int code;

    public TapEvent(int code) {
        this.code = code;
    }
}
