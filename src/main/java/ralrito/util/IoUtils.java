package ralrito.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Input and output helpers.
 */
public final class IoUtils {

    /**
     * Returns the stack trace of the throwable as it is printed.
     *
     * @param throwable throwable whose stack trace is returned
     * @return the stack trace as a string
     */
    public static String stackTraceToString(Throwable throwable) {
        // 1000 is only the starting capacity; a longer trace grows the buffer.
        StringWriter sw = new StringWriter(1000);
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Flush so everything printed reaches the string writer before it is read.
        pw.flush();
        return sw.toString();
    }

    private IoUtils() {
    }
}
