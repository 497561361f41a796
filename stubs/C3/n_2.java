// Stand-in for kotlin.text.Regex (obfuscated name C3.n_2); pattern is the compiled java.util.regex.Pattern.
package C3;

import java.util.regex.Pattern;

public final class n_2 {
    public final Pattern pattern;

    public n_2(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
