// Stand-in for okio.SegmentPool (obfuscated f4.u_2): a = recycle, take = a fresh or recycled segment.
package f4;

public final class u_2 {
    private static final int MAX = 8;
    private static final java.util.ArrayDeque<t_2> POOL = new java.util.ArrayDeque<>();

    private u_2() {
    }

    public static void a(t_2 segment) {
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        synchronized (POOL) {
            if (POOL.size() < MAX) {
                segment.b = 0;
                segment.c = 0;
                POOL.push(segment);
            }
        }
    }

    public static t_2 take() {
        synchronized (POOL) {
            t_2 segment = POOL.poll();
            return segment != null ? segment : new t_2();
        }
    }
}
