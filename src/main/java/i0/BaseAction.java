/*
 * Abstract action that keeps a final width and height; subclasses implement apply for a given
 * input.
 */
package i0;

import m0.c;

public abstract class BaseAction {

    public final int width;
    public final int height;

    public BaseAction(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void apply(c inBitmap);
}
