package ralrito.ui;

import java.util.ArrayList;

import ralrito.service.Attribute;
import ralrito.service.ui.ComponentStyle;
import ralrito.service.ui.TabSelectedEventHandler;
import ralrito.service.ui.TabSelectedEventImpl;
import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;

/**
 * <code>Tabs</code> is a container component class consisting of one or more associated
 * <code>Panels</code> (actually, pages of <code>Panel</code>s) of which only a single
 * <code>Panel</code> is visible at any given time.<br/>
 * Tabs consists of two parts: a list of titles representing the content which can be selected
 * by a user, and a <code>Panel</code> displaying the content itself.
 * The list of titles is horizontal and located above the area where the
 * content of the selected tab is displayed.
 */
public class Tabs extends Panel {

    // Listener that'll be notified whenever Tabs is clicked upon.
    private TabSelectedEventHandler tabSelectedEventHandler = new TabSelectedEventHandler ();

    // Tab descriptors in display order.
    private ArrayList tabs = new ArrayList (5);

    // pnlTabHeaders contains all Tab titles
    private Panel pnlTabHeaders = new Panel ();

    // cmpTabHeaderBar is line (border) along the bottom of tab headers.
    private Component cmpTabHeaderBar = new Label ();

    // reference to this Tabs.
    private Tabs self = null;

    // selected Tab index
    private int selectedTab = 0;

    // height of TabBar in pixels
    private int tabBarHeight = 20;

    // border width of one Tab in pixels
    private int tabBorderWidth = 1;

    /**
     * Default border and selected-tab colours are the same LightGray; the header bar also takes
     * the selected background, so the selected title matches the bar.
     */
    private Color tabBorderColor = Color.LightGray;

    private Color selectedTabBG = Color.LightGray;

    private Color deselectedTabBG = Color.White;

    /**
     * Set tab bar height in pixels. Tab bar is the line below the tab titles.
     *
     * @param tabBarHeight Tab bar height in pixels.
     */
    public void setTabBarHeight (final int tabBarHeight) {

        this.tabBarHeight = tabBarHeight;
    }

    /**
     * Set selected tab background color.
     *
     * @param selectedTabBackground Selected tab background color.
     */
    public void setSelectedTabBackground (final Color selectedTabBackground) {

        selectedTabBG = selectedTabBackground;
    }

    /**
     * Set deselected tab background color.
     *
     * @param deselectedTabBackground Deselected tab background color.
     */
    public void setDeselectedTabBackground (final Color deselectedTabBackground) {

        deselectedTabBG = deselectedTabBackground;
    }

    /**
     * Add a new String tab to this Tabs.
     * Note that methods <code>addTab</code> should be followed with call
     * <code>setTabContent</code> which associates to it some <code>Panel</code>
     * where to add content.
     *
     * @param tabTitle Title or label in the tab header.
     * @return Index of newly added tab. Index of first tab is 0.
     * @see #setTabContent
     */
    public int addTab (final String tabTitle) {

        // Checked before any control is created, so a rejected title leaves the tab list and
        // header panel unchanged.
        if (StringUtils.isBlank (tabTitle))
            throw new IllegalArgumentException ("String tab title can not be null or blank");

        Menu title = new Menu (tabTitle);

        title.setPadding (4);

        // The listener looks up the tab's index when it is clicked rather than capturing it now,
        // so it stays correct after earlier tabs are removed.
        setTabSelectionListener (title);

        Tab tab = new Tab ();

        tab.stringTitle = tabTitle;

        tab.menuControl = title;

        // A tab's index is its position in this list; removing an earlier tab shifts every later
        // index down by one.
        tabs.add (tab);

        // two columns are allocated for each tab: one for the title and one for the gap after it,
        // each placed after the header added before it
        Layout layout = new Layout (Layout.RELATIVE, 0);

        // One Layout object is used for both the title and its divider.
        pnlTabHeaders.add (title, layout);

        // allocate a column to gap between two tabs
        Label divider = new Label ();

        divider.setWidth (5);

        tab.divider = divider;

        pnlTabHeaders.add (divider, layout);

        // The new tab is always last, so the third tab added returns 2.
        return tabs.size () - 1;
    }

    /**
     * Remove tab from tabs list.
     *
     * @param tabIndex Index of tab.
     */
    public void removeTab (int tabIndex) {

        validateTabIndex (tabIndex);

        // Removed from the list first, so every size check below counts only the remaining tabs.
        Tab tab = (Tab) tabs.remove (tabIndex);

        // remove menu control and divider representing removed tab
        pnlTabHeaders.remove (tab.menuControl);

        pnlTabHeaders.remove (tab.divider);

        int tabToSelect = -1;

        // if tab to be deleted is selected tab, then next tab to be selected should
        // be either tab that follows or one that precedes deleted.
        if (tabIndex == selectedTab) {

            // content of the removed tab is no longer shown
            super.remove (tab.contentPanel);

            // preceding tab will be selected first
            tabToSelect = tabIndex - 1;

            // Removing the selected first tab selects the new tab 0, which was index 1 before
            // removal.
            if (tabToSelect < 0) {

                tabToSelect = 0;
            }

            // When the last tab is removed, nothing is selected and selectedTab keeps its old
            // value; selectTab would throw on an empty list.
            if (!tabs.isEmpty ())

                selectTab (tabToSelect);

        } else if (tabIndex < selectedTab) {

            // Keeps the same tab selected after the shift: removing tab 1 while tab 3 is selected
            // leaves selectedTab at 2.
            selectedTab--;

            if (selectedTab < 0) {

                selectedTab = 0;
            }

        } // else if tabIndex > selectedTab, then selectedTab is not changed.
    }

    /**
     * Set tab <code>tabIndex</code> to be selected.
     *
     * @param tabIndex Index of the tab to be selected.
     */
    public void selectTab (final int tabIndex) {

        validateTabIndex (tabIndex);

        // remove previous tab content
        if (selectedTab < tabs.size () && ((Tab) tabs.get (selectedTab)).contentPanel != null) {

            // The size guard covers a selectedTab left past the end. super.remove is used because
            // this class's remove acts on the selected tab's content panel, not on Tabs itself.
            super.remove (((Tab) tabs.get (selectedTab)).contentPanel);
        }

        Panel selectedContentPanel = ((Tab) tabs.get (tabIndex)).contentPanel;

        if (selectedContentPanel != null) {

            // set 0 padding for content panel because padding would create a gap
            // between tab headers panel and tab content panel.
            selectedContentPanel.setPadding (0);

            // The content panel goes below the header panel and the header bar that the
            // constructor placed first.
            Layout layout = new Layout (0, 2);

            // super.add adds directly to Tabs; this class's add would forward into the content
            // panel instead.
            super.add (selectedContentPanel, layout);
        }

        // Updated last, so the removal above uses the previously selected tab.
        selectedTab = tabIndex;
    }

    /**
     * Set tab header alignment to Layout.LEFT, Layout.RIGHT, or stretched between left and right
     * edges (Layout.JUSTIFY).
     *
     * @param align Layout.LEFT, Layout.RIGHT or Layout.JUSTIFY.
     */
    public final void setTabAlignment (final int align) {

        // Only these three alignments are accepted; the value is applied to the header panel, not
        // to Tabs itself.
        if (align != Layout.LEFT &&
                align != Layout.RIGHT &&
                align != Layout.JUSTIFY) {

            throw new IllegalArgumentException
                    ("Tab header alignment can only be set to Layout.LEFT, Layout.RIGTH or Layout.JUSTIFY");
        }

        pnlTabHeaders.setAlignX (align);
    }

    /**
     * Set tab headers height in pixels.
     * Minimum height is 10 pixels.
     *
     * @param height Tab headers height in pixels.
     */
    public final void setTabHeight (final int height) {

        // Values below 10 throw instead of being clamped; the constructor uses 20.
        if (height < 10) {
            throw new IllegalArgumentException
                    ("Tab height can not be set to " + height + ". Minimum tab height is 10");
        }

        pnlTabHeaders.setHeight (height);
    }

    /**
     * Associate content <code>Panel</code> with tab <code>tabIndex</code>.
     * <code>Panel</code> previously associated with that <code>tabIndex</code>
     * is replaced inside the <code>Tabs</code> component.<br/>
     * If you want to add components to a particular Tab, simply use {@link Panel#add} methods.
     *
     * @param tabIndex     Tab index with which to associate content panel.
     * @param contentPanel Panel object that holds associated tab's content.
     * @return Returns this Tabs object so that various configuration calls can be chained method calls.
     * @throws IllegalArgumentException If <code>contentPanel</code> is null.
     */
    public Tabs setTabContent (final int tabIndex, final Panel contentPanel) {

        validateTabIndex (tabIndex);

        // Must follow validateTabIndex, because tabs.get throws on an out-of-range index.
        validateTab (tabIndex);

        if (ObjectUtils.isNull (contentPanel))
            throw new IllegalArgumentException ("Content panel is null");

        // For the selected tab, the old panel leaves Tabs here, and selectTab below adds the new
        // one. Other tabs only have the reference swapped.
        if (tabIndex == selectedTab)

            // the replaced panel is no longer shown
            super.remove (((Tab) tabs.get (tabIndex)).contentPanel);

        ((Tab) tabs.get (tabIndex)).contentPanel = contentPanel;

        if (tabIndex == selectedTab)

            selectTab (tabIndex);

        return this;
    }

    /**
     * Returns panel associated with tab <code>tabIndex</code>, or null if no
     * content panel has been set for that tab.
     *
     * @param tabIndex Tab index of whose associated panel is being requested.
     * @return Content panel associated with tab <code>tabIndex</code>.
     * @throws IndexOutOfBoundsException If <code>tabIndex</code> is not a valid tab index.
     * @see #setTabContent
     */
    public Panel getTabContent (final int tabIndex) {

        validateTabIndex (tabIndex);

        validateTab (tabIndex);

        return ((Tab) tabs.get (tabIndex)).contentPanel;
    }

    /**
     * Return a number of tabs which this Tabs component has.
     *
     * @return Number of tabs which this Tabs component has.
     */
    public int getTabCount () {

        return tabs.size ();
    }

    /**
     * Implements action of setting static attributes. In this method, conversion of
     * static data to dynamic data and setting of some other control's properties should
     * and must be implemented.
     *
     * @param attributeName Static attribute name (event name, image path).
     * @param attribute     Static attribute (for instance, component visitor or
     *                      image name).
     */
    public Object setAttribute (final String attributeName, final Object attribute) {

        if (StringUtils.isBlank (attributeName)) {
            return null;
        }

        if (attributeName.equals ("command-serialize")) {

            // Header styling and click handlers are applied only here, so colour, border and
            // bar-height changes take effect at the next serialization. The call then falls
            // through to Panel's serialization.
            layoutMainPanel ();

            return super.setAttribute (attributeName, attribute);
        }

        return super.setAttribute (attributeName, attribute);
    }

    /**
     * Sets tab border.
     *
     * @param borderWidth Border line width in pixels.
     * @param borderColor Color of the tab border.
     */
    public void setTabBorder (final int borderWidth, final Color borderColor) {

        tabBorderWidth = borderWidth;

        tabBorderColor = borderColor;
    }

    /**
     * Add <code>component</code> to the content panel of the selected tab.
     *
     * @param component Component to add to Tab content panel (FormControl or Container)
     * @return The result of adding the component to the Tab content panel.
     * @see #getTabContent
     */
    public Panel add (final Component component) {

        // delegate add to Tab content panel.
        return getTabContent (selectedTab).add (component);
    }

    /**
     * Add <code>component</code> to the content panel of the selected tab.
     *
     * @param component Component to add to Tab content (FormControl or Container)
     * @param layout    Component layout constraints.
     * @return The result of adding the component to the Tab content panel.
     * @see #getTabContent
     */
    public Panel add (final Component component, final Layout layout) {

        // delegate add to Tab content panel.
        return getTabContent (selectedTab).add (component, layout);
    }

    /**
     * Remove <code>component</code> from the content panel of the selected tab.
     *
     * @param component Component to remove from Tab content panel.
     * @return The result of removing the component from the Tab content panel.
     */
    public Component remove (final Component component) {

        // Like both add methods, this needs a selected tab with a content panel. With no tabs it
        // throws IndexOutOfBoundsException; with no panel set the call is made on null.
        return getTabContent (selectedTab).remove (component);
    }

    /**
     * Adds a listener that listens for events when user selects tab.
     *
     * @param tabSelectedListener The listener to receive events.
     * @see TabSelectedListener
     */
    public void addListener (final TabSelectedListener tabSelectedListener) {

        tabSelectedEventHandler.addEventListener (tabSelectedListener);
    }

    /**
     * Returns index of selected tab. Initial value is 0.
     *
     * @return Index of selected tab.
     */
    public final int getSelectedTab () {

        return selectedTab;
    }

    /**
     * Place event handler on titles in pnlTabHeaders.
     */
    private void layoutMainPanel () {

        int index, size = tabs.size ();

        for (index = 0; index < size; index++) {

            Tab tab = (Tab) tabs.get (index);

            if (tab != null) {

                Menu title = tab.menuControl;

                // On click handle is set so that when user selects this control,
                // Tabs should change selected tab.
                Attribute.setOnClickHandle (title, "return vtr_select_tab('" + title.getName () + "');");

                // Titles take this Tabs' foreground each time they are serialized.
                title.setForeground (getForeground ());

                // Titles get left, top and right borders only, in the configured width and colour.
                title.setBorder (Border.LEFT | Border.TOP | Border.RIGHT, tabBorderWidth, tabBorderColor);

                // The selected title shares its background with the header bar below, and all
                // other titles use the deselected colour.
                if (index != selectedTab)

                    title.setBackground (deselectedTabBG);

                else

                    title.setBackground (selectedTabBG);

                // cmpTabHeaderBar is the line that appears below the tab headers.
                cmpTabHeaderBar.setHeight (tabBarHeight);

                // Set inside the loop, so with no tabs the bar keeps its initial height and
                // background.
                cmpTabHeaderBar.setBackground (selectedTabBG);
            }
        }
    }

    /**
     * Set tab selection listener.
     *
     * @param menu <code>Menu</code> component to attach listener to.
     */
    private void setTabSelectionListener (final Menu menu) {

        menu.addListener (new MenuSelectedListener () {

            public Tierlet.Result menuSelected (final MenuSelectedEvent menuSelectedEvent) {

                Menu selectedMenu = menuSelectedEvent.getMenu ();

                // Searched by identity at click time because removeTab shifts the indexes of later
                // tabs.
                for (int index = 0; index < tabs.size (); index++) {

                    Tab tab = (Tab) tabs.get (index);

                    if (tab != null && tab.menuControl != null && tab.menuControl == selectedMenu) {

                        selectTab (index);

                        // Uses self because "this" inside this anonymous class is the listener,
                        // not the Tabs.
                        tabSelectedEventHandler.process (new TabSelectedEventImpl (self, index));

                        break;
                    }
                }

                // Menu selection never produces a Tierlet.Result of its own.
                return null;
            }
        });
    }

    private void validateTabIndex (final int tabIndex) {

        // Valid indexes run from 0 to getTabCount() - 1; with no tabs every index throws.
        if (tabIndex < 0 || tabIndex >= tabs.size ())

            throw new IndexOutOfBoundsException ("Tab index " + tabIndex + " is not within allowed range.");
    }

    private void validateTab (final int tabIndex) {

        if (tabs.get (tabIndex) == null)

            throw new IllegalArgumentException ("Tab with index " + tabIndex + " doesn't exist.");
    }

    /**
     * Creates new Tabs.
     */
    public Tabs () {

        super ();

        // width of container with tabs must be dynamic.
        Attribute.setWidth (pnlTabHeaders, ComponentStyle.PANEL_WIDTH_NO_WIDTH);

        setPadding (0);

        // setTabHeight and setTabAlignment act on pnlTabHeaders, which the field initializers have
        // already created.
        setTabHeight (20);

        setTabAlignment (Layout.LEFT);

        // Set before any addTab call, so every selection listener sees a non-null self.
        self = this;

        // set 0 padding for pnlTabHeaders because padding would create a gap
        // between tab headers panel and tab content panel.
        pnlTabHeaders.setPadding (0);

        Layout layout = new Layout (0, 0, 1, 1);

        // super.add is required because this class's add forwards to the selected tab's content
        // panel, which does not exist yet.
        super.add (pnlTabHeaders, layout);

        // The header bar goes one row below the tab headers.
        layout.positionY++;

        super.add (cmpTabHeaderBar, layout);
    }
}
