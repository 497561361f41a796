// Stand-in for kotlin.collections.EmptyList (obfuscated q3.q_2): the read-only empty list, i = the instance;
// hands on to kotlin.collections.EmptyList.INSTANCE.
package q3;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

import kotlin.collections.EmptyList;

public final class q_2 extends AbstractList implements RandomAccess, Serializable {
    public static final q_2 i = new q_2();

    private q_2() {
    }

    @Override
    public Object get(int index) {
        return EmptyList.INSTANCE.get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
