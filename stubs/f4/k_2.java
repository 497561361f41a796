// Stand-in for okio.ByteString (obfuscated f4.k_2): i = the bytes, l = the empty ByteString.
package f4;

public final class k_2 {
    public static final k_2 l = new k_2(new byte[0]);

    public final byte[] i;

    public k_2(byte[] data) {
        this.i = data;
    }
}
