package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Implementation of a single-line text field, a component that enables user
 * input on a single-line. The contents of a field can be manipulated
 * programmatically, allowing developers to set or retrieve the
 * value at runtime.
 *
 */
public class Field extends AbstractInput {
    /**
     * Field DVML tag.
     */
    private static final String TAG_NAME_FIELD = "field";

    /**
     * Field maximum length
     */
    private int maxLength = 10;

    /**
     * Field visible length
     */
    private int visibleLength = 10;

    /**
     * Set field value.
     *
     * @param aValue text to set; will be stripped to fit
     *        the length of the field.
     */
    public void setValue(String aValue) {
        // Null is turned into "", so this path never passes null to the superclass.
        if (aValue == null)
            aValue = "";

        // strip value to fit the length of the field
        if (aValue.length() > maxLength)
            aValue = aValue.substring(0, maxLength);

        // The value is cut before storing. With maxLength 10, "abcdefghijkl" is stored as
        // "abcdefghij".
        super.setValue(aValue);
    }

    /**
     * Set the maximum number of characters that can be entered into the Field.
     * A negative value is replaced with 1.
     *
     * @param maxLen
     *            the number of characters the field can hold
     */
    public final void setMaxLength(int maxLen) {
        // Only negatives become 1. Zero is kept, and every later value is then stored as "".
        if (maxLen < 0)
            maxLen = 1;

        // The current value is not re-cut when the limit shrinks. Only later setValue calls apply
        // the new limit.
        maxLength = maxLen;
    }

    /**
     * Return the maximum number of characters that can be entered into the Field.
     *
     * @return the number of characters the Field can hold
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Set the number of characters which can be seen within the Field at a time.
     *
     * @param cnt the number of characters which can be seen at a time
     */
    public final void setVisibleLength(int cnt) {
        // A negative count becomes 1. Zero is kept.
        if (cnt < 0)
            cnt = 1;

        visibleLength = cnt;
    }

    /**
     * Return the number of characters which can be seen within the Field at
     * a time.
     *
     * @return the number of characters visible within the Field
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
            // The comparison is repeated after setValue because truncation can turn a different
            // posted value into the current one. In that case no event is raised.
            String oldValue = getValue();

            setValue(values[0]);

            // Both old and new values come from getValue, so the event reports the stored,
            // truncated value.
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
        // A blank name is ignored. "command-serialize" is handled here, and the rest goes to the
        // superclass.
        if (StringUtils.isBlank(attributeName))
            return null;

        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor) attribute).visit(this);
        } else {
            return super.setAttribute(attributeName, attribute);
        }

        return null;
    }

    /**
     * Default constructor.
     */
    public Field() {
        super();
    }

    /**
     * Constructor to set the number of characters the Field can hold.
     *
     * @param maxChars the number of characters the field can contain;
     *        a negative value is replaced with 1
     */
    public Field(int maxChars) {
        super();

        // The limit is set before any value exists. The constructors that take initValue rely on
        // this order so the initial value is cut to the new limit.
        setMaxLength(maxChars);
    }

    /**
     * Constructor to set the number of characters in the Field and the
     * number of characters which can be seen within the field at a time.
     *
     * @param maxChars the total number of characters which the field can hold
     * @param visibleChars the number of characters possible within the field
     *        at a time; the user can use the arrow keys (or similar) to scroll
     *        the text within the field
     */
    public Field(int maxChars, int visibleChars) {
        super();

        setMaxLength(maxChars);
        setVisibleLength(visibleChars);
    }

    /**
     * Constructor to set a specified number of characters the Field can hold
     * and set the initial value in the Field.
     *
     * @param maxChars the number of characters the field can contain;
     *        a negative value is replaced with 1
     * @param initValue the initial value to set within the Field
     */
    public Field(int maxChars, String initValue) {
        super();

        setMaxLength(maxChars);
        // This runs after setMaxLength, so initValue is truncated to maxChars. With maxChars 0 it
        // is stored as "".
        setValue(initValue);
    }

    /**
     * Constructor to set the number of characters in the Field, the number of
     * characters which can be seen within the field at a time and to set the
     * initial value in the field.
     *
     * @param maxChars the total number of characters which the field can hold
     * @param visibleChars the number of characters possible within the field
     *        at a time; the user can use the arrow keys (or similar) to scroll
     *        the text within the field
     * @param initValue the initial value to set within the Field
     */
    public Field(int maxChars, int visibleChars, String initValue) {
        super();

        setMaxLength(maxChars);
        setVisibleLength(visibleChars);
        // This runs after both lengths are set. Only maxLength affects the stored value.
        setValue(initValue);
    }
}
