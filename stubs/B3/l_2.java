// Stand-in for kotlin.jvm.functions.Function1 (obfuscated B3.l_2): a real Function1; h = invoke.
// Generic, so an implementation can be a Function1<Object, Unit> (RecordAdapter's thread-mode constructor).
package B3;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    default R h(P value) {
        return invoke(value);
    }
}
