// Stand-in for zxing's ResultPoint under a renamed name.
package scan;

public final class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
