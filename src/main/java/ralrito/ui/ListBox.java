package ralrito.ui;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.ListBoxHandler;
import ralrito.util.StringUtils;

/**
 * Models a list box control in a viewlet user interface (UI).
 *
 */
public class ListBox extends AbstractInput {

    private static final long serialVersionUID = 1201642450950350094L;
    /**
     * All items, selections and the multiselect flag live in this handler; the list box methods
     * delegate to it.
     */
    private ListBoxHandler listboxHandler = new ListBoxHandler();
    /**
     * Five visible rows by default; setVerticalSize keeps the value above zero.
     */
    private int verticalSize = 5;

    /**
     * Sorts the list box items.
     *
     * @param comparator the sorting comparator or null for natural compare
     */
    public void sort(Comparator comparator) {
        listboxHandler.sort(comparator);
    }

    /**
     * Enables or disables multiselection in a list box.
     *
     * @param enable true for enabling multiselection, false for disabling it
     */
    public void enableMultiSelect(boolean enable) {
        listboxHandler.enableMultiSelect(enable);
    }

    /**
     * Returns whether multiselection is allowed in this list box.
     *
     * @return true if multiselection in allowed, false otherwise
     */
    public boolean getMultiSelect() {
        return listboxHandler.getMultiSelect();
    }

    /**
     * Returns the item at the specified index in this list box.
     *
     * @param index the index of the selected item
     * @return item
     */
    public String getItem(int index) {
        return listboxHandler.getItem(index);
    }

    /**
     * Adds a list item to the current list of items in the list box.
     *
     * @param item a list item
     * @return the updated list box
     */
    public ListBox addItem(String item) {
        listboxHandler.addItem(item);
        return this;
    }

    /**
     * Removes a list item from the current list of items in the list box.
     *
     * @param item a list item
     * @return the removed list item
     */
    public String removeItem(String item) {
        return listboxHandler.removeItem(item);
    }

    /**
     * Sets the selection at the specified index in this list box.
     *
     * @param index the index of the selected item
     * @param selected true for setting the selection, false for resetting it
     */
    public void setSelection(int index,
        boolean selected) {
        listboxHandler.setSelection(index, selected);
    }

    /**
     * Returns whether the list item at the specified index is selected.
     *
     * @param index the index of the selected item
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(int index) {
        return listboxHandler.getSelection(index);
    }

    /**
     * Returns the number of items currently in this list box.
     *
     * @return number of items in this list box
     */
    public int getItemCount() {
        return listboxHandler.getItemCount();
    }

    /**
     * Returns the indexes of the selected items in this list box.
     *
     * @return indexes of the selected items in this list box.
     */
    public int[] getSelectedIndexes() {
        return listboxHandler.getSelectedIndexes();
    }

    /**
     * Returns the selected items as an array.
     *
     * @return an array containing the selected items
     */
    public String[] getSelectedItems() {
        return listboxHandler.getSelectedItems();
    }

    /**
     * Returns the selected items as a list.
     *
     * @return a list of selected items if any are present, an empty list otherwise
     */
    public List getSelectedItemsAsList() {
        return listboxHandler.getSelectedItemsAsList();
    }

    /**
     * Returns the vertical size of a list box.
     *
     * @return vertical size of this list box
     */
    public int getVerticalSize() {
        return verticalSize;
    }

    /**
     * Sets the vertical size of a list box.
     *
     * @param verticalSize vertical size of this list box
     */
    public void setVerticalSize(int verticalSize) {
        if (verticalSize <= 0) {
            throw new IllegalArgumentException("Vertical size should be bigger than zero");
        }

        this.verticalSize = verticalSize;
    }

    /**
     * Returns whether this list is empty.
     *
     * @return true if this list is empty, false otherwise
     */
    public boolean isEmpty() {
        return listboxHandler.isEmpty();
    }

    /**
     * Removes all elements in this list box.
     */
    public void clear() {
        listboxHandler.clear();
    }

    /**
     * Sets the selected indexes in the listbox to the specified indexes.
     *
     * @param values array of selected indexes to set in this list box
     */
    public void setValues(String[] values) {
        // Values are item indexes as strings, not item text. A null or empty array, or a null
        // first entry, leaves the current selection untouched rather than clearing it.
        if ((values == null) || (values.length <= 0)) {
            return;
        }

        if ((values[0] == null)) {
            return;
        }

        int[] newSelectedIndexes = new int[values.length];

        for (int index = 0; index < newSelectedIndexes.length; index++) {
            // Unparsable entries, including later nulls, become -1; for example {"0", "x", "3"}
            // gives {0, -1, 3}.
            int selection = -1;

            try {
                selection = Integer.parseInt(values[index]);
            } catch (NumberFormatException nfe) {
                // non-numeric values keep the index -1
            }

            newSelectedIndexes[index] = selection;
        }

        int[] oldSelectedIndexes = getSelectedIndexes();

        // The comparison is order-sensitive, so {"2", "1"} against a current selection of {1, 2}
        // counts as a change and resets the selection.
        if (Arrays.equals(newSelectedIndexes, oldSelectedIndexes)) {
            return;
        }

        // Everything is deselected first so indexes missing from the new values end up unselected.
        listboxHandler.unselectAllSelectedItems();

        for (int index = 0; index < newSelectedIndexes.length; index++) {
            listboxHandler.setSelection(newSelectedIndexes[index], true);
        }

        // The event, holding the new and old index arrays, is only built when a listener is
        // registered.
        if (Attribute.getValueChangedHandler(this).getListenerCount() > 0) {
            Attribute.getValueChangedHandler(this).process(new ValueChangedEvent(
                    this, newSelectedIndexes, oldSelectedIndexes));
        }
    }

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

    public String toString() {
        // Includes the superclass string after the closing brace.
        final StringBuffer sb = (new StringBuffer()).append("ListBox{").append(
                "listboxHandler=").append(listboxHandler).append(
                ", verticalSize=").append(verticalSize).append("} ").append(
                super.toString());
        return sb.toString();
    }

    /**
     * Constructor.
    */
    public ListBox() {
        // List boxes allow multiple selection unless it is disabled later.
        listboxHandler.enableMultiSelect(true);
    }
}
