package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.InputName;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * RadioButton is like {@link CheckBox} with a difference that radio buttons
 * can be organized into groups; those groups consisting of two or more radio
 * buttons,  where you can select only one of several items so that other
 * radio button within the same group must remain deselected.
 */
public class RadioButton extends AbstractInput {

    /**
     * String that represents an RadioButton selected state.
     */
    public static final String RADIOBUTTON_SELECTED = "selected";
    /**
     * String that represents an RadioButton deselected state.
     */
    public static final String RADIOBUTTON_UNSELECTED = "unselected";
    // RadioButton's text (title)
    private String text = "";
    // Value that identifies a group that RadioButton belongs to; RadioButton can
    // belong to only one group.
    private InputName inputGroupName = new InputName ("vlti-rb-", "radio");

    /**
     * Sets RadioButton's text to <code>text</code>.
     *
     * @param text RadioButton text.
     */
    public final void setText (final String text) {

        if (text == null) {
            return;
        }

        this.text = text;
    }

    /**
     * Returns RadioButton's text.
     *
     * @return RadioButton's text.
     */
    public String getText () {

        return text;
    }

    /**
     * Returns <code>true</code> if RadioButton is selected, otherwise
     * <code>false</code> is returned.
     *
     * @return <code>true</code> if RadioButton is selected, otherwise <code>false</code> is returned.
     */
    public boolean isSelected () {

        // Only the exact RADIOBUTTON_SELECTED string reads as selected; any other stored value
        // reads as deselected.
        return getValue ().equals (RADIOBUTTON_SELECTED);
    }

    /**
     * Sets RadioButton to selected state if selected is <code>true</code>, or sets RadioButton
     * to deselected state if selected is <code>false</code>.
     *
     * @param selected Sets RadioButton selected state.
     */
    public void setSelected (final boolean selected) {

        if (selected) {
            setValue (RADIOBUTTON_SELECTED);
        } else {
            setValue (RADIOBUTTON_UNSELECTED);
        }
    }

    /**
     * Sets RadioButton to selected state if selected is not equal to zero or
     * sets RadioButton to deselected state if selected is equal to zero.
     *
     * @param selected Sets RadioButton selected state.
     */
    public void setSelected (final int selected) {

        // Any nonzero value selects, so both -1 and 2 select the button.
        setSelected (selected != 0);
    }

    /**
     * Returns <code>RADIOBUTTON_SELECTED</code> string if RadioButton selected state
     * is selected and <code>RADIOBUTTON_UNSELECTED</code> if RadioButton selected state
     * is deselected.
     *
     * @return <code>RADIOBUTTON_SELECTED</code> or <code>RADIOBUTTON_UNSELECTED</code> string if RadioButton is selected or deselected.
     */
    public String getValue () {

        return super.getValue ();
    }

    /**
     * Sets RadioButton's state to one of allowed states, that can be either
     * selected or deselected. Allowed values are <code>RADIOBUTTON_SELECTED</code>
     * or <code>RADIOBUTTON_UNSELECTED</code>; any other value deselects the RadioButton.
     * To set the state from a boolean, use <code>setSelected()</code> methods instead.
     *
     * @param aValue Allowed values are <code>RADIOBUTTON_SELECTED</code> or <code>RADIOBUTTON_UNSELECTED</code>
     * @see #setSelected
     */
    public final void setValue (String aValue) {

        // aValue must not be null, because equals is called on it.
        if (!aValue.equals (RADIOBUTTON_SELECTED) && !aValue.equals (RADIOBUTTON_UNSELECTED)) {

            // Unknown strings deselect instead of throwing, so a submitted "on" leaves the button
            // unselected.
            super.setValue (RADIOBUTTON_UNSELECTED);

            return;
        }

        super.setValue (aValue);
    }

    /**
     * Used by framework to set RadioButton's state.
     *
     * @param values Only the first value is used; it should be <code>RADIOBUTTON_SELECTED</code>
     *               or <code>RADIOBUTTON_UNSELECTED</code>.
     * @see #setValue
     * @see #setSelected
     */
    public void setValues (final String[] values) {

        if (values == null)
            return;

        if (values.length <= 0)
            return;

        if (values[0] != null && !values[0].equals (getValue ())) {

            String oldValue = getValue ();

            if (oldValue.equals (values[0])) {

                return;
            }

            // setValue normalizes unknown strings, so the event carries the stored state, not the
            // raw submitted string.
            setValue (values[0]);

            // The event object is built only when at least one listener is registered.
            if (Attribute.getValueChangedHandler (this).getListenerCount () > 0)

                Attribute.getValueChangedHandler (this).process (new ValueChangedEvent (this, getValue (), oldValue));
        }
    }

    /**
     * Returns group name for this RadioButton. Group name is alphanumeric
     * string that is used to logically group multiple related RadioButtons.
     *
     * @return RadioButton group name.
     * @see #setGroupName
     */
    public String getGroupName () {

        // Returns only the ID part of the InputName; the full form input name comes from
        // getAttribute("string-radio-group").
        return inputGroupName.getID ();
    }

    /**
     * Sets logical group name for this RadioButton.
     * Group name is used to group multiple RadioButton so that only
     * single RadioButton in a group can be selected. Empty string "" or null are not allowed.
     *
     * @param groupName RadioButton's logical group name.
     * @throws IllegalArgumentException If <code>groupName</code> is blank or null.
     * @see #getGroupName
     */
    public void setGroupName (final String groupName) {

        // Checked before the InputName is touched, so a rejected name leaves the current group
        // unchanged.
        if (StringUtils.isBlank (groupName))
            throw new IllegalArgumentException ("Group name can not be blank or null");

        inputGroupName.setID (groupName);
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

        if (attributeName.equals ("command-serialize")) {

            // this setAttribute call is in fact calling Component.accept() method.
            ((ComponentVisitor) attribute).visit (this);

            return null;
        }

        // An unselected radio button sends nothing in an HTML form submission. For editable
        // buttons, a missing submission therefore means deselection. Routing it through setValues
        // notifies listeners when a selected button becomes unselected.
        if (isEditable() && attributeName.equals("command-no-data")) {

            // no data was submitted for this component, so it is deselected.
            setValues(new String[]{RADIOBUTTON_UNSELECTED});

            return null;
        }

        return super.setAttribute (attributeName, attribute);
    }

    /**
     * Return variable that identifies static attribute.
     *
     * @param attributeName Attribute name.
     * @return <code>Object</code> that identifies attribute or null.
     */
    public Object getAttribute (final String attributeName) {

        // attributeName must not be null here: unlike setAttribute, there is no blank check before
        // equals. Buttons with the same group name return the same input name, which is what
        // groups them on the form.
        if (attributeName.equals ("string-radio-group"))

            return inputGroupName.getInputName ();

        return super.getAttribute (attributeName);
    }

    public String toString () {

        return "RadioButton{" +
                "text='" + text + "'" +
                ", inputGroupName=" + inputGroupName +
                "}";
    }

    /**
     * Creates deselected RadioButton with initially empty text.
     */
    public RadioButton () {

        super ();

        // Starts in a defined state, so isSelected and getValue read a constant from the
        // beginning.
        setValue (RADIOBUTTON_UNSELECTED);
    }

    /**
     * Creates a RadioButton with text <code>text</code>.
     *
     * @param text RadioButton text.
     */
    public RadioButton (final String text) {

        super ();

        setText (text);
    }
}
