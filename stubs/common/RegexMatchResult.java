// Stand-in for kotlin.text.MatcherMatchResult (the MatchResult of Regex.find) under its used name
// common.RegexMatchResult: a java.util.regex match and its lazily built group values.
package common;

import java.util.regex.Matcher;

public final class RegexMatchResult {
    public final Matcher matcher;
    public final CharSequence input;
    /** groupValues, built on first use (text.MatchGroups). */
    public Object groups;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
