// Stand-in for a listener registration that can remove itself.
package listeners;

public interface ListenerRemover {
    void removeListener(ListenerHandle handle);
}
