package ralrito.util;

/**
 * String helpers used by the components and the dispatcher.
 */
public final class StringUtils {

    /**
     * Returns whether the string is null.
     *
     * @param s string to check
     * @return <code>true</code> if the string is null
     */
    public static boolean isNull(String s) {
        return s == null;
    }

    /**
     * Returns whether the string is null, empty or white space only.
     *
     * @param s string to check
     * @return <code>true</code> if the string has no visible characters
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Wraps the text into lines no longer than <code>length</code>. A line is
     * broken at its last space before the limit, or at the limit where it has
     * no space there. The line breaks of the text are kept.
     *
     * @param text text to wrap
     * @param length the longest line
     * @return the wrapped text
     */
    public static String wrap(String text, int length) {
        StringBuffer result = new StringBuffer(text.length() + 16);
        int start = 0;

        // The test is <= so that a text ending in a line break still adds its empty last line. An
        // empty text makes one empty pass.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);

            while (line.length() > length) {
                // The search starts at index length, so a space exactly at the limit still counts.
                // For "one two three" with 9, the space at 7 gives "one two".
                int breakAt = line.lastIndexOf(' ', length);
                // A space at index 0 would give an empty line, so it is cut hard at the limit like
                // a line with no space.
                if (breakAt <= 0) {
                    result.append(line.substring(0, length)).append('\n');
                    line = line.substring(length);
                } else {
                    result.append(line.substring(0, breakAt)).append('\n');
                    // The space at the break is dropped, not carried to the next line.
                    line = line.substring(breakAt + 1);
                }
            }
            result.append(line);

            // A line break is added only where the text had one, so no trailing break is invented.
            if (end < text.length()) {
                result.append('\n');
            }
            start = end + 1;
        }
        return result.toString();
    }

    private StringUtils() {
    }
}
