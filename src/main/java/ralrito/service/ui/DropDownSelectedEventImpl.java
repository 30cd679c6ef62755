package ralrito.service.ui;

import ralrito.ui.DropDown;
import ralrito.ui.DropDownSelectedEvent;

/**
 * Implementation of the DropDownSelectedEvent interface.
 *
 */
public final class DropDownSelectedEventImpl implements DropDownSelectedEvent {

    private DropDown dropDown = null;

    /**
     * Get component that this event applies to.
     *
     * @return
     *      The component that this event applies to.
     */
    public DropDown getDropDown() {
        return dropDown;
    }

    /**
     * Constructor.  Take the drop-down that was selected as an
     * argument.
     *
     * @param dropDown
     *      DropDown triggering this event.
     */
    public DropDownSelectedEventImpl(DropDown dropDown) {
        // Stored as given and may be null. Without a setter, the drop-down stays fixed for the
        // life of the event.
        this.dropDown = dropDown;
    }
}
