package ralrito.service.dispatch;

import java.io.PrintWriter;

import ralrito.service.Attribute;
import ralrito.service.ui.ComponentStyleClassFactory;
import ralrito.ui.Tierlet;
import ralrito.ui.TierletContext;

/**
 * Tierlet data format class for HTML
 *
 */

public final class Tierlet2HTMLDataFormat implements TierletDataFormat
{

    /**
     * One style factory per format instance, shared by every serializer this instance creates.
     */
    private ComponentStyleClassFactory styleFactory = new ComponentStyleClassFactory();
    private TierletContext tierletContext = null;
    private TierletDataFormatParameters formatParameters = null;
    /**
     * Provides HTTP content type for the specific format
     *
     * @return HTTP content type
     */
    public String getContentType()
    {
        return "text/html";
    }

    /**
     * Formats "abstract" ralrito UI tree into specified representation
     *
     * @param tierlet being formatted
     * @param response to place the formatted document to
     */
    public void format(Tierlet tierlet, PrintWriter response)
    {
        // A new serializer is built on each call, so no per-document state carries over between
        // calls.
        HTMLSerializer htmlSerializer = new HTMLSerializer(response, tierletContext, styleFactory, formatParameters);
        // Serialization starts at the window returned by Attribute.getTopWindow, not at the
        // tierlet passed in.
        htmlSerializer.visit(Attribute.getTopWindow(tierlet));
    }

    /**
     * Constructs Tierlet2HTMLDataFormat
     * 
     * @param context tierlet context used while formatting
     * @param tierletFormatParameters format parameters passed to the serializer
     */
    public Tierlet2HTMLDataFormat(TierletContext context, TierletDataFormatParameters tierletFormatParameters)
    {
        tierletContext = context;
        formatParameters = tierletFormatParameters;        
    }
}
