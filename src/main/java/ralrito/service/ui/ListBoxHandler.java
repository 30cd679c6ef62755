/*
 * Keeps an ordered list of ListBoxItem entries, each wrapping a non-null string with a selected
 * flag, and answers queries about them by index or by text. In single-select mode, every call to
 * setSelection clears all selections before applying the new flag, so at most one item stays
 * selected. Indexes outside the list are ignored, or give null or false, rather than throwing.
 * Reordering with sort or removing entries shifts every index that callers may have stored.
 */
package ralrito.service.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import ralrito.ui.ListBoxItem;

public final class ListBoxHandler implements Serializable {

    private static final long serialVersionUID = -8389654870926798326L;
    private boolean multiSelect = true;
    private List items = new ArrayList(5);

    public ListBoxHandler() {
        // Passing true skips the clearing branch, so this only sets the flag, which already starts
        // as true.
        this.enableMultiSelect(true);
    }

    public void enableMultiSelect(boolean enable) {
        // Turning multi-select off clears every selection and then selects index 0. On an empty
        // list that call does nothing. The flag changes only afterwards, so the call still runs
        // under the old mode.
        if (!enable) {
            this.unselectAllSelectedItems();
            this.setSelection(0, true);
        }

        this.multiSelect = enable;
    }

    public void unselectAllSelectedItems() {
        Iterator iter = items.iterator();
        ListBoxItem lbi = null;
        while (iter.hasNext()) {
            lbi = (ListBoxItem) iter.next();
            if (lbi.getSelection()) {
                lbi.setSelection(false);
            }
        }
    }

    public boolean getMultiSelect() {
        return this.multiSelect;
    }

    public String getItem(int index) {
        // With three items, any index from 0 to 2 is valid; index 3 or -1 returns null.
        if ((index < 0) || (index > this.getItemCount() - 1)) {
            return null;
        }

        return ((ListBoxItem) this.items.get(index)).getItem();
    }

    public void addItem(String item) {
        if (item == null) {
            return;
        }

        this.items.add(new ListBoxItem(item));
    }

    public String removeItem(String item) {
        if (item == null) {
            return item;
        }

        // Removes the first entry equal, by ListBoxItem.equals, to a new item with this text. The
        // argument is returned whether or not anything matched.
        this.items.remove(new ListBoxItem(item));
        return item;
    }

    public void setSelection(int index, boolean selected) {
        if ((index < 0) || (index > this.items.size() - 1)) {
            return;
        }
        // Because everything is cleared first, even setSelection(i, false) in single-select mode
        // leaves nothing selected.
        if (!multiSelect) {
            unselectAllSelectedItems();
        }

        ((ListBoxItem) this.items.get(index)).setSelection(selected);
    }

    /**
     * Selects the first entry whose text equals the argument and returns its index, or -1 if none
     * matches.
     */
    public int setSelection(String item, boolean selected) {
        Iterator iterator = this.items.iterator();
        ListBoxItem listBoxItem = null;
        while (iterator.hasNext()) {
            listBoxItem = (ListBoxItem) iterator.next();

            if (listBoxItem.getItem().equals(item)) {
                int index = this.items.indexOf(listBoxItem);
                setSelection(index, selected);
                return index;
            }
        }
        return -1;
    }

    public boolean getSelection(int index) {
        if ((index < 0) || (index > this.items.size() - 1)) {
            return false;
        }

        return ((ListBoxItem) this.items.get(index)).getSelection();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Indexes come out in ascending list order, and an empty array means nothing is selected.
     */
    public int[] getSelectedIndexes() {
        ArrayList selectedItems = new ArrayList(5);
        Iterator iter = this.items.iterator();
        ListBoxItem lbi = null;
        int index = 0;
        while (iter.hasNext()) {
            lbi = (ListBoxItem) iter.next();
            if (lbi.getSelection()) {
                selectedItems.add(new Integer(index));
            }
            index++;
        }

        int[] indexes = new int[selectedItems.size()];

        for (index = 0; index < indexes.length; index++) {
            indexes[index] = ((Integer) selectedItems.get(index)).intValue();
        }

        return indexes;
    }

    public String[] getSelectedItems() {
        List li = getSelectedItemsAsList();
        String[] result = new String[li.size()];

        for (int index = 0; index < result.length; index++) {
            result[index] = (String) li.get(index);
        }
        return result;
    }

    /**
     * Builds a new list on each call, so changing the result leaves the handler's entries
     * untouched.
     */
    public List getSelectedItemsAsList() {
        ArrayList selectedItems = new ArrayList(5);
        Iterator iter = this.items.iterator();
        ListBoxItem lbi = null;
        while (iter.hasNext()) {
            lbi = (ListBoxItem) iter.next();
            if (lbi.getSelection()) {
                selectedItems.add(lbi.getItem());
            }
        }

        return selectedItems;
    }

    /**
     * Without a comparator, texts are sorted in natural String order. Selection flags move with
     * their entries, so indexes from before the sort no longer refer to the same text.
     */
    public void sort(final Comparator comparator) {
        Collections.sort(this.items, new Comparator() {
            public int compare(Object o1, Object o2) {
                ListBoxItem i1 = (ListBoxItem) o1;
                ListBoxItem i2 = (ListBoxItem) o2;
                return (comparator == null) ? i1.getItem().compareTo(i2.getItem()) : comparator.compare(i1.getItem(), i2.getItem());
            }
        });
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public String toString() {
        return "ListBoxHandler{" + "multiSelect=" + multiSelect + ", items=" +
                items + "}";
    }

    /**
     * Drops every entry together with its selection state but keeps the multi-select mode.
     */
    public void clear() {
        this.items.clear();
    }

}
