// Stand-in for the handle returned when a listener is registered.
package listeners;

public final class ListenerHandle {
}
