// Stand-in for okio.Segment (obfuscated f4.t_2): a = data, b = pos (next byte to read), c = limit (next byte to
// write), f = next, g = prev in the buffer's circular list; a() = pop.
package f4;

public final class t_2 {
    public static final int SIZE = 8192;

    public final byte[] a;
    public int b;
    public int c;
    public t_2 f;
    public t_2 g;

    public t_2() {
        this.a = new byte[SIZE];
    }

    /**
     * Unlinks this segment; returns the next one, or null when it was the only one.
     */
    public final t_2 a() {
        t_2 result = f != this ? f : null;
        g.f = f;
        f.g = g;
        f = null;
        g = null;
        return result;
    }

    /**
     * Links the segment after this one and returns it.
     */
    public final t_2 push(t_2 segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
