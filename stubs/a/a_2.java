// Stand-in for two library helpers R8 merged into a.a_2: i = Okio's checkOffsetAndCount, p = OkHttp's
// MediaType.get (as R3.q_2).
package a;

import okhttp3.MediaType;

public final class a_2 {
    private a_2() {
    }

    public static void i(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static R3.q_2 p(String mediaType) {
        return new R3.q_2(MediaType.get(mediaType));
    }
}
