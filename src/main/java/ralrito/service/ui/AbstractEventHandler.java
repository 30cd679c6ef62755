package ralrito.service.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The abstract event handler is a basic wrapper to simplify the process of
 * adding listeners and performing notification.
 *
 */
public abstract class AbstractEventHandler implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Listeners are kept in registration order and dispatched in that order. Duplicates are
     * allowed, so a listener added twice receives each event twice.
     */
    private List listeners = new ArrayList(3);

    /**
     * Constructor.
     */
    protected AbstractEventHandler()
    {
        super();
    }

    /**
     * Return the total number of listeners that have been added to this handler.
     *
     * @see		AbstractEventHandler#addEventListener
     */
    public int getListenerCount() {
        return listeners.size();
    }

    /**
     * Add a new instance of the event listener.
     *
     * @param listener
     * 		The event listener to add.
     */
    public void addEventListener(Object listener) {
        // Null listeners are dropped, so getListenerCount counts only non-null listeners.
        if (listener == null) 
            return;
        listeners.add(listener);
    }

    /**
     * Process the supplied event by iterating through all of the registered
     * event listeners and dispatching the event to each.
     *
     * @param event
     * 		The event object to process.
     */
    public List process(Object event) {
        // This stays null when no listener returns a non-null value, including when there are no
        // listeners. Callers must handle null, not an empty list.
        List result = null;
        Object rtn;
        // The count is read once, so listeners added during dispatch do not receive the current
        // event.
        int     numListeners = this.getListenerCount();
        Object current = null;
        for (int idx = 0 ; idx < numListeners ; ++idx) {
            current = listeners.get(idx);
            rtn = this.dispatchEventToListener(event, current);
            if (rtn != null) {
                if (result == null) {
                    result = new ArrayList(0);
                }
                result.add(rtn);
            }
        }
        return result;
    }

    /**
     * Dispatch event to the supplied listener.  This method is responsible for
     * mapping the event onto the correct method in the listener.
     *
     * @param event
     * 		The event object to dispatch to the event listener.
     *
     * @param listener
     * 		The event listener that will receive the event object.
     */
    protected abstract Object dispatchEventToListener(Object event, Object listener);
}
