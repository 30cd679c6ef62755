package ralrito.ui;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Raw is a component which represents a direct output to the web container's
 * response object. No other component tag but raw tag can be used inside raw
 * content.
 * Avoid using <code>Raw</code> component when possible. Use <code>setVisible</code>
 * method  to hide or show optional content on a page, instead of accessing response
 * object directly.
 */
public abstract class Raw extends Component {

    /**
     * Get raw content.
     *
     * @return Raw content
     */
    public abstract StringBuffer getContent ();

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

        // Blank attribute names are ignored and return null without reaching the superclass.
        if (StringUtils.isBlank (attributeName)) {
            return null;
        }

        // Serialization is done by handing this component to the visitor; the attribute must be a
        // ComponentVisitor, or the cast throws ClassCastException.
        if (attributeName.equals ("command-serialize")) {

            // this setAttribute call is in fact calling Component.accept() method.
            ((ComponentVisitor) attribute).visit (this);

            return null;
        }

        return super.setAttribute (attributeName, attribute);
    }
}
