// Stand-in for zxing's BitArray under a renamed name: one row of bits packed in ints.
package bits;

public final class BitRow {
    public final int size;
    public final int[] bits;

    public BitRow(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }
}
