/*
 * Checks line wrapping and XML encoding of text against fixed expected strings.
 */
package ralrito.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextTest {

    @Test
    public void wrapBreaksAtLastSpaceBeforeLimit() {
        // The text is 13 characters, over the limit of 9. The last space at or before index 9 is
        // at 7, so the line breaks there and "three" follows.
        assertEquals("one two\nthree", StringUtils.wrap("one two three", 9));
    }

    @Test
    public void wrapBreaksHardWhereNoSpace() {
        // With no space, the text is cut hard every 4 characters into abcd, efgh and ij.
        assertEquals("abcd\nefgh\nij", StringUtils.wrap("abcdefghij", 4));
    }

    @Test
    public void wrapKeepsExistingLineBreaks() {
        // In "cd ef gh" the last space at or before index 5 is at 5, giving "cd ef" and then "gh".
        // The trailing line break is kept, followed by an empty last line.
        assertEquals("ab\ncd ef\ngh\n", StringUtils.wrap("ab\ncd ef gh\n", 5));
    }

    @Test
    public void encodeEscapesMarkupAndNull() {
        assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; Jerry&#39;s&lt;/a&gt;",
                XMLEncoder.encode("<a href=\"x\">Tom & Jerry's</a>"));
        assertEquals("", XMLEncoder.encode(null, true));
    }

    @Test
    public void encodeTurnsLineBreaksIntoBrOnlyForDisplay() {
        // In display mode each carriage return is dropped, so "\r\n" yields one <br>.
        assertEquals("a<br>b<br>c", XMLEncoder.encode("a\nb\r\nc", true));
        assertEquals("a\nb", XMLEncoder.encode("a\nb", false));
    }
}
