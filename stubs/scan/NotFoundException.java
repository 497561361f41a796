// Stand-in for zxing's NotFoundException under a renamed name.
package scan;

public class NotFoundException extends Exception {
    public NotFoundException() {
        super("Not found");
    }
}
