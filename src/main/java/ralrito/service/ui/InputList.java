package ralrito.service.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ralrito.ui.Input;

/**
 * Maintains a list of input fields in a panel that is the current page.
 *
 */
public final class InputList implements Serializable {

    /** Serial version ID. */
    static final long serialVersionUID = -8389654870926798326L;

    /** Map of input fields where the key is the field name. */
    private Map fieldMap = new HashMap(11);
    /**
     * fieldSet holds the registered inputs. fieldMap is a name index rebuilt from it on the next
     * lookup after isDirty is set.
     */
    private Set fieldSet = new HashSet(11);
    private boolean isDirty = false;

    /**
     * Register an input field to the list.
     *
     * @param field
     *      The input field to add to the list.
     */
    public void registerInput(Input field) {
        // A field already in the set is not added again, but the map is still marked for a
        // rebuild.
        fieldSet.add(field);
        this.isDirty = true;
    }

    /**
     * Remove the specified field from the list.
     *
     * @param field
     *      The input field to remove from the list.
     */
    public void unregisterInput(Input field) {
        fieldSet.remove(field);
        // field must not be null, since its name is read to clear the index entry.
        fieldMap.remove(field.getName());
    }

    /**
     * Returns the Input field with the specified field name.
     *
     * @param name
     * 		Name of field to retrieve.
     */
    public Input getInput(String name) {
        if ( isDirty )
            this.refreshFieldMap();
        return (Input)fieldMap.get(name);
    }

    /**
     * Rebuild the name map from the registered fields.
     */
    private void refreshFieldMap() {
        fieldMap.clear();
        Iterator iterator = fieldSet.iterator();
        while (iterator.hasNext()) {
            Input in = (Input)iterator.next();
            // Among fields sharing a name, the one reached last in HashSet iteration order wins.
            fieldMap.put(in.getName(), in);
        }

        isDirty = false;
    }

    /**
     * Clear the list.
     */
    public void clear() {
        fieldMap.clear();
        fieldSet.clear();
        isDirty = false;
    }

    /**
     * Check whether the list holds any inputs.
     *
     * @return
     * 		True if at least one input is registered.
     */
    public boolean hasInputs() {
        return !fieldSet.isEmpty();
    }

    /**
     * Return map of input fields.
     */
    public Map getFieldMap() {
        if ( isDirty )
            this.refreshFieldMap();
        // The internal map is returned, not a copy.
        return this.fieldMap;
    }
}
