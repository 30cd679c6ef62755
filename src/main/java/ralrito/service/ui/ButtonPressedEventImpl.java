package ralrito.service.ui;

import ralrito.ui.Button;
import ralrito.ui.ButtonPressedEvent;

/**
 * Implementation of the ButtonPressedEvent interface.
 *
 */
public final class ButtonPressedEventImpl implements ButtonPressedEvent {

    Button button = null;

    /**
     * Get component that this event applies to.
     *
     * @return
     * 		The component that this event applies to.
     */
    public Button getButton() {
        return button;
    }

    /**
     * Constructor.  Take the component that was clicked as an
     * argument.
     *
     * @param button
     * 		Button triggering this event.
     */
    public ButtonPressedEventImpl(Button button) {
        // The button is stored as given and may be null. Without a setter, it stays fixed for the
        // life of the event.
        this.button = button;
    }
}
