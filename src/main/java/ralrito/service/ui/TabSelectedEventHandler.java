/*
 * Dispatches tab selection events by casting the event and the listener to the tab types and
 * returning whatever tabSelected returns.
 */
package ralrito.service.ui;

import ralrito.ui.TabSelectedEvent;
import ralrito.ui.TabSelectedListener;

/**
 *  An event handler class for tab selection events.
 *
 */
public final class TabSelectedEventHandler extends AbstractEventHandler {

    static final long serialVersionUID = -8389654870926798326L;

    protected Object dispatchEventToListener(Object event, Object listener) {
        return ((TabSelectedListener) listener).tabSelected(
                (TabSelectedEvent) event);
    }
}
