package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Password is a text component used to edit single-line text where
 * displayed characters of the text are masked.
 * <p/>
 * Password value changes are reported via {@link ValueChangedEvent} events.
 */
public class Password extends AbstractInput {

    private static final String TAG_NAME_FIELD = "password";
    // maximum number of characters that user can enter
    private int maxLength = 10;
    // number of displayed (visible) characters
    private int visibleLength = 10;

    /**
     * Sets string that represents this object's content.
     * A null value is treated as empty string, and values longer than the
     * maximum length are truncated.
     *
     * @param aValue String value representing this Object's content.
     */
    public final void setValue (String aValue) {

        // Null becomes "" so the length check below and the equality checks in setValues never see
        // null.
        if (aValue == null) {
            aValue = "";
        }

        // Truncation uses the maxLength in force at the time of the call; raising or lowering
        // maxLength later does not touch a stored value. With maxLength 10, "abcdefghijkl" is
        // stored as "abcdefghij".
        if (aValue.length () > maxLength) {
            aValue = aValue.substring (0, maxLength);
        }

        super.setValue (aValue);
    }

    /**
     * Set maximum number of characters that can be entered in the password field.
     * Maximum number of characters in the password field should always be equal or
     * greater than maximum number of displayed (visible) characters.<br/>
     * If <code>maxLength</code> is negative value, Password's maxLength is
     * set to 1 (only one character can be typed in the Password field).<br/>
     *
     * @param maxLength Maximum number of characters that can be entered inside this Password.<br/>
     * @see #setVisibleLength
     */
    public final void setMaxLength (int maxLength) {

        // Only negative values are replaced; zero is kept, and with maxLength 0 every later
        // setValue stores "".
        if (maxLength < 0) {
            maxLength = 1;
        }

        this.maxLength = maxLength;
    }

    /**
     * Return maximum number of characters that can be typed into this Password field.
     *
     * @return Maximum number of characters that can be entered in this Password field.
     * @see #setVisibleLength
     */
    public int getMaxLength () {

        return maxLength;
    }

    /**
     * Sets number of visible (displayed) characters in the password field. Number of
     * visible characters should always be equal or less than maximum number of
     * characters that can be entered inside password field.<br/>
     * Default value is 10.<br/>
     * If <code>visibleLength</code> is negative value, it is set to 1.
     *
     * @param visibleLength Number of visible (displayed) characters in password field.
     * @see #setMaxLength
     */
    public final void setVisibleLength (int visibleLength) {

        // As with maxLength, zero is kept and only negative values become 1.
        if (visibleLength < 0) {
            visibleLength = 1;
        }

        this.visibleLength = visibleLength;
    }

    /**
     * Return number of visible (displayed) characters that Password contains.
     *
     * @return Number of visible (displayed) characters that Password contains.
     * @see #setVisibleLength
     */
    public int getVisibleLength () {

        return visibleLength;
    }

    /**
     * Sets the value from submitted values and notifies value changed listeners
     * when the value has changed.
     *
     * @param values Submitted values; only the first one is used.
     */
    public void setValues (String[] values) {

        // A missing or empty submission leaves the value unchanged and fires no event.
        if (values == null)
            return;

        if (values.length <= 0)
            return;

        // A null first value is ignored, and a value equal to the current one skips both the
        // update and the event.
        if (values[0] != null && !values[0].equals (getValue ())) {

            String oldValue = getValue ();

            setValue (values[0]);

            // Compared again after setValue because truncation can turn a new submission into the
            // old value: with maxLength 3 and old value "abc", a submitted "abcd" is stored as
            // "abc" and fires no event.
            if (!getValue ().equals (oldValue) && Attribute.getValueChangedHandler (this).getListenerCount () > 0)

                Attribute.getValueChangedHandler (this).process (new ValueChangedEvent (this, getValue (), oldValue));
        }
    }

    /**
     * Implements action of setting static attributes. In this method, conversion of
     * static data to dynamic data and setting of some other control's properties should
     * and must be implemented.
     *
     * @param attributeName Static attribute name (event name, image path).
     * @param attribute     Static attribute (for instance, component visitor or
     *                      image name).
     */
    public Object setAttribute (final String attributeName, final Object attribute) {

        if (StringUtils.isBlank (attributeName)) {
            return null;
        }

        // For "command-serialize" the attribute must be a ComponentVisitor; anything else throws
        // ClassCastException. This name is handled here and never reaches the superclass.
        if (attributeName.equals ("command-serialize")) {

            // this setAttribute call is in fact calling Component.accept() method.
            ((ComponentVisitor) attribute).visit (this);

            return null;
        }

        return super.setAttribute (attributeName, attribute);
    }

    /**
     * Creates <code>Password</code> with default size.
     */
    public Password () {

        super ();
    }

    /**
     * Creates Password field with initially empty content and with maximum length of
     * <code>maxLength</code> characters.
     *
     * @param maxLength Number of characters that can be contained in this Password.
     */
    public Password (final int maxLength) {

        super ();

        // maxLength is set before any value exists, so later setValue calls truncate against it
        // rather than against the default 10.
        setMaxLength (maxLength);
    }

    /**
     * Creates Password field with initially empty content, maximum length of
     * <code>maxLength</code> and <code>visibleLength</code> visible characters.
     *
     * @param maxLength     Maximum number of characters which can be contained in this Password.
     * @param visibleLength Number of characters that can be visibly displayed inside Password.
     */
    public Password (final int maxLength, final int visibleLength) {

        super ();

        setMaxLength (maxLength);

        setVisibleLength (visibleLength);
    }

    /**
     * Creates Password with initial text and maximum length of <code>maxLength</code> characters.
     *
     * @param maxLength Maximum number of characters which can be contained in this Password.
     * @param value     Initial Password content.
     */
    public Password (final int maxLength, final String value) {

        super ();

        // maxLength must be set before setValue so the initial value is truncated to the requested
        // length, not to the default 10.
        setMaxLength (maxLength);

        setValue (value);
    }

    /**
     * Creates Password with initial text, maximum length of <code>maxLength</code>
     * and <code>visibleLength</code> visible characters.
     *
     * @param maxLength     Maximum number of characters which can be contained in this Password.
     * @param visibleLength Number of characters that can be visibly displayed inside Password.
     * @param value         Initial Password content.
     */
    public Password (final int maxLength, final int visibleLength, final String value) {

        super ();

        setMaxLength (maxLength);

        setVisibleLength (visibleLength);

        // Runs after both lengths are set; only maxLength affects truncation.
        setValue (value);
    }
}
