package ralrito.ui;

import java.io.Serializable;

/**
 * A class for storing layout constraints of components.
 *
 */
public final class Layout implements Serializable, Cloneable {

  static final long serialVersionUID = -8389654870926798326L;

    /**
     * This value indicates that the object should be located relative to previously constrained objects
     */
    public static final int RELATIVE = -1;

    /**
     * align component upwards
     */
    public static final int TOP = 1;

    /**
     * align component downwards
     */
    public static final int BOTTOM = 2;



    /**
      * align component to the left
      */
    public static final int LEFT = 16;

    /**
      * align component to the right
      */
    public static final int RIGHT = 32;

     /**
      * centre component
      */
    public static final int CENTER = 256;

    /**
      * justify component
      */
    public static final int JUSTIFY = 512;

    /**
     * Horizontal position of the component in the panel
     */
    public int positionX = 0;

    /**
     * Vertical position of the component in the panel
     */
    public int positionY = RELATIVE;

    /**
     * Number of cells used by the component in x-direction
     */
    public int spanX = 1;

    /**
     * Number of cells used by the component in y-direction
     */
    public int spanY = 1;


    /**
     * Validates this layout element
     */
    public void validate() {
        // Normalizes in place: spans below 1 become 1 and positions below RELATIVE become
        // RELATIVE. For example position (-5, 3) with spans (0, 2) becomes (-1, 3) with spans (1,
        // 2).
        if (spanX <= 0) spanX = 1;
        if (spanY <= 0) spanY = 1;
        if (positionX < RELATIVE) positionX = RELATIVE;
        if (positionY < RELATIVE) positionY = RELATIVE;
    }


   /**
     * Clone method. It is recommended to call the validate method after cloning
     * this object.
     * @return cloned object
     */
    public Object clone() {
        // A shallow copy suffices since every field is an int. The fields are public, so a clone
        // can still hold out-of-range values until validate runs.
        try {
            return super.clone();
        } catch(CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }

    /**
    *Constructor
     */
    public Layout() {
    }

    /**
    * Constructor
    * @param positionX horizontal position of the component, set to RELATIVE to locate the component relative to the previous one
    * @param positionY vertical position of the component, set to RELATIVE to locate the component relative to the previous one
     */
    public Layout(int positionX, int positionY) {
        // Values are stored unchecked; call validate to bring them into range.
        this.positionX = positionX;
        this.positionY = positionY;
    }

   /**
    * Constructor
    * @param positionX horizontal position of the component
    * @param positionY vertical position of the component
    * @param spanX number of cells used by the component in x-direction
    * @param spanY number of cells used by the component in y-direction
     */
    public Layout(int positionX, int positionY, int spanX, int spanY) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
