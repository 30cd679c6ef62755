package ralrito.util;

/**
 * Object helpers used by the components and the dispatcher.
 */
public final class ObjectUtils {

    /**
     * Returns whether the object is null.
     *
     * @param o object to check
     * @return <code>true</code> if the object is null
     */
    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Private so the class, which holds only static helpers, is never instantiated.
     */
    private ObjectUtils() {
    }
}
