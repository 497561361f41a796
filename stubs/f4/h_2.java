// Stand-in for okio.Buffer (obfuscated f4.h_2): i = head segment, j = size in bytes; b0 = writableSegment,
// k = readByteString.
package f4;

public final class h_2 {
    public t_2 i;
    public long j;

    /**
     * The tail segment with room for at least minimumCapacity bytes, added if needed.
     */
    public final t_2 b0(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > t_2.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (i == null) {
            t_2 result = u_2.take();
            i = result;
            result.g = result;
            result.f = result;
            return result;
        }
        t_2 tail = i.g;
        // Ownership is not checked here; okio also starts a new segment when the tail is shared
        // rather than owned by this buffer.
        if (tail.c + minimumCapacity > t_2.SIZE) {
            tail = tail.push(u_2.take());
        }
        return tail;
    }

    public final void write(byte[] source, int offset, int byteCount) {
        a.a_2.i(source.length, offset, byteCount);
        int limit = offset + byteCount;
        while (offset < limit) {
            t_2 tail = b0(1);
            int toCopy = Math.min(limit - offset, t_2.SIZE - tail.c);
            System.arraycopy(source, offset, tail.a, tail.c, toCopy);
            offset += toCopy;
            tail.c += toCopy;
        }
        j += byteCount;
    }

    public final byte[] readByteArray(long byteCount) {
        a.a_2.i(j, 0L, byteCount);
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            t_2 head = i;
            int toCopy = Math.min(result.length - offset, head.c - head.b);
            System.arraycopy(head.a, head.b, result, offset, toCopy);
            head.b += toCopy;
            offset += toCopy;
            j -= toCopy;
            if (head.b == head.c) {
                i = head.a();
                u_2.a(head);
            }
        }
        return result;
    }

    public final k_2 k(long byteCount) {
        return byteCount == 0 ? k_2.l : new k_2(readByteArray(byteCount));
    }
}
