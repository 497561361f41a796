// Stand-in for a key under which a listener is registered in a listener map.
package listeners;

public final class ListenerKey {
}
