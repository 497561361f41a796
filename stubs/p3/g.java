// Stand-in for Kotlin's synchronized lazy (kotlin.SynchronizedLazyImpl, obfuscated p3.g): the initializer runs once,
// on the first getValue(); hands on to kotlin.LazyKt.lazy.
package p3;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class g implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public g(B3.a_2 initializer) {
        this.lazy = LazyKt.lazy(initializer::a);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
