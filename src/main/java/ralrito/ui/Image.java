package ralrito.ui;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.StringUtils;

/**
 * Models an image component in the user interface.
 *
 */
public class Image extends Component {

    private String url = null;
    /**
     * Stays null when the one-argument constructor is used, even though setComment never accepts
     * null.
     */
    private String comment = null;
    /**
     * Width and height default to 0 and are stored without validation, so negative values are
     * kept.
     */
    private int sizeX = 0;
    private int sizeY = 0;


    /**
     * Returns the URL of this image.
     *
     * @return image URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the comment for this image.
     *
     * @return the image comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the URL of this image.
     *
     * @param url image URL
     */
    public final void setUrl(String url) {
        // Every constructor goes through this check, so an Image never has a null URL.
        if (url == null) {
            throw new IllegalArgumentException("Image source URL is null. Image source URL " +
                "can not be set to " +
                "null");
        }

        this.url = url;
    }

    /**
     * Sets the comment for this image.
     *
     * @param comment image comment
     */
    public final void setComment(String comment) {
        if (comment == null) {
            throw new IllegalArgumentException("Image comment is null. Image comment " +
                "can not be set to null");
        }

        this.comment = comment;
    }

    /**
     * Returns the HTML width value of this image.
     *
     * @return image width
     */
    public int getSizeX() {
        return sizeX;
    }

    /**
     * Sets the HTML width attribute of this image.
     *
     * @param sizeX image width
     */
    public void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    /**
     * Returns the HTML height attribute of this image.
     *
     * @return image height
     */
    public int getSizeY() {
        return sizeY;
    }

    /**
     * Sets the HTML height attribute of this image.
     *
     * @param sizeY image height
     */
    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    /**
     * Feature method for setting properties of images.
     *
     * @param attributeName feature name
     * @param attribute feature object
     */
    public Object setAttribute(String attributeName, Object attribute) {

        // Blank attribute names are ignored and yield null.
        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        // This name requires a ComponentVisitor as the value; anything else fails with
        // ClassCastException.
        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
            return null;
        } else {
            return super.setAttribute(attributeName, attribute);
        }
    }

    /**
      * Constructor
      * @param url Image url
      */
     public Image(String url) {
         setUrl(url);
     }

    /**
      * Constructor
      *
      * @param url Image url
      * @param comment Image comment
      */
     public Image(String url, String comment) {
         // The url is validated before the comment, so a null url fails first.
         this(url);
         setComment(comment);
     }

    /**
      * Constructor
      *
      * @param url Image url
      * @param comment Image comment
      * @param sizeX Image x size
      * @param sizeY Image y size
      */
     public Image(String url, String comment, int sizeX, int sizeY) {
         this(url);
         setComment(comment);
        this.sizeX = sizeX;
        this.sizeY = sizeY;
     }
}
