package ralrito.service.ui;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ralrito.service.Attribute;
import ralrito.ui.Button;
import ralrito.ui.Input;
import ralrito.ui.Panel;

/**
 * The input reset handler resets the buttons referenced by the request
 * parameters.
 *
 */
public final class InputResetHandler implements Serializable {

    /** Serial version UID. */
    static final long serialVersionUID = -8389654870926798326L;

    private Panel container = null;

    /**
     * Protected constructor.
     */
    protected InputResetHandler() {
        // container stays null here, so process does nothing.
        super();
    }

    /**
     * Constructor.  Set the root container for the button search.
     *
     * @param container
     * 		The root container for this reset handler.
     */
    public InputResetHandler(Panel container) {
        super();
        this.container = container;
    }

    /**
     * Iterate through the supplied parameters and clear the state of any
     * <b>Button</b> objects referenced.
     *
     * @param events
     * 		A Map contain all of the request parameters.
     */
    public void process(Map events) {
        if (container == null) {
            return;
        }

        Set set = events.keySet();
        Iterator iter = set.iterator(); 
        while (iter.hasNext()) {
            // Keys must be Strings. Names are lower-cased before the prefix check, so "VLTI-"
            // matches too, and the lower-cased name is what is looked up.
            String paramName = ((String)iter.next()).toLowerCase();
            if (paramName.startsWith("vlti-")) {
                Input field = Attribute.findInput(
                        container, paramName);
                // Only Button inputs are reset; other matching inputs are left as they are.
                if (field != null && field instanceof Button) {
                    Attribute.resetButton((Button)field);
                }
            }
        }
    }
}
