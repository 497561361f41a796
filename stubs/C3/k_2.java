// Stand-in for kotlin.jvm.internal.Lambda (obfuscated name C3.k_2): a function object of the given arity.
package C3;

public abstract class k_2 extends kotlin.jvm.internal.Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
