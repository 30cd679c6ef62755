package ralrito.service.ui;

import ralrito.ui.DropDownSelectedEvent;
import ralrito.ui.DropDownSelectedListener;

/**
 * The event handler for "drop-down-selected" events.
 *
 */
public final class DropDownSelectedEventHandler extends AbstractEventHandler {

    /**
     * Dispatch event to drop-down selected handler.
     *
     * @param event
     *      The event object to map to dropDownSelected method.
     *
     * @param listener
     *      The listener to receive the event.
     */
    protected Object dispatchEventToListener(Object event, Object listener) {
        // Both casts throw ClassCastException for a listener or event of another type; any
        // non-null return is collected by process.
        return ((DropDownSelectedListener)listener).dropDownSelected((DropDownSelectedEvent)event);
    }
}
