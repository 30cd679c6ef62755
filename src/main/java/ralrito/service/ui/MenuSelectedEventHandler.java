package ralrito.service.ui;

import ralrito.ui.MenuSelectedEvent;
import ralrito.ui.MenuSelectedListener;

/**
 * An event handler class for menu selection events.
 *  
 */
public final class MenuSelectedEventHandler extends AbstractEventHandler {
    /**
     * The event must be a MenuSelectedEvent and the listener a MenuSelectedListener, or the casts
     * throw ClassCastException.
     */
    protected Object dispatchEventToListener(Object event, Object listener) {
        return ((MenuSelectedListener) listener)
                .menuSelected((MenuSelectedEvent) event);
    }
}
