package ralrito.util;

/**
 * Encodes text for use in XML and HTML documents.
 */
public final class XMLEncoder {

    /**
     * Encodes the text: <code>&amp;</code>, <code>&lt;</code>, <code>&gt;</code>,
     * <code>"</code> and <code>'</code> become entities.
     *
     * @param text text to encode
     * @return the encoded text, or an empty string for null
     */
    public static String encode(String text) {
        return encode(text, false);
    }

    /**
     * Encodes the text: <code>&amp;</code>, <code>&lt;</code>, <code>&gt;</code>,
     * <code>"</code> and <code>'</code> become entities.
     *
     * @param text text to encode
     * @param display <code>true</code> for text that is shown on the page:
     *        each line break also becomes <code>&lt;br&gt;</code>
     * @return the encoded text, or an empty string for null
     */
    public static String encode(String text, boolean display) {
        // Null gives an empty string, so callers can append the result without checking.
        if (text == null) {
            return "";
        }
        // 16 characters of headroom for entities; the buffer grows when more are needed.
        StringBuffer sb = new StringBuffer(text.length() + 16);

        for (int index = 0; index < text.length(); index++) {
            char c = text.charAt(index);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The numeric reference is used because HTML 4 has no &apos; entity.
                case '\'': sb.append("&#39;"); break;
                // For display a carriage return is dropped, so "\r\n" gives a single <br>.
                // Otherwise it is kept as it is.
                case '\r':
                    if (!display) {
                        sb.append(c);
                    }
                    break;
                case '\n':
                    // Only display text turns breaks into <br>; other text keeps them.
                    sb.append(display ? "<br>" : "\n");
                    break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private XMLEncoder() {
    }
}
