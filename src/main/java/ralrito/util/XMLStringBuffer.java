package ralrito.util;

/**
 * Appends XML elements to a string buffer.
 */
public final class XMLStringBuffer {

    private StringBuffer sb = null;

    /**
     * Appends an element holding the encoded value.
     *
     * @param tag element name
     * @param value element content
     */
    public void addElement(String tag, String value) {
        addOpeningTag(tag);
        // Only the value is encoded. The tag is written as given, so it must already be a valid
        // element name.
        sb.append(XMLEncoder.encode(value));
        addClosingTag(tag);
    }

    /**
     * Appends an opening tag.
     *
     * @param tag element name
     */
    public void addOpeningTag(String tag) {
        // The tag is written without attributes.
        sb.append('<').append(tag).append('>');
    }

    /**
     * Appends a closing tag.
     *
     * @param tag element name
     */
    public void addClosingTag(String tag) {
        sb.append("</").append(tag).append('>');
    }

    /**
     * Returns the string buffer that is written to.
     */
    public StringBuffer getStringBuffer() {
        return sb;
    }

    /**
     * Constructs a buffer that appends to the given string buffer.
     *
     * @param sb string buffer to append to
     */
    public XMLStringBuffer(StringBuffer sb) {
        // Elements are appended to the caller's buffer itself, and getStringBuffer returns that
        // same instance.
        this.sb = sb;
    }
}
