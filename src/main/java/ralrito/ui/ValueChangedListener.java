package ralrito.ui;

import java.io.Serializable;

/**
 * Listener interface for receiving {@link ValueChangedEvent} events of an input.
 *
 * @see AbstractInput#addListener(ValueChangedListener)
 */
public interface ValueChangedListener extends Serializable {

    /**
     * Listeners are Serializable so that an input holding them can be stored with a conversational
     * tierlet in the session.
     */
    long serialVersionUID = -1389654870926798321L;

    /**
     * Invoked when the value of an input has changed.
     *
     * @param valueChangedEvent Value changed event object.
     * @return Result object or null.
     */
    Tierlet.Result valueChanged(ValueChangedEvent valueChangedEvent);
}
