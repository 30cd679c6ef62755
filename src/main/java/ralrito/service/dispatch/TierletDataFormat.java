package ralrito.service.dispatch;

import java.io.PrintWriter;

import ralrito.exception.ViewletDataFormatException;
import ralrito.ui.Tierlet;

/**
 * Interface for formatting Tierlet data (abstract "viewlet" UI tree) into a document.
 *
 */

public interface TierletDataFormat
{
    /**
     * Provides HTTP content type for the specific format
     *
     * @return HTTP content type
     */
    public String getContentType();

    /**
     * Formats "abstract" ralrito UI tree into specified representation
     *
     * @param tierlet being formatted
     * @param response to place the formatted document to
     */
    public void format(Tierlet tierlet, PrintWriter response) throws ViewletDataFormatException;
}
