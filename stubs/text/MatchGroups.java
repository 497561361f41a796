// Stand-in for kotlin.text.MatcherMatchResult's groupValues list under its used name text.MatchGroups:
// group i's text, "" for a group that did not take part in the match.
package text;

import common.RegexMatchResult;

import java.util.AbstractList;

public final class MatchGroups extends AbstractList<String> {
    public final RegexMatchResult match;

    public MatchGroups(RegexMatchResult match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String group = match.matcher.group(index);
        return group != null ? group : "";
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
