package ralrito.ui;

import ralrito.service.Attribute;
import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Text is a text control used to edit multi-line text.<br/>
 * Text value changes are reported via {@link ValueChangedEvent} events.
 */
public class Text extends AbstractInput {

    /**
     * Default number of visible rows.
     */
    public static final int DEFAULT_ROWS = 10;
    /**
     * Default number of visible columns.
     */
    public static final int DEFAULT_COLS = 10;

    // number of rows that is to be visible initially
    private int numRows = DEFAULT_ROWS;
    // number of columns that is to be visible initially
    private int numCols = DEFAULT_COLS;
    // should text be wrapped into next row when maximum number of columns is exceeded
    private boolean wrap = false;

    /**
     * Sets string that represents this object's content. This can be a multi-line text where rows are separated by \n.
     *
     * @param aValue String value representing this Object's content.
     */
    public void setValue (final String aValue) {

        // Unlike Password, null is passed to the superclass unchanged and nothing is truncated.
        super.setValue (aValue);
    }

    /**
     * Sets Text height to numberOfRows text rows.<br/>
     * If <code>numberOfRows</code> is zero or negative value, Text's row
     * size is set to 10.
     *
     * @param numberOfRows Text size in number of visible text rows.
     */
    public final void setRows (int numberOfRows) {

        // Zero and negative values fall back to 10; Password keeps zero and only replaces
        // negatives.
        if (numberOfRows <= 0) {
            numberOfRows = DEFAULT_ROWS;
        }

        numRows = numberOfRows;
    }

    /**
     * Sets Text width to numberOfColumns characters.<br/>
     * If <code>numberOfColumns</code> is zero or negative value, Text's column
     * size is set to 10.
     *
     * @param numberOfColumns Width of the Text in number of visible characters.
     * @see #setWrap
     */
    public final void setColumns (int numberOfColumns) {

        if (numberOfColumns <= 0) {
            numberOfColumns = DEFAULT_COLS;
        }

        numCols = numberOfColumns;
    }

    /**
     * Get number of rows currently set to be visible.
     *
     * @return Number of rows currently set to be visible.
     * @see #setRows
     */
    public int getRows () {

        return numRows;
    }

    /**
     * Get number of characters in a row that is currently set to be visible.
     *
     * @return Number of columns characters in a row that is currently set to be visible.
     * @see #setColumns
     */
    public int getColumns () {

        return numCols;
    }

    /**
     * Sets the value from submitted values and notifies value changed listeners
     * when the value has changed.
     *
     * @param values Submitted values; only the first one is used.
     */
    public void setValues (final String[] values) {

        if (values == null)
            return;

        if (values.length <= 0)
            return;

        // A null first value is ignored, and an unchanged value fires no event.
        if (values[0] != null && !values[0].equals (getValue ())) {

            String oldValue = getValue ();

            setValue (values[0]);

            // The event object is built only when at least one listener is registered.
            if (Attribute.getValueChangedHandler (this).getListenerCount () > 0)

                Attribute.getValueChangedHandler (this).process (new ValueChangedEvent (this, getValue (), oldValue));
        }
    }

    /**
     * Returns true if text should be wrapped into next row when the number of
     * visible columns is exceeded.
     *
     * @return True if text is wrapped, otherwise false.
     * @see #setColumns
     * @see #setWrap
     */
    public boolean isWrap () {

        return wrap;
    }

    /**
     * Sets whether text should be wrapped into next row when the number of
     * visible columns is exceeded.
     *
     * @param wrap True if text should be wrapped, false otherwise.
     * @see #isWrap
     */
    public void setWrap (final boolean wrap) {

        this.wrap = wrap;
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

        // For "command-serialize" the attribute must be a ComponentVisitor; this name is never
        // passed to the superclass.
        if (attributeName.equals ("command-serialize")) {

            // this setAttribute call is in fact calling Component.accept() method.
            ((ComponentVisitor) attribute).visit (this);

            return null;
        }

        return super.setAttribute (attributeName, attribute);
    }

    /**
     * Creates Text Area with default size.
     */
    public Text () {

        super ();

        // Repeats the field defaults, so a default Text is 10 columns by 10 rows.
        setColumns (DEFAULT_COLS);

        setRows (DEFAULT_ROWS);
    }

    /**
     * Creates Text control with numberOfRows visible rows and numberOfColumns visible characters (initial text in Text area is blank).
     *
     * @param numberOfColumns Number of characters (columns) to be initially visible.
     * @param numberOfRows    Number of rows to be initially visible.
     */
    public Text (final int numberOfColumns, final int numberOfRows) {

        // number of rows is desired height of the Text control,
        // and number of columns is desired Text control width.
        setRows (numberOfRows);

        // The arguments are (columns, rows), but rows are set first. The order is harmless because
        // the two setters are independent.
        setColumns (numberOfColumns);
    }

    /**
     * Creates Text area with initial text, numberOfRows visible rows and numberOfColumns visible characters.
     *
     * @param numberOfColumns Number of characters (columns) to be initially visible.
     * @param numberOfRows    Number of rows to be initially visible.
     * @param initialValue    Initial Text content.
     */
    public Text (final int numberOfColumns, final int numberOfRows, final String initialValue) {

        // number of rows is desired height of the Text control,
        // and number of columns is desired Text control width.
        setRows (numberOfRows);

        setColumns (numberOfColumns);

        // The initial value is stored unchanged, including null.
        setValue (initialValue);
    }
}
