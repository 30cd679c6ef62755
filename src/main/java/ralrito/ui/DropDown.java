package ralrito.ui;

import java.util.Arrays;
import java.util.List;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.DropDownSelectedEventHandler;
import ralrito.service.ui.DropDownSelectedEventImpl;
import ralrito.service.ui.ListBoxHandler;
import ralrito.service.ui.ValueChangedHandler;
import ralrito.util.StringUtils;

/**
 * A DropDown is an input component that presents a drop-down menu. A built-in
 * mechanism is made available to control the current selected value of the drop-down.
 */
public class DropDown extends AbstractInput {
    /** Serialization version. */
    private static final long serialVersionUID = 6013137588571220757L;

    /**
     * Multi-select is turned off in the constructor. getSelection relies on this and reads only
     * the first selected index.
     */
    private final ListBoxHandler listboxHandler = new ListBoxHandler();
    private final DropDownSelectedEventHandler dropDownSelectedEventHandler = new DropDownSelectedEventHandler();

    /** Results of the last selection event processing; null if none */
    private List selectedEventResults = null;

    /**
     * Retrieves the item at a specified index.
     *
     * @param index the index
     * @return the {@link String} at the specified index
     */
    public String getItem(int index) {
        return listboxHandler.getItem(index);
    }

    /**
     * Adds an item to the drop-down.
     *
     * @param item the {@link String} item to add
     * @return the same instance of the {@link DropDown} enabling the developer
     *         to chain additional DropDown operations to the addItem call
     */
    public DropDown addItem(String item) {
        listboxHandler.addItem(item);
        return this;
    }

    /**
     * Removes an item from the drop-down.
     *
     * @param item the {@link String} item to remove
     * @return the removed {@link String} item
     */
    public String removeItem(String item) {
        return listboxHandler.removeItem(item);
    }

    /**
     * Programmatically sets the selected item on the drop-down. The selection
     * occurs both on the client and on the server.
     *
     * @param index the index to be selected
     */
    public void setSelection(int index) {
        listboxHandler.setSelection(index, true);
    }

    /**
     * Programmatically sets the selected item in the drop-down menu. The
     * selection occurs both on the client and on the server.
     *
     * @param item the {@link String} of the menu item to be selected
     * @return the index of the item that is selected
     */
    public int setSelection(String item) {
        return listboxHandler.setSelection(item, true);
    }

    /**
     * Returns the current selected item's index. If no item is currently
     * selected, the drop-down defaults to the first item. If no items are
     * available for the drop-down, the value -1 is returned.
     *
     * @return the index indicating the currently selected item's position;
     *         if there are no items, this method returns -1
     * @see #setSelection(int)
     * @see #setSelection(String)
     */
    public int getSelection() {
        // This getter can change state. With items but no selection it selects index 0 and returns
        // 0. With no items it returns -1.
        int[] selections = listboxHandler.getSelectedIndexes();
        if (selections.length <= 0) {
            if (getItemCount() <= 0)
                return -1;
            setSelection(0);
            return 0;
        }
        return selections[0];
    }

    /**
     * Returns the number of items in the drop-down.
     *
     * @return the number of items in the drop-down
     */
    public int getItemCount() {
        return listboxHandler.getItemCount();
    }

    /**
     * Clears the contents of the drop-down.
     */
    public void clear() {
        listboxHandler.clear();
    }

    /**
     * Sets values on the server. Used with synchronous & asynchronous requests.
     *
     * @param values
     *            the values to set on the server.
     */
    public void setValues(String[] values) {
        // A null array, an empty array or a null first value is ignored.
        if (values == null || values.length <= 0 || values[0] == null)
            return;

        int selection = -1;
        try {
            // A non-numeric value leaves the selection at -1, and that is still passed to
            // setSelection.
            selection = Integer.parseInt(values[0]);
        } catch (NumberFormatException nfe) {
            // do nothing
        }

        final int[] newSelectedIndexes = new int[1];
        newSelectedIndexes[0]  = selection;

        final int[] oldSelectedIndexes = new int[1];
        // This is read before setSelection. If nothing was selected yet, the read itself selects
        // 0, so the old index becomes 0.
        oldSelectedIndexes[0] = getSelection();

        setSelection(selection);

        // The selection event runs only with listeners and a second value of "ss". It runs before
        // the change check, so it fires even when the index is unchanged.
        if (dropDownSelectedEventHandler.getListenerCount() > 0) {
            // process the selection event only when the client marked it
            if (values.length >= 2 && values[1].equals("ss")) {
                // The results are kept for the "object-input-attribute-results" attribute. They
                // keep their previous value when no event is processed.
                selectedEventResults = dropDownSelectedEventHandler.process(new DropDownSelectedEventImpl(this));
            }
        }

        // This compares the requested index with the old one, not the resulting selection. For
        // example, old 2 and posted "2" raise no change event.
        if (Arrays.equals(newSelectedIndexes, oldSelectedIndexes)) {
            return;
        }

        final ValueChangedHandler valueChangedHandler = Attribute.getValueChangedHandler(this);

        // A ValueChangedEvent is built only when someone listens. It carries single-element index
        // arrays.
        if (valueChangedHandler.getListenerCount() > 0) {
            valueChangedHandler.process(new ValueChangedEvent(this, newSelectedIndexes, oldSelectedIndexes));
        }
    }

    /**
     * Returns the value of currently selected item in this drop-down.
     *
     * @return a new <code>String</code> containing the value of currently selected item
     */
    public String getValue() {
        // For an empty drop-down, getSelection returns -1, and -1 is passed to getItem.
        return getItem(getSelection());
    }

    /**
     * Sets the value of currently selected item in this drop-down.
     *
     * @param aValue a value to set on the dropdown; the method selects the item
     *        from the dropdown that matches the value
     */
    public final void setValue(String aValue) {
        // The index returned by setSelection(String) is discarded.
        setSelection(aValue);
    }

    /**
     * Allows the subscription of a listener by the developer. Listeners enable the
     * processing of a client-side event in a synchronous or asynchronous way. On
     * the server, the developer may implement the dropDownSelected method
     * to return a Result for the event triggered
     *
     * @param menuSelectedListener the listener object to register
     */
    public void addListener(final DropDownSelectedListener menuSelectedListener) {
        dropDownSelectedEventHandler.addEventListener(menuSelectedListener);
    }

    /**
     * Reports if the selection event handler has listeners.
     *
     * @return <code>true</code> if the handler has listeners;
     *         <code>false</code> otherwise
     */
    public boolean selectedEventHandlerHasListeners() {
        return(dropDownSelectedEventHandler.getListenerCount()>0);
    }

    /**
     * Sets component attribute.
     *
     * @param attributeName attribute name
     * @param attribute attribute object
     * @return <code>null</code>
     */
    public Object setAttribute(String attributeName, Object attribute) {
        if (StringUtils.isBlank(attributeName))
            return null;

        // "command-serialize" hands this drop-down to the visitor. Every other name goes to the
        // superclass.
        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor) attribute).visit(this);
        } else {
            return super.setAttribute(attributeName, attribute);
        }

        return null;
    }

    /**
     * Get internal component features (used by ComponentFactory).
     *
     * @param featureName internal feature name; supported types:
     *
     * <ol>
     *   <li> object-input-attribute-results
     *   <li> command-component-style (inherited from Component)
     *   <li> string-component-id (inherited from Component)
     *   <li> integer-component-id (inherited from Component)
     * </ol>
     *
     * @return <code>null</code> if component does not have the specified feature;
     *         an <code>Object</code> component feature otherwise
     */
    public Object getAttribute(String featureName) {
        // return the results from the selection event
        if (featureName.equals("object-input-attribute-results"))
            return selectedEventResults;

        // Keys other than the results key fall through to the Component attributes.
        return super.getAttribute(featureName);
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DropDown{");

        sb.append("listboxHandler=").append(listboxHandler).append(", ");
        sb.append("dropDownSelectedEventHandler=").append(dropDownSelectedEventHandler).append(", ");
        sb.append("selectedEventResults=").append(selectedEventResults).append("}");

        return sb.toString();
    }

    /**
     * Class constructor. Default constructor.
     */
    public DropDown() {
        // Single selection is set here once, for every instance.
        listboxHandler.enableMultiSelect(false);
    }
}
