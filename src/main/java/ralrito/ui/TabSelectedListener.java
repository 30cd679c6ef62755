package ralrito.ui;

/**
 * Listener interface for receiving {@link TabSelectedEvent tabSelectedEvent} events.
 *
 * @see TabSelectedEvent
 */
public interface TabSelectedListener {

    /**
     * Invoked when a user selects <code>tab</code>.
     *
     * @param tabSelectedEvent Tab selected event object.
     * @return Result object or null.
     * @see TabSelectedEvent#getTabs
     */
    public Object tabSelected (final TabSelectedEvent tabSelectedEvent);
}
