/*
 * Base for form inputs: it holds a string value, editable and disabled flags, a handler collecting
 * value-changed listeners, and an input name that is either set explicitly or built from the
 * component ID on the first getName call. Parent panel changes made through setAttribute keep that
 * panel's input registry in step, and each subclass decides in setValues how submitted strings
 * become its value.
 */
package ralrito.ui;

import java.net.URLEncoder;

import ralrito.service.Attribute;
import ralrito.service.InputName;
import ralrito.service.ui.ValueChangedHandler;
import ralrito.util.StringUtils;

public abstract class AbstractInput extends Component implements Input
{
    /**
     * Null until setName or the first getName call; a later setName replaces a generated name.
     */
    private InputName inputName = null;
    private String value = "";
    private ValueChangedHandler valueChangedHandler = new ValueChangedHandler();
    private boolean editable = true;
    private boolean disabled = false;

    public String getName()
    {
        if (inputName == null)
        {
            generateName();
        }
        return inputName.getInputName();
    }

    public void setName(String name)
    {
        validateInputName(name);
        // Validation sees the raw string, then the stored name is trimmed, lower-cased and
        // URL-encoded, so " First Name " becomes "first+name".
        generateName(URLEncoder.encode(name.trim().toLowerCase()));
    }

    private void validateInputName(String name)
    {
        //validate inputName  
        if (StringUtils.isNull(name))
        {
            throw new IllegalArgumentException(
                    "Input name can not be null");
        }
        if (StringUtils.isBlank(name))
        {
            throw new IllegalArgumentException(
                    "Input name can not be blank");
        }
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String aValue)
    {
        if (aValue == null)
        {
            aValue = "";
        }
        // Null is stored as the empty string, so getValue in this class never returns null.
        value = aValue;
    }

    private void generateName()
    {
        inputName = new InputName(Attribute.getComponentIDAsString(this));
    }

    private void generateName(String name)
    {
        inputName = new InputName(name);
    }

    public void addListener(ValueChangedListener vcl)
    {
        valueChangedHandler.addEventListener(vcl);
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    public boolean isDisabled()
    {
        return disabled;
    }

    public Object getAttribute (String featureName)
    {
        // Any other key goes to Component; a null key throws from equals.
        if (featureName.equals
                ("boolean-value-changed-handler") == true)
        {
            return valueChangedHandler;
        }
        return super.getAttribute(featureName);
    }

    public Object setAttribute (String featureName, Object featureValue)
    {
        //if we're unsetting
        if (featureName.equals("object-parent-panel") == true &&
                featureValue == null)
        {
            // Unregistering is done before super.setAttribute receives the null, so getParent is
            // called ahead of that change; a new panel, by contrast, is registered only after
            // super.setAttribute has stored it.
            getParent ().unregisterInput (this);
        }
        super.setAttribute(featureName, featureValue);
        if (featureName.equals("object-parent-panel") == true)
        {
            Panel panel = (Panel) featureValue;
            if (panel != null)
            {
                panel.registerInput (this);
            }
        }
        // Always returns null, whatever super.setAttribute returned.
        return null;
    }

    public String toString()
    {
        return new StringBuffer()
                .append("AbstractInput{")
                .append("disabled=")
                .append(disabled)
                .append(", editable=")
                .append(editable)
                .append(", inputName=")
                .append(inputName)
                .append(", value='")
                .append(value)
                .append("'")
                .append(", valueChangedHandler=")
                .append(valueChangedHandler)
                .append("} ")
                .append(super.toString())
                .toString();
    }

    abstract public void setValues(String[] values);

    protected AbstractInput() {}
}
