package ralrito.service.ui;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.ui.Panel;
import ralrito.util.StringUtils;

/**
 *
 * A panel that hands itself to a ComponentVisitor when the
 * "command-serialize" attribute is set.
 */
public class ContentPanel extends Panel {

    /**
     * Sets an attribute; "command-serialize" makes the supplied visitor
     * visit this panel instead of storing the value.
     */
    public final Object setAttribute(String attributeName, Object attribute)
    {
        // A blank name returns null without reaching the superclass.
        if (StringUtils.isBlank(attributeName))
            return null;
        // The match is case-sensitive. For this name the value must be a ComponentVisitor, or the
        // cast throws. Nothing is stored, and null is returned.
        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
        }
        else
            return super.setAttribute(attributeName, attribute);
        return null;
    }
}
