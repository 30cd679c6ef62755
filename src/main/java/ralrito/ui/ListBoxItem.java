/*
 * Holds one list entry's text and its selected flag. Equality and hash code use only the text, so
 * items with the same text but different selection count as equal in collections.
 */
package ralrito.ui;

/**
 * Models list items.
 *
 */
public final class ListBoxItem {
    
    private String item = null;
    boolean selected = false;
    
    public void setSelection(boolean selected) {
        this.selected = selected;
    }
    
    public boolean getSelection() {
        return selected;
    }
    
    public String getItem() {
        return item;
    }
    
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListBoxItem)) return false;
        
        final ListBoxItem listBoxItem = (ListBoxItem) o;
        
        // An item built with null text throws NullPointerException here and in hashCode.
        if (!item.equals(listBoxItem.item)) return false;
        
        return true;
    }
    
    public int hashCode() {
        return item.hashCode();
    }
    
     public ListBoxItem(String item) {
        this.item = item;
    }
}
