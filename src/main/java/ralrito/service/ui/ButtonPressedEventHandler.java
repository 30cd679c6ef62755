package ralrito.service.ui;

import ralrito.ui.ButtonPressedEvent;
import ralrito.ui.ButtonPressedListener;

/**
 * The event handler for "button-pressed" events.
 *
 */
public final class ButtonPressedEventHandler extends AbstractEventHandler {

    /**
     * Dispatch event to button-pressed handler.
     *
     * @param event
     * 		The event object to map to buttonPressed method.
     *
     * @param listener
     * 		The listener to receive the event.
     */
    protected Object dispatchEventToListener(Object event, Object listener) {
        // Both casts throw ClassCastException for a listener or event of another type; any
        // non-null return is collected by process.
        return ((ButtonPressedListener)listener).buttonPressed((ButtonPressedEvent)event);
    }
}
