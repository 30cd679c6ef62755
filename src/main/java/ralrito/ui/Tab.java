package ralrito.ui;

/**
 * Tab holds the parts of a single tab of a {@link Tabs} component:
 * its title (String or Image), the title control, the divider after it and the associated content Panel.<br/>
 * User does not access nor implements this class directly.
 */
class Tab {

    /**
     * addTab(String) sets stringTitle, menuControl and divider; contentPanel stays null until
     * setTabContent is called.
     */
    String stringTitle = null;

    Image imageTitle = null;

    Panel contentPanel = null;

    Menu menuControl = null;

    Label divider = null;
}
