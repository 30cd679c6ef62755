/*
 * Contract for creating tierlets by name and for converting between tierlet names and request
 * paths. It also reports whether a name is defined, its type code ("S" stateless or "C"
 * conversational) and its vendor map, and accepts a vendor map and a URL extension.
 */
package ralrito.service.dispatch;

import java.util.Map;

import ralrito.exception.ViewletDispatchException;
import ralrito.ui.Tierlet;

public interface TierletFactory
{
    public static final String TIERLET_TYPE_STATELESS = "S";
    public static final String TIERLET_TYPE_CONVERSATIONAL = "C";

    public static final String TIERLET_DEFAULT_URL_EXTENSION = "vhtm";

    Tierlet makeTierlet(String tierletName) throws ViewletDispatchException;

    String pathToTierletName(String path);

    String tierletNameToPath(String tierletName);

    String getVendorMap(String tierletName);

    void setVendorMap(Map vendorMap);

    void setTierletUrlExtension(String urlExtension);

    String getTierletType(String tierletName);

    boolean isDefined(String tierletName);
}
