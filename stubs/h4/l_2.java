// Stand-in for retrofit2.Converter (obfuscated h4.l_2): r = convert.
package h4;

import java.io.IOException;

public interface l_2 {
    Object r(Object value) throws IOException;
}
