// Stand-in for the Kotlin-generated owner class of the chart's local functions (onDraw$x, onDraw$y);
// only its class literal is used, as the owner of kotlin.jvm.internal.FunctionReferenceImpl.
package C3;

public final class i_2 {
    private i_2() {
    }
}
