/*
 * Carries the Menu that a menu selection event refers to, as given to the constructor.
 */
package ralrito.service.ui;

import ralrito.ui.Menu;
import ralrito.ui.MenuSelectedEvent;

public final class MenuSelectedEventImpl implements MenuSelectedEvent {
    Menu menu = null;

    public Menu getMenu() {
        return (this.menu);
    }

    public MenuSelectedEventImpl(Menu menu) {
        this.menu = menu;
    }
}
