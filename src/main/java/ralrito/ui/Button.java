package ralrito.ui;

import java.util.List;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.service.ui.ButtonPressedEventHandler;
import ralrito.service.ui.ButtonPressedEventImpl;
import ralrito.service.ui.ValueChangedHandler;
import ralrito.util.StringUtils;

/**
 * Input whose text is kept as its value. Any non-null submitted value counts as a press.
 */
public class Button extends AbstractInput

{
        //~ Instance fields ........................................................

        private ButtonPressedEventHandler buttonPressedEventHandler =
            new ButtonPressedEventHandler();

        private boolean buttonPressed = false;
        private List pressedEventResults = null;


        //~ Methods ................................................................

        /**
         * Sets the text attribute of this component for rendering purposes.
         * @param text The text attribute of the component
         */
        public void setText (String text)
        {
                setValue(text);
        }


        /**
         * Get the text attribute of this component.
         * @return text The text attribute of this component.
         */
        public String getText()
        {
                return getValue();
        }

        /**
         * Handles submitted values by notifying the value changed
         * listeners and the button pressed listeners.
         */
        public void setValues (String[] values)
        {
            if (values == null)
            {
                return;
            }
            // A null array, an empty array or a null first entry means the button was not
            // submitted, and no listener is called.
            if (values.length <= 0)
            {
                return;
            }
            if (values[0] == null)
            {
                return;
            }

            //notify value changed listeners
            ValueChangedHandler valueChangedHandler =
                    Attribute.getValueChangedHandler (this);
            // The event carries the current text as the new value and an empty string as the old
            // one, since a press does not change the text.
            valueChangedHandler.process (new ValueChangedEvent (this, getValue(),
                                                                ""));

            //notify the button pressed listeners
            pressedEventResults =
                buttonPressedEventHandler.process (new ButtonPressedEventImpl(this));
        }

        /**
         * Adds an listener for UI button pressed events.
         * @param buttonPressedListener The event listener for
         * UI button pressed notifications.
         */
        public void addListener (ButtonPressedListener buttonPressedListener)
        {
            buttonPressedEventHandler.addEventListener (buttonPressedListener);
        }

        /**
         * Is this button the user-activated button in the form?
         * @return true if it is.
         */
        public boolean isButtonPressed()
        {
            return buttonPressed;
        }

        public Object getAttribute (String featureName)
        {
            if (featureName.equals
                ("object-input-attribute-results") == true)
            {
                return pressedEventResults;
            }
            return super.getAttribute (featureName);
        }

        public Object setAttribute (String attributeName, Object attribute)
        {
            if (StringUtils.isBlank (attributeName) == true)
            {
                return null;
            }
            else if (attributeName.equals
                     ("command-serialize") == true)
            {
                ((ComponentVisitor) attribute).visit (this);
                return null;
            }
            else if (attributeName.equals
                     ("command-reset-button") == true)
            {
                // The flag is set only by the listener from initButtonPressedFlagHandler, so this
                // command is the only way to clear it between submissions.
                buttonPressed = false;
                return null;
            }
            return super.setAttribute (attributeName, attribute);
        }

        /**
         * Default constructor.
         */
        protected Button()
        {
                // Every constructor must register the flag listener, or isButtonPressed never
                // becomes true.
                initButtonPressedFlagHandler();
        }

        /**
         * Constructor.
         * Convenience method for creating a single line of text for a button.
         * @param text the text content as a String object.
         */
        public Button (String text)
        {
                initButtonPressedFlagHandler();
                setValue(text);
        }

        /**
         * Initialises the button pressed event handler.
         */
        private void initButtonPressedFlagHandler()
        {
            // This listener is registered by every constructor, before any listener a caller adds
            // through addListener.
            buttonPressedEventHandler.addEventListener (new ButtonPressedListener()
            {
                public Tierlet.Result buttonPressed(ButtonPressedEvent buttonPressedEvent)
                {
                    buttonPressed = true;
                    // It has no result to report. Setting the flag is its only effect.
                    return null;
                }
            });
        }
}
