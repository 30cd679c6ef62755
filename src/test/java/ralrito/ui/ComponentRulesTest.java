package ralrito.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import ralrito.service.ui.GridLayoutManager;

public class ComponentRulesTest {

    @Test
    public void gridPlacesRelativeRowsAndCullsSpannedCells() {
        GridLayoutManager grid = new GridLayoutManager();
        Label wide = new Label("wide");
        Label below = new Label("below");
        Label tall = new Label("tall");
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
    public void doneRefusesBlankUrl() {
        try {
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
        listBox.sort(null);
        assertEquals("apple", listBox.getItem(0));
        assertEquals("fig", listBox.getItem(1));
        assertEquals("pear", listBox.getItem(2));
    }
}
