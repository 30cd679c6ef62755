package ralrito;

/**
 * Always returns an empty string; no change number is recorded.
 */
public final class Version {

    /**
     * Returns the product version
     */
    public static String getProductVersion() {
        return "2.0 Beta 1";
    }

    /**
     * Returns the product name
     */
    public static String getProductName() {
        return "Ralrito";
    }

    public static String getChangeNumber() {
        return "";
    }

}
