// Stand-in for the router that hands click and tap events on; it keeps what it was given.
package events;

import java.util.ArrayList;
import java.util.List;

import jobs.ClickEvent;

public final class EventRouter {
    public final List<Object> routed = new ArrayList<>();

    public void routeClick(ClickEvent event) {
        routed.add(event);
    }

    public void routeTap(int code) {
        routed.add(code);
    }
}
