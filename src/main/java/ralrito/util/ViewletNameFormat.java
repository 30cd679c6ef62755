package ralrito.util;

/**
 * Reads a tierlet name of the form <code>tierlet:&lt;vendor&gt;/&lt;path&gt;</code>.
 * A name with no <code>/</code> after the prefix has an empty vendor code.
 */
public final class ViewletNameFormat {

    /** Prefix of all tierlet names */
    public static final String TIERLET_NAME_PREFIX = "tierlet:";

    private String vendorCode = null;

    private String shortName = null;

    /**
     * Returns whether the string is a tierlet name.
     *
     * @param name string to check
     * @return <code>true</code> if the string starts with <code>tierlet:</code>
     */
    public static boolean isTierletName(String name) {
        return name != null && name.startsWith(TIERLET_NAME_PREFIX);
    }

    /**
     * Returns the vendor code: the part between the prefix and the first slash.
     */
    public String getVendorCode() {
        return vendorCode;
    }

    /**
     * Returns the short name: the path after the vendor code, starting with a slash.
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Reads the tierlet name.
     *
     * @param tierletName a tierlet name
     */
    public ViewletNameFormat(String tierletName) {
        // The prefix is cut by its length without checking it. A name shorter than the prefix
        // throws StringIndexOutOfBoundsException.
        String rest = tierletName.substring(TIERLET_NAME_PREFIX.length());
        int slash = rest.indexOf('/');

        if (slash < 0) {
            vendorCode = "";
            // The short name always starts with a slash: "tierlet:home" gives vendor "" and
            // "/home".
            shortName = "/" + rest;
        } else {
            vendorCode = rest.substring(0, slash);
            // The slash stays with the short name: "tierlet:acme/shop/cart" gives "acme" and
            // "/shop/cart".
            shortName = rest.substring(slash);
        }
    }
}
