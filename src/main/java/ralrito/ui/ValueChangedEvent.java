package ralrito.ui;

import java.io.Serializable;

/**
 * ValueChangedEvent notifies a {@link ValueChangedListener} that the value
 * of an input has changed. Inputs with a text value give the new and the old
 * text; inputs with a selection give the new and the old selected indexes.
 */
public class ValueChangedEvent implements Serializable, Cloneable {

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Which constructor ran decides which pair is set: values for a text change, selections for a
     * selection change; the other pair stays null.
     */
    private Component component = null;

    private String newValue = null;

    private String oldValue = null;

    private int[] newSelection = null;

    private int[] oldSelection = null;

    /**
     * Returns the component whose value has changed.
     */
    public Component getComponent() {
        return component;
    }

    /**
     * Returns the new value, or null for a selection change.
     */
    public String getNewValue() {
        return newValue;
    }

    /**
     * Returns the old value, or null for a selection change.
     */
    public String getOldValue() {
        return oldValue;
    }

    /**
     * Returns the new selected indexes, or null for a value change.
     */
    public int[] getNewSelection() {
        return newSelection;
    }

    /**
     * Returns the old selected indexes, or null for a value change.
     */
    public int[] getOldSelection() {
        return oldSelection;
    }

    /**
     * Returns a copy of this event.
     */
    public Object clone() {
        // Object.clone copies fields shallowly, so the copy shares the selection arrays with the
        // original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new InternalError();
        }
    }

    /**
     * Creates an event for a changed value.
     *
     * @param component component whose value has changed
     * @param newValue the new value
     * @param oldValue the old value
     */
    public ValueChangedEvent(Component component, String newValue, String oldValue) {
        // The values are stored as given; a null value is kept as null.
        this.component = component;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    /**
     * Creates an event for a changed selection.
     *
     * @param component component whose selection has changed
     * @param newSelection the new selected indexes
     * @param oldSelection the old selected indexes
     */
    public ValueChangedEvent(Component component, int[] newSelection, int[] oldSelection) {
        this.component = component;
        // The arrays are stored as given, not copied, so later changes to them show through the
        // event.
        this.newSelection = newSelection;
        this.oldSelection = oldSelection;
    }
}
