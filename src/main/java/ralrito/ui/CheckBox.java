package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * The value is always "checked" or "unchecked". Any other string is stored as "unchecked".
 */
public class CheckBox extends AbstractInput
{
    public final static String CHECKBOX_CHECKED = "checked";
    public final static String CHECKBOX_UNCHECKED = "unchecked";

    private String text = "";

    /**
     * Sets the text attribute of this component for rendering purposes.
     * @param text The text attribute of the component.
     */
    final public void setText (String text)
    {
        // Null text is ignored and the previous text is kept.
        if (text == null)
        {
            return;
        }
        this.text = text;
    }


    /**
     * Get the text attribute of this component.
     * @return text The text attribute of this component.
     */
    public String getText()
    {
        return text;
    }

    /**
     * Get whether the checkbox is currently checked.
     * @return True if the input is "checked", false otherwise.
     */
    public boolean isChecked()
    {
        return getValue().equals (CHECKBOX_CHECKED);
    }

    /**
     * Set whether the checkbox is currently checked.
     * @param checked The checked attribute of this component.
     */
    public void setChecked (boolean checked)
    {
        if (checked)
        {
            setValue (CHECKBOX_CHECKED);
        }
        else
        {
            setValue (CHECKBOX_UNCHECKED);
        }
    }

    /**
     * Set whether the checkbox is currently checked.
     * @param checked The checked attribute of this component.
     */
    public void setChecked (int checked)
    {
        // Any nonzero int counts as checked, for example 1, 2 or -1.
        setChecked (checked != 0);
    }


    /**
     * Get checkbox value.
     * @return value of the checkbox.
     */
    public String getValue()
    {
        return super.getValue();
    }


    /**
     * Set checkbox value.
     * @param aValue The value of the checkbox component.
     */
    final public void setValue (String aValue)
    {
        // A null value throws NullPointerException here, whereas AbstractInput.setValue turns null
        // into an empty string.
        if (aValue.equals (CHECKBOX_CHECKED) ||
            aValue.equals (CHECKBOX_UNCHECKED))
        {
            super.setValue (aValue);
        }
        else
        {
            // Any other string, such as "on" or "", is stored as unchecked.
            super.setValue (CHECKBOX_UNCHECKED);
        }
    }

    public void setValues (String[] values)
    {
        if (values == null)
        {
            return;
        }
        if (values.length <= 0)
        {
            return;
        }
        if (values[0] == null)
        {
            return;
        }
        else if (values[0].equals (getValue()))
        {
            return;
        }
        // oldValue is captured before setValue so the event can carry both the old and the new
        // state.
        String oldValue = getValue();
        if (oldValue.equals (values[0]) == true)
        {
            return;
        }
        // An unrecognised submitted string is stored as unchecked. The event then reports the
        // stored value, not the submitted one.
        setValue (values[0]);
        // The event is built only when at least one listener is registered.
        if (Attribute.getValueChangedHandler (this).getListenerCount() > 0)
        {
            Attribute.getValueChangedHandler (this).process (
                new ValueChangedEvent (this, getValue(), oldValue));
        }
    }

    public Object setAttribute (String attributeName, Object attribute)
    {
        if (StringUtils.isBlank (attributeName) == true)
        {
            return null;
        }
        else if (isEditable() == true &&
                 attributeName.equals
                 ("command-no-data") == true)
        {
            // Treated as an unchecked submission. It is skipped while the box is not editable, so
            // a read-only box keeps its state.
            setValues (new String[]{CHECKBOX_UNCHECKED});
            return null;
        }
        else if (attributeName.equals
                 ("command-serialize") == true)
        {
            ((ComponentVisitor) attribute).visit (this);
            return null;
        }
        return super.setAttribute (attributeName, attribute);
    }

    /**
     * Default Constructor.
     */
    public CheckBox()
    {
        // Start unchecked, because AbstractInput's default empty value is not a valid checkbox
        // value.
        setValue (CHECKBOX_UNCHECKED);
    }

    /**
     * Constructor.
     * Convenience method for creating a text for a label.
     * @param text the text content as a String object.
     */
    public CheckBox (String text)
    {
        setValue (CHECKBOX_UNCHECKED);
        setText (text);
    }
}
