// Stand-in for OkHttp's internal MultipartBody appendQuotedString (a form-data header value in quotes,
// with \n, \r and " escaped), under the used name format.QuotedText.
package format;

public final class QuotedText {
    private QuotedText() {
    }

    public static void appendQuoted(StringBuilder sb, String key) {
        sb.append('"');
        for (int k = 0; k < key.length(); k++) {
            char ch = key.charAt(k);
            if (ch == '\n') {
                sb.append("%0A");
            } else if (ch == '\r') {
                sb.append("%0D");
            } else if (ch == '"') {
                sb.append("%22");
            } else {
                sb.append(ch);
            }
        }
        sb.append('"');
    }
}
