package ralrito.service.ui;

import ralrito.ui.Component;
import ralrito.ui.Layout;

/**
 * Default layout manager interface.
 *
 */
public interface LayoutManager {

    /**
     * Add the component to the manager with the supplied layout information.
     *
     * @param comp
     *      The component to add to the layout manager.
     *
     * @param location
     *        The layout information for the component.
     */
    public void addComponent(Component comp, Layout location);

    /**
     * Return the layout parameters for the requested component
     *
     * @param comp
     *      The component that you want layout information.
     *
     * @return
     *      The layout information for the component. If the component does
     *      not exist in the layout manager the return value should be null.
     */
    public Layout getComponentLayout(Component comp);

    /**
     * Return a particular entry in the supplied table cell. If the
     * row/column combination is invalid the method will throw a
     * IndexOutOfBoundsException.
     *
     * @param column
     *        The column in the table.
     *
     * @param row
     *        The row in the table.
     *
     * @return
     *      The component located a the row/column combination.
     */
    public Component getComponent(int column, int row);

    /**
     * Return the number of rows that the layout manager is maintaining.
     */
    public int getNumberOfRows();

    /**
     * Return the number of columns that are in the given row.  If this is
     * not a valid row the method will throw IndexOutOfBoundsException.
     *
     * @param row
     *      The row number to return the columns count for.
     *
     * @return
     *      The number of columns that exist for this row.
     */
    public int getNumberOfColumns(int row);

    /**
     * Check if a row is visible.  If at least one component in this row
     * is visible then return true.
     *
     * @param row
     *      The row number to return visible information about.
     *
     * @return
     *      True if the requested row has is visible, False otherwise.
     */
    public boolean rowIsVisible(int row);
}
