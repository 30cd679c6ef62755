/*
 * Checks rules of several UI components. It covers how a grid layout places cells that span rows
 * and columns, how tabs keep their title bar and content in step as tabs are added, replaced and
 * removed, that Done refuses a blank URL, and that a list box sorts without a comparator.
 */
package ralrito.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import ralrito.service.Attribute;
import ralrito.service.ui.GridLayoutManager;
import ralrito.service.ui.LayoutManager;

public class ComponentRulesTest {

    @Test
    public void gridPlacesRelativeRowsAndCullsSpannedCells() {
        GridLayoutManager grid = new GridLayoutManager();
        Label wide = new Label("wide");
        Label below = new Label("below");
        Label tall = new Label("tall");
        // Per the assertions, the wide label takes a single slot in row 0 although it spans two
        // columns. The default Layout starts a new row for the label below. Slot 1 of row 1, under
        // the tall label, is expected to be null.
        grid.addComponent(wide, new Layout(0, 0, 2, 1));
        grid.addComponent(below, new Layout());
        grid.addComponent(tall, new Layout(2, 0, 1, 2));

        assertEquals(2, grid.getNumberOfRows());
        assertEquals(2, grid.getNumberOfColumns(0));
        assertSame(wide, grid.getComponent(0, 0));
        assertSame(tall, grid.getComponent(1, 0));
        List secondRow = (List) grid.getRows().get(1);
        assertEquals(2, secondRow.size());
        assertSame(below, secondRow.get(0));
        assertNull(secondRow.get(1));
    }

    @Test
    public void tabsShowTheSelectedContentAndEachTitleOnce() {
        Tabs tabs = new Tabs();
        Panel first = new Panel();
        Panel second = new Panel();
        Panel replacement = new Panel();
        // addTab returns the index of the new tab, which is then used to set its content.
        tabs.setTabContent(tabs.addTab("one"), first);
        tabs.setTabContent(tabs.addTab("two"), second);
        // The title bar is expected at cell (0, 0) of the tabs' own grid. With two tabs, its grid
        // is expected to have four columns.
        Panel titles = (Panel) Attribute.getLayoutManager(tabs).getComponent(0, 0);
        LayoutManager titleGrid = Attribute.getLayoutManager(titles);
        assertEquals(4, titleGrid.getNumberOfColumns(0));

        // Giving tab 0 new content is expected to remove the old panel from the tabs' components.
        tabs.setTabContent(0, replacement);
        assertFalse(tabs.getComponents().contains(first));
        assertTrue(tabs.getComponents().contains(replacement));

        // Removing tab 0 is expected to take its content with it while the second tab's content
        // stays.
        tabs.removeTab(0);
        assertFalse(tabs.getComponents().contains(replacement));
        assertTrue(tabs.getComponents().contains(second));

        tabs.addTab("three");
        assertEquals(4, titles.getComponents().size());
        StringBuffer shown = new StringBuffer();
        // Only the Menu cells of the title row are counted, each text followed by a space. That is
        // why the expected string ends in a space and shows only the titles of the two remaining
        // tabs.
        for (int column = 0; column < titleGrid.getNumberOfColumns(0); column++) {
            if (titleGrid.getComponent(column, 0) instanceof Menu) {
                shown.append(((Menu) titleGrid.getComponent(column, 0)).getText()).append(' ');
            }
        }
        assertEquals("two three ", shown.toString());
    }

    @Test
    public void doneRefusesBlankUrl() {
        try {
            // A URL of spaces alone counts as blank and is expected to be refused with this exact
            // message.
            ExecuteResult.Done("  ");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Result URL can not be blank", expected.getMessage());
        }
    }

    @Test
    public void listBoxSortsInNaturalOrderWithoutComparator() {
        ListBox listBox = new ListBox();
        listBox.addItem("pear").addItem("apple").addItem("fig");
        // A null comparator is expected to sort the items in natural String order.
        listBox.sort(null);
        assertEquals("apple", listBox.getItem(0));
        assertEquals("fig", listBox.getItem(1));
        assertEquals("pear", listBox.getItem(2));
    }
}
