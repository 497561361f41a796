// Stand-in for a lifecycle-style event recorded by an event store.
package state;

public class Event {
}
