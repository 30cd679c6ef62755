/*
 * Dispatches value change events by handing the listener a clone of the event instead of the
 * original, and returns whatever valueChanged returns.
 */
package ralrito.service.ui;

import java.io.Serializable;

import ralrito.ui.ValueChangedEvent;
import ralrito.ui.ValueChangedListener;

public final class ValueChangedHandler extends AbstractEventHandler
        implements Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    protected Object dispatchEventToListener(Object event, Object listener) {
        return ((ValueChangedListener) listener)
                .valueChanged((ValueChangedEvent) ((ValueChangedEvent) event)
                        .clone());
    }
}
