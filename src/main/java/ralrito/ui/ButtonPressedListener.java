package ralrito.ui;

import java.io.Serializable;

/**
 * Button pressed listener.
 */
public interface ButtonPressedListener extends Serializable
{
    // for serialization compatibility between different version of SDK
    long serialVersionUID = -7389654370923798321L;

    /**
     * Notifies the component that a button has been pressed.
     * @param buttonPressedEvent The button pressed event firing.
     */
    Tierlet.Result buttonPressed (ButtonPressedEvent buttonPressedEvent);
}
