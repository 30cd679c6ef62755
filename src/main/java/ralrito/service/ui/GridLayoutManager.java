package ralrito.service.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import ralrito.ui.Component;
import ralrito.ui.Layout;

/**
 * The GridLayoutManager class.
 */
public final class GridLayoutManager implements LayoutManager, Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Insertion order in components drives relative placement. Each listed component has an entry
     * in layouts because addComponent fills both together.
     */
    private final HashMap layouts = new HashMap(11);
    private final LinkedList components = new LinkedList();
    /**
     * Starts true so that the first query runs layout.
     */
    private boolean layoutRequired = true;

    private List rows = null;

    final public boolean layoutIsRequired() { return layoutRequired; }

    /**
     * Return the display grid information for the supplied component.  Will
     * return null, if the component is not known to this grid layout manager.
     *
     * @param comp
     *      The component that we want location information for.
     */
    public Layout getComponentLayout(Component comp) {
        return (Layout)layouts.get(comp);
    }

    /**
     * Compute the locations for each of the cells in the table that this
     * manager represents.
     *
     */
    public void layout() {
        int numberOfRows = 0;
        int numberOfCols = 0;

        Component prev = null;
        Component comp = null;

        for (ListIterator iter = components.listIterator(0); iter.hasNext();) {
            comp = (Component)iter.next();
            // layout writes resolved positions back into the Layout objects. On later layouts
            // those components are no longer RELATIVE and keep their first computed places.
            Layout layout = (Layout)layouts.get(comp);

            // Deal with vertical "auto placement" (position -1)

            if (layout.positionY == Layout.RELATIVE) {
                if (prev != null) {
                    // The position of this component is one more than the
                    // previous one.
                    Layout prevLayout = (Layout)layouts.get(prev);
                    // Example: if the previous component sits at y=1 with span 2, this one goes to
                    // y=3. X and Y resolve independently, so a component relative on both axes
                    // lands diagonally after the previous one.
                    layout.positionY = prevLayout.positionY + prevLayout.spanY;
                } else {
                    layout.positionY = 0;
                }
            }

            // Add up the max height "occupied" by this component, by adding
            // the position and the span hints together.

            int rows = layout.positionY + layout.spanY;
            // The grid height is the largest position plus span. A component at y=3 with span 2
            // needs 5 rows.
            numberOfRows = Math.max(numberOfRows, rows);

            // Do the same "trick" for horizontal hints.

            if (layout.positionX == Layout.RELATIVE) {
                if (prev != null) {
                    // The position of this component is one more than the
                    // previous one.
                    Layout prevLayout = (Layout)layouts.get(prev);
                    layout.positionX = prevLayout.positionX + prevLayout.spanX;
                } else {
                    layout.positionX = 0;
                }
            }

            // Add up the max width "occupied" by this component, by adding
            // the position and the span hints together.

            int cols = layout.positionX + layout.spanX;
            numberOfCols = Math.max(numberOfCols, cols);
            prev = comp;
        }

        // Every row is pre-filled with nulls to full width so that row.set(x, ...) below stays in
        // range.
        rows = new ArrayList(numberOfRows);

        int y = 0, x = 0;
        for (y = 0; y < numberOfRows; ++y) {
            ArrayList row = new ArrayList(numberOfCols);
            for (x = 0; x < numberOfCols; ++x)
                row.add(null);
            rows.add(row);
        }

        // Now we have a (large) "slot grid", we can "fill" it, with the
        // information that we now have.

        for (Iterator iter = components.listIterator(); iter.hasNext();) {
            comp = (Component)iter.next();
            Layout compLayout = (Layout)layouts.get(comp);

            // Where spans overlap, a later component overwrites an earlier one in the shared
            // cells.
            for (y = compLayout.positionY; y < compLayout.positionY + compLayout.spanY; ++y) {
                // Get the row for the given y position.
                List row = (List)rows.get(y);
                for (x = compLayout.positionX; x < compLayout.positionX + compLayout.spanX; ++x) {
                    // Add the component to the row (in the correct location).
                    row.set(x, comp);
                }
            }
        }

        // We now have a big "slot grid" table, we now want to "trim" it by
        // removing duplicate entries. For example, if a Label is placed at
        // [x,y] and has a span of 3 and 2 the next 6 cells .. e.g:
        //
        // [x(n),y(n)] is a label, and it occupies 6 "grid cells".
        // [x(n+1),y(n)] is a label, and it occupies 6 "grid cells".
        // [x(n+2),y(n)] is a label, and it occupies 6 "grid cells".
        // [x(n),y(n+1)] is a label, and it occupies 6 "grid cells".
        // [x(n+1),y(n+1)] is a label, and it occupies 6 "grid cells".
        // [x(n+2),y(n+1)] is a label, and it occupies 6 "grid cells".
        //
        // So at the moment the "grid slot" table would look like this (if
        // we ignore the "other" components):
        //
        //          | x(n) | x(n+1) | x(n+2) |
        //  ----------------------------------
        //  y(n)    | c(1) |  c(1)  |  c(1)  |
        //  ----------------------------------
        //  y(n+1)  | c(1) |  c(1)  |  c(1)  |
        //  ----------------------------------

        for (y = 0; y < numberOfRows; ++y) {
            // After trimming, a component appears once, in its start row only, and rows can differ
            // in length. Column indices then no longer match positionX: a 3x2 span at (0,0) alone
            // leaves row 0 as [c] and row 1 empty.
            List row = (List)rows.get(y);
            Component prevComp = null;

            for (Iterator iter = row.iterator(); iter.hasNext();) {
                comp = (Component)iter.next();
                if (comp == null) continue;
                if (comp != prevComp) {
                    // We have found a different component
                    prevComp = comp;
                    // Hmm, but is the component only "in the row because
                    // of its span"?
                    Layout compLayout = (Layout)layouts.get(comp);
                    if (compLayout.positionY == y) {
                        // Now if the component is REALLY here, then we
                        // should continue to look ...
                        continue;
                    } else {
                        // If we have come here, we know that the current
                        // component is "phantom", so we cull it !!
                        iter.remove();
                    }
                } else {
                    // We have found a second entry in the "slot grid",
                    // so even if it is the correct component we cull
                    // it !!
                    iter.remove();
                }
            }
        }

        // Flag the "grid slot" as not being dirty.

        invalidate(false);
    }

    public Component getComponent(int col, int row) {
        if (layoutRequired)
            layout();
        // col indexes the trimmed row, not the original grid column, and indices out of range
        // throw IndexOutOfBoundsException.
        return (Component)((List)rows.get(row)).get(col);
    }

    private void invalidate(boolean dirty) {
        if (dirty) {
            layoutRequired = true;
        }
        else {
            layoutRequired = false;
        }
    }

    /**
     * Add a component to the grid, add the supplied layout information
     * to the collection of <component, layout> pairs.
     *
     * @param comp
     *      The component to add to the grid.
     *
     * @param layout
     *      The grid specific information for layout of the component.
     */
    public void addComponent(Component comp, Layout layout) {
        // A null component or layout is ignored. Re-adding a component replaces its layout but
        // lists it twice in components.
        if (comp == null || layout == null)
            return;

        layouts.put(comp, layout);
        components.add(comp);
        invalidate(true);
    }

    /**
     * Remove the component from the grid.
     *
     * @param comp
     *      The component to remove from the grid.
     */
    public void removeComponent(Component comp) {
        if (comp == null)
            return;

        layouts.remove(comp);
        // LinkedList.remove drops only the first occurrence.
        components.remove(comp);
        invalidate(true);
    }

    public int getNumberOfRows() {
        if (layoutRequired)
            layout();
        return rows.size();
    }

    public int getNumberOfColumns(int row) {
        if (layoutRequired)
            layout();
        return ((List)rows.get(row)).size();
    }

    /**
     * May trigger layout through getNumberOfColumns. A row of only nulls or invisible components
     * counts as not visible.
     */
    public boolean rowIsVisible(int row) {
        int cols = this.getNumberOfColumns(row);
        for (int col = 0; col < cols; ++col) {
            Component cell = this.getComponent(col, row);
            if (cell == null)
                continue;
            if (cell.isVisible() == true)
                return true;
        }
        return false;
    }

    /**
     * Return the list of rows, each a List of the components in that row,
     * as computed by the last layout (null before the first layout).
     */
    public List getRows() { return this.rows; }
}
