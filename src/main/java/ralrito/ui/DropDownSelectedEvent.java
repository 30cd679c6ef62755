package ralrito.ui;

import java.io.Serializable;

/**
 * The interface used with the client-side drop-down selection.
 *
 */
public interface DropDownSelectedEvent extends Serializable {
    /** Interface serialVersionUID */
    public static final long serialVersionUID = -8389654870926798326L;

    /**
     * Returns the object whose value was modified.
     *
     * @return the object whose value was modified
     */
    public DropDown getDropDown();
}
