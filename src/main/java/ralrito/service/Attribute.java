/*
 * Holds the attribute key strings used with Component.getAttribute and setAttribute, plus static
 * helpers that read or write those keys on specific component types. Reads cast the stored value
 * to the expected type, so a value of another type fails with ClassCastException. Commands such as
 * serialize, find-input and reset-button travel through setAttribute as well; the component acts
 * on the key, and for find-input the return value is the result. For example, CustomComponent
 * treats command-serialize by calling visit on the passed visitor with itself and returns null.
 */
package ralrito.service;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.ComponentStyle;
import ralrito.service.ui.LayoutManager;
import ralrito.service.ui.ValueChangedHandler;
import ralrito.ui.AbstractInput;
import ralrito.ui.Component;
import ralrito.ui.Flow;
import ralrito.ui.Input;
import ralrito.ui.Label;
import ralrito.ui.Menu;
import ralrito.ui.OrderedList;
import ralrito.ui.Panel;
import ralrito.ui.Tierlet;
import ralrito.ui.Window;

/**
 * This class defines the string constants that are used for creating
 * the attribute objects that are set on the component objects or read
 * from the component objects.
 *
 */
public final class Attribute {

	public static final String BOOLEAN_HAS_INPUTS="boolean-has-inputs";

	public static final String BOOLEAN_IS_NEW="boolean-is-new";

	public static final String COMMAND_NO_DATA="command-no-data";

	/**
	 * The value sent under this key must be a ComponentVisitor; CustomComponent casts it and calls
	 * visit with itself instead of storing it.
	 */
	public static final String COMMAND_SERIALIZE="command-serialize";

	/**
	 * Although named as a command, getComponentStyle reads this key through getAttribute rather
	 * than sending it through setAttribute.
	 */
	public static final String COMMAND_GET_COMPONENT_STYLE="command-component-style";

	public static final String COMMAND_FIND_INPUT="command-find-input";

	public static final String COMMAND_RESET_BUTTON="command-reset-button";

	public static final String INTEGER_WRAP_LENGTH="integer-wrap-length";

	public static final String INTEGER_WIDTH="integer-width";

    public static final String INTEGER_COMPONENT_ID="integer-component-id";

	public static final String OBJECT_COMPONENT_LIST="object-component-list";

	public static final String OBJECT_COMPONENT_STYLE="object-component-style";

	/**
	 * The key string differs from the constant's name; getExecuteResult reads the value under it
	 * as a List.
	 */
	public static final String OBJECT_INPUT_EXECUTE_RESULTS="object-input-attribute-results";

	public static final String OBJECT_INPUTS="object-inputs";

	public static final String OBJECT_LAYOUT_MANAGER="object-layout-manager";

	public static final String OBJECT_PARAMETERS="object-parameters";

	public static final String OBJECT_PARENT_PANEL="object-parent-panel";

	public static final String OBJECT_SERVER_TIERLET_CONTEXT="object-tierlet-context";

	public static final String OBJECT_TIERLET_TOP_WINDOW="object-tierlet-top-window";

	/**
	 * The key string starts with boolean-, yet getValueChangedHandler casts the value under it to
	 * ValueChangedHandler.
	 */
	public static final String OBJECT_VALUE_CHANGED_HANDLER="boolean-value-changed-handler";

	/**
	 * The request handle to be used for invoking this component.
	 */
	public static final String STRING_ONCLICK_HANDLE="string-onclick-handle";

    /**
     * String form of the component ID; the Integer form is stored under INTEGER_COMPONENT_ID and
     * read separately.
     */
    public static final String STRING_COMPONENT_ID="string-component-id";

    public static final String STRING_RADIO_GROUP="string-radio-group";

    public static void setTierletIsNew(Tierlet tierlet, Boolean value) {
		tierlet.setAttribute(BOOLEAN_IS_NEW,value);
	}

	public static void setParent(Component component, Panel parent) {
		component.setAttribute(OBJECT_PARENT_PANEL,parent);
	}

	public static void setWidth(Component component, int width) {
		// The int is boxed before storing; getWrapLength shows the matching unboxing pattern used
		// for integer keys.
		component.setAttribute(INTEGER_WIDTH,new Integer(width));
	}

	public static ValueChangedHandler getValueChangedHandler(AbstractInput abstractInput) {
		return (ValueChangedHandler)abstractInput.getAttribute(OBJECT_VALUE_CHANGED_HANDLER);
	}

	public static ComponentStyle getComponentStyle(Component component) {
		return (ComponentStyle)component.getAttribute(COMMAND_GET_COMPONENT_STYLE);
	}

	public static LayoutManager getLayoutManager(Panel panel) {
		return (LayoutManager)panel.getAttribute(OBJECT_LAYOUT_MANAGER);
	}

	public static int getWrapLength(Label label) {
		// Unboxes directly, so a label with no wrap length set makes this throw
		// NullPointerException instead of returning a default.
		return ((Integer)label.getAttribute(INTEGER_WRAP_LENGTH)).intValue();
	}

	public static Collection getComponentList(Flow flow) {
		return (Collection)flow.getAttribute(OBJECT_COMPONENT_LIST);
	}

	public static Collection getComponentList(OrderedList orderedList) {
		// Flow and OrderedList share the same key, so both overloads read the same attribute.
		return (Collection)orderedList.getAttribute(OBJECT_COMPONENT_LIST);
	}

	public static Window getTopWindow(Tierlet tierlet) {
		return (Window)tierlet.getAttribute(OBJECT_TIERLET_TOP_WINDOW);
	}

	public static void serialize(Component comp, ComponentVisitor serializer) {
		// Serialization is a setAttribute call carrying the visitor, so each component type
		// decides which visit overload receives it.
		comp.setAttribute(Attribute.COMMAND_SERIALIZE, serializer);
	}

	public static Input findInput(Component comp, String inputName) {
        // The input name is sent as the value, and whatever the component returns from
        // setAttribute is cast to Input; a null return gives null.
        return (Input)comp.setAttribute(Attribute.COMMAND_FIND_INPUT, inputName);
	}

    public static void setOnClickHandle(Menu menu, String handleValue) {
        menu.setAttribute(STRING_ONCLICK_HANDLE, handleValue);
    }

    public static String getComponentIDAsString(Component component) {
        return (String)component.getAttribute(Attribute.STRING_COMPONENT_ID);
    }

    public static Integer getComponentID(Component component) {
        return (Integer)component.getAttribute(Attribute.INTEGER_COMPONENT_ID);
    }

    public static Boolean hasInputs(Component comp) {
        Boolean hasInputs=(Boolean)comp.getAttribute(Attribute.BOOLEAN_HAS_INPUTS);
        // A missing attribute reads as FALSE, so callers never get null from this method.
        if (hasInputs == null)
            return Boolean.FALSE;
        else
            return hasInputs;
    }

    public static void resetButton(Component comp) {
        // The command key alone triggers the reset; the null value carries no data.
        comp.setAttribute(Attribute.COMMAND_RESET_BUTTON,null);
    }

    public static  List getExecuteResult(Component comp) {
        return (List)comp.getAttribute(Attribute.OBJECT_INPUT_EXECUTE_RESULTS);
    }

    public static Map getInputs(Component panel) {
        return (Map)panel.getAttribute(Attribute.OBJECT_INPUTS);
    }

}
