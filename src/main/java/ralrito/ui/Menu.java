/*
 * Models a menu input that reacts to a submitted value. A non-empty first value fires a
 * value-changed event and then runs the registered menu-selected listeners, whose results are kept
 * and later returned through getAttribute. Listeners are added with addListener. The
 * setEventHandle override refuses onClick, so string-onclick-handle is the route that sets it, by
 * calling the superclass setter directly.
 */
package ralrito.ui;

import java.util.List;
import java.util.Properties;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.MenuSelectedEventHandler;
import ralrito.service.ui.MenuSelectedEventImpl;
import ralrito.util.StringUtils;

/**
 *Models a menu in a viewlet view.
 *
 */
public class Menu extends AbstractInput {

    /**
     * Holds the listeners added through addListener; it is processed once for each value that
     * setValues accepts.
     */
    private MenuSelectedEventHandler menuSelectedEventHandler = new MenuSelectedEventHandler();
    
    private String text = null;
    private Properties props = null;
    /**
     * Stays null until setValues accepts a value, then holds the latest listener results for the
     * object-input-attribute-results feature.
     */
    private List selectedEventResults = null;

    /**
     * Sets the text of this menu.
     *
     * @param text menu text
     */
    public void setText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Menu text is null. Menu text can not be set to " +
                                               "null");
        }

        this.text = text;
    }

    /**
     * Returns the text of this menu.
     *
     * @return menu text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the context parameters of this menu.
     *
     * @param parameters menu parameters
     */
    public void setProperties(Properties parameters) {
        if (parameters == null) {
            throw new IllegalArgumentException("Menu parameters are null. Menu parameters can " +
                                               "not be set to " +
                "null");
        }

        this.props = parameters;
    }

    /**
     * Only values[0] is used. A null array, an empty array, a null first entry or an empty first
     * string each return early and leave the stored results unchanged.
     */
    public void setValues(String[] values) {

        if ((values == null)) {
            return;
        }

        if (values.length <= 0) {
            return;
        }

        else if ((values[0] == null)) {
            return;
        } else if (values[0].length() <= 0) {
        	return;
        }

        // The value-changed event goes out before the menu listeners run, and its old value is
        // always the empty string.
        Attribute.getValueChangedHandler(this).process(new ValueChangedEvent(
                this, values[0], ""));
        // Overwrites the earlier results, so getAttribute sees only the latest selection's
        // results.
        selectedEventResults = this.menuSelectedEventHandler.process(new MenuSelectedEventImpl(this));
    }

    /**
     * Feature method for setting properties of menus.
     *
     * @param attributeName feature name
     */
    public Object setAttribute(String attributeName, Object attribute) {

        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
            return null;
        }
        else if (attributeName.equals("string-onclick-handle")) {
        	// Goes to the superclass setter directly because this class's own setEventHandle
        	// refuses onClick.
        	super.setEventHandle("onClick", (String)attribute);
        	return null;
        }

        else {
            return super.setAttribute(attributeName, attribute);
        }
    }

    /**
     * Feature method for accessing class features.
     *
     */
    public Object getAttribute(String featureName) {

        // There is no blank check here, so a null featureName throws NullPointerException.
        if (featureName.equals("object-input-attribute-results")) {
            return selectedEventResults;
        }

        return super.getAttribute(featureName);
    }

    public void addListener(MenuSelectedListener menuSelectedListener) {
        this.menuSelectedEventHandler.addEventListener(menuSelectedListener);
    }

    public void setEventHandle(String handleName, String handle) {
        // The name is lower-cased before comparing, so onclick, ONCLICK and onClick are all
        // refused. Blank names pass on to the superclass.
        if ((!StringUtils.isBlank(handleName)) && handleName.toLowerCase().equals("onclick")) {
            throw new IllegalArgumentException("Menu doesn't support setting onClick handle.");
        }

        super.setEventHandle(handleName, handle);
    }
    /**
     * Constructor
     * @param text Text
     */
    public Menu(String text) {
        // A null text makes construction fail with IllegalArgumentException from setText.
        setText(text);
    }

    /**
     * Constructor
     * @param text Text
     * @param props Properties
     */
    public Menu(String text, Properties props) {
        setText(text);
        setProperties(props);
    }
}
