package ralrito.ui;

import java.io.Serializable;

/**
 * TabSelectedEvent is used to notify application about Tabs selection.
 * <p/>
 * TabSelectedEvent event contains information about event source and currently
 * selected tab.
 *
 * @see TabSelectedListener
 */
public interface TabSelectedEvent extends Serializable {

    /**
     * Like every interface field, this is implicitly public, static and final.
     */
    long serialVersionUID = -8389654870926798326L;

    /**
     * Return a reference to {@link Tabs} component which caused this event.
     *
     * @return {@link Tabs} component which caused this event.
     */
    public Tabs getTabs ();

    /**
     * Return index of selected tab.
     *
     * @return index of selected tab.
     * @see Tabs#getSelectedTab
     */
    public int getSelection ();
}
