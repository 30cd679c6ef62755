package ralrito.ui;

import java.io.Serializable;

/**
 * Button pressed notification event.
 */
public interface ButtonPressedEvent extends Serializable
{
    // for serialization compatibility between different version of SDK
    long serialVersionUID = -8389654870926798326L;

    /**
     * Returns the button that fired the event.
     * @return button The button that fired the event.
     */
    Button getButton();
}
