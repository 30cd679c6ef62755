/*
 * Collects init parameters whose names start with "ralrito-" and stores each under its name with
 * that prefix removed and its value trimmed; other names are ignored. Lookups use the short names,
 * either one at a time or grouped by a shared prefix.
 */
package ralrito.service.dispatch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ralrito.exception.ViewletDispatchException;

public final class TierletInitParameters
{
    public static final String TIERLET_PARAMETER_URL_EXTENSION = "url-extension";
    public static final String TIERLET_PARAMETER_VENDOR_MAP = "vendor-map";
    public static final String TIERLET_PARAMETER_ERROR_TIERLET = "error-tierlet";

    private static final String TIERLET_PARAMETER_PREFIX = "ralrito-";

    private Map parameters = null;

    public String getInitParameter(String paramName)
    {
        // Returns null for any short name that was never added.
        return (String) parameters.get(paramName);
    }

    public Map getInitParameterMap(String mapPrefix)
    {
        // Example: with prefix "vendor-map", the stored key "vendor-map-pdf" appears in the result
        // under "pdf".
        mapPrefix = mapPrefix.concat("-");
        int mapPrefixLength = mapPrefix.length();

        Map ret = new HashMap(11);
        Iterator iter = parameters.keySet().iterator();
        while (iter.hasNext())
        {
            String paramName = (String) iter.next();
            if (paramName.startsWith(mapPrefix))
            {
                ret.put(paramName.substring(mapPrefixLength), parameters.get(paramName));
            }
        }

        return ret;
    }

    public void addInitParameter(String paramName, String paramValue) throws ViewletDispatchException
    {
        if (paramName.startsWith(TIERLET_PARAMETER_PREFIX))
        {
            String shortParamName = paramName.substring(TIERLET_PARAMETER_PREFIX.length());
            // Stored values come from trim and are never null, so a non-null get means the short
            // name was added before; a second definition throws.
            if (parameters.get(shortParamName) != null)
            {
                throw new ViewletDispatchException("Ralrito init parameter" + ' ' + '\"' + paramName + '\"' + ' ' + 'i' + 's' + ' ' + 'a' + 'l' + 'r' + 'e' + 'a' + 'd' + 'y' + ' ' + 'd' + 'e' + 'f'+'i'+'n'+'e'+'d');
            }
            // paramValue must not be null, because trim is called on it.
            parameters.put(shortParamName, paramValue.trim());
        }
    }

    public TierletInitParameters()
    {
        parameters = new HashMap(11);
    }
}
