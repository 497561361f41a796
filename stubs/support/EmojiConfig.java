// Stand-in for emoji2's span factory configuration.
package support;

public final class EmojiConfig {
}
