package ralrito.ui;

import java.io.Serializable;

/**
 * The Java interface used with the client-side drop-down selection.
 *
 */
public interface DropDownSelectedListener extends Serializable {
    /** Interface serialVersionUID */
    public static final long serialVersionUID = -1389654870926798321L;

    /**
     * Capture the event triggered either synch or asynch and return a result.
     *
     * @param event the event passed to the listener
     * @see Tierlet.Result
     * @return the result of processing event for the server, if any
     */
    public Tierlet.Result dropDownSelected(DropDownSelectedEvent event);
}
