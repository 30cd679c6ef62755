package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Implementation of an input enabling file selector.
 *
 */
public class FileUpload extends AbstractInput {
    /**
     * Field DVML tag.
     */
    private static final String TAG_NAME_FIELD = "field";

    /**
     * Maximum length of the file path
     */
    private int maxLength = 100;

    /**
     * Visible length.
     */
    private int visibleLength = 10;

    /**
     * Set file name directly.
     *
     * @param aValue text to set; will be stripped to fit
     *        the MaxLength of the file field.
     */
    public void setValue(String aValue) {
        // Null becomes "" before the length check, so the superclass never receives null from
        // here.
        if (aValue == null)
            aValue = "";

        // strip value to fit the length of the field
        if (aValue.length() > maxLength)
            aValue = aValue.substring(0, maxLength);

        // Paths longer than maxLength (100 by default) are cut. A 120-character path keeps its
        // first 100 characters.
        super.setValue(aValue);
    }

    /**
     * Set maximum length (in characters) that file selector can hold.
     *
     * @param maxLen
     *            the number of characters the file field can hold
     */
    public void setMaxLength(int maxLen) {
        // Only negatives become 1. Zero is kept and makes every later value "".
        if (maxLen < 0)
            maxLen = 1;

        // The current value is not re-cut when the limit shrinks.
        this.maxLength = maxLen;
    }

    /**
     * Return the maximum number of characters that can be entered into the file field.
     *
     * @return the number of characters the file field can hold
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Set the number of characters which can be seen within the file selector at a time.
     *
     * @param cnt the number of characters which can be seen at a time
     */
    public void setVisibleLength(int cnt) {
        // A negative count becomes 1. Zero is kept.
        if (cnt < 0) cnt = 1;

        this.visibleLength = cnt;
    }

    /**
     * Return the number of characters which can be seen within the file field at
     * a time.
     *
     * @return the number of characters visible within the field
     */
    public int getVisibleLength() {
        return visibleLength;
    }

    /**
     * Sets values on the server server. Used with synchronous & asynchronous requests.
     *
     * @param values the values to set on the server
     */
    public void setValues(String[] values) {
        if (values == null)
            return;

        // exit if there are no posted values
        if (values.length <= 0)
            return;

        // set values into the field
        if (values[0] != null && !values[0].equals(getValue())) {
            // The check is repeated after setValue because truncation can make the stored value
            // equal to the old one. Then no event fires.
            String oldValue = getValue();

            setValue(values[0]);

            if (!getValue().equals(oldValue) && Attribute.getValueChangedHandler(this).getListenerCount() > 0)
                Attribute.getValueChangedHandler(this).process(new ValueChangedEvent(this, getValue(), oldValue));
        }
    }

    /**
     * Sets component attribute.
     *
     * @param attributeName attribute name
     * @param attribute attribute object
     * @return <code>null</code>
     */
    public Object setAttribute(String attributeName, Object attribute) {
        if (StringUtils.isBlank(attributeName))
            return null;

        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor) attribute).visit(this);
        } else {
            // Every name other than "command-serialize" is delegated. Blank names were ignored
            // above.
            return super.setAttribute(attributeName, attribute);
        }

        return null;
    }

    /**
     * Render file upload selector.
     */
    public StringBuffer render(String componentID, String ownerPanelID, StringBuffer strBuffer) {
        // nothing is rendered for file upload components
        return strBuffer;
    }

    /**
     * Default constructor.
     */
    public FileUpload() {
        super();
    }

    /**
     * Constructor to allow maximum number of characters to be specified (path to file upload file).
     *
     * @param maxChars the number of characters the file field can contain
     */
    public FileUpload(int maxChars) {
        super();

        // The limit is set before any value exists, so later values are measured against maxChars.
        setMaxLength(maxChars);
    }

    /**
     * @param maxChars the total number of characters which the file field can hold
     * @param visibleChars the number of characters possible within the file field at a time
     */
    public FileUpload(int maxChars, int visibleChars) {
        super();

        setMaxLength(maxChars);
        setVisibleLength(visibleChars);
    }

    /**
     * @param maxChars the number of characters the file field can contain
     * @param initValue the initial value to set within the file field
     */
    public FileUpload(int maxChars, String initValue) {
        super();

        setMaxLength(maxChars);
        // This runs after setMaxLength, so the initial path is cut to maxChars.
        setValue(initValue);
    }

    /**
     * @param maxChars the total number of characters which the file field can hold
     * @param visibleChars the number of characters possible within the file field at
     *        a time; the user can use the arrow keys (or similar) to scroll
     *        the text within the field
     * @param initValue the initial value to set within the file field
     */
    public FileUpload(int maxChars, int visibleChars, String initValue) {
        super();

        setMaxLength(maxChars);
        setVisibleLength(visibleChars);
        // This runs after both lengths are set. Only maxLength trims the stored value.
        setValue(initValue);
    }
}
