/*
 * Serializable tab selection event holding the Tabs component and the selected position passed to
 * the public constructor. The protected no-argument constructor leaves tabs null and selection at
 * zero.
 */
package ralrito.service.ui;

import java.io.Serializable;

import ralrito.ui.TabSelectedEvent;
import ralrito.ui.Tabs;

public final class TabSelectedEventImpl implements TabSelectedEvent,
        Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    private Tabs tabs = null;
    private int selection = 0;

    public Tabs getTabs() {
        return (this.tabs);
    }

    public int getSelection() {
        return (this.selection);
    }

    protected TabSelectedEventImpl() {
    }

    public TabSelectedEventImpl(Tabs tabs, int selection) {
        this.tabs = tabs;
        this.selection = selection;
    }
}
