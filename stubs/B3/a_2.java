// Stand-in for kotlin.jvm.functions.Function0 (obfuscated name B3.a_2): a() = invoke().
package B3;

public interface a_2 {
    Object a();
}
