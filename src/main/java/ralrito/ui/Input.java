package ralrito.ui;

/**
 * An interface for all classes handling user input values.
 *
 */
public interface Input {


    /**
     * Sets the values submitted for this data input object.
     *
     * @param values the submitted values
     */
    public void setValues(String[] values);

    /**
     * Returns the name of this data input object.
     *
     * @return the name of this input data object
     */
    public String getName();

    /**
     * Sets the name of this data input object.
     *
     * @param name the name of this data input object
     */
    public void setName(String name);


}
