package ralrito.ui;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;

/**
 * Models a text component.
 *
 */
public class Label extends Component {

    private String text = "";
    private int wrapLength = 0;


    /**
     * Returns the plain-text contents of this label.
     *
     * @return contents of this label.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the plain-text contents of the label.
     *
     * @param text new contents of the label
     */
    public final void setText(String text) {
        // Null is stored as an empty string, so getText never returns null.
        if (text == null) {
            this.text = "";
        } else {
            this.text = text;
        }
    }


    /**
     * The value is read back through the "integer-wrap-length" attribute; 0 is the default.
     */
    public final void setPreserveFormatting(int wrapLength) {
        if (wrapLength < 0) throw new IllegalArgumentException(
            "Label wrap length can not be negative: " + wrapLength);
        this.wrapLength = wrapLength;
    }


    /**
     * Feature method to retrieve class features.
     *
     * @param attributeName Feature name
     * @return Feature object
     */
    public Object getAttribute(String attributeName) {

        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        // Attributes known to the superclass take precedence over the wrap length.
        Object attribute = super.getAttribute(attributeName);

        if (!ObjectUtils.isNull(attribute)) {
            return attribute;
        }

        else if (attributeName.equals("integer-wrap-length")) {
            // A new Integer is boxed on every call.
            return new Integer(wrapLength);
        }

        return null;
    }


    /**
     * Feature method to set properties of labels.
     *
     * @param attributeName feature name
     * @param attribute feature object
     */
    public Object setAttribute(String attributeName, Object attribute) {

        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        // The value must be a ComponentVisitor, or the cast fails.
        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
            return null;
        }

        else {
            return super.setAttribute(attributeName, attribute);
        }
    }


    /**
      * Constructor
      */

    public Label() {
        super();
    }

    /**
      * Constructor
      * @param text Text
      */
    public Label(String text) {
        setText(text);
    }
}
