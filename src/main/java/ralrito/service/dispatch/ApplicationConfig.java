/*
 * Bean holding dispatcher settings: the root tierlet name, URL extension, vendor map text and
 * error-handling tierlet URL. Setters for the extension and error URL reject blank text with
 * ServletException. A null extension makes the getter fall back to the factory default.
 */
package ralrito.service.dispatch;

import java.io.Serializable;

import javax.servlet.ServletException;

import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;

/**
 * This bean holds the application configuration parameters
 */
public final class ApplicationConfig implements Serializable {

    /** Serial version UID */
   static final long serialVersionUID = -8389654870926798326L;

    /**
     * Not validated; null is stored as given.
     */
    private String rootTierletName = null;

    private String tierletUrlExtension = null;

    /**
     * Kept as raw text; this class does not parse it.
     */
    private String vendorMapAsString = null;

    private String errorHandlingTierletURL = null;

    /**
     * No-argument constructor so the bean can be created empty and filled through setters.
     */
    public ApplicationConfig() {
        // NOP
    }

    public String getRootTierletName() {
        return rootTierletName;
    }

    public void setRootTierletName(String rootTierletName) {
        this.rootTierletName = rootTierletName;
    }

    public String getTierletUrlExtension() {
        // Null falls back to TierletFactory.TIERLET_DEFAULT_URL_EXTENSION, so the getter returns
        // null only if that default is null.
        return (tierletUrlExtension == null) ? TierletFactory.TIERLET_DEFAULT_URL_EXTENSION : tierletUrlExtension;
    }

    public void setTierletUrlExtension(String tierletUrlExtension) throws ServletException {
        // Null is accepted and restores the default, but whitespace-only text is rejected; a
        // non-blank value is stored untrimmed.
        if ((tierletUrlExtension != null) && (tierletUrlExtension.trim().length() == 0)) {
            throw new ServletException("Tierlet URL extension can not be blank string");
        }
        this.tierletUrlExtension = tierletUrlExtension;
    }

    public String getVendorMapAsString() {
        return vendorMapAsString;
    }

    public void setVendorMapAsString(String vendorMapAsString) {
        this.vendorMapAsString = vendorMapAsString;
    }

    public String getErrorHandlingTierletURL() {
        return errorHandlingTierletURL;
    }

    public void setErrorHandlingTierletURL(String errorHandlingTierletURL)
            throws ServletException {

        // A value ObjectUtils.isNull accepts leaves any earlier URL in place, unlike the extension
        // setter, which stores null.
        if (ObjectUtils.isNull(errorHandlingTierletURL)) {
            return;
        }

        if (StringUtils.isBlank(errorHandlingTierletURL)) {
            throw new ServletException(
                "URL of error handling tierlet defined by initialization paramter can not be blank.");
        }

        this.errorHandlingTierletURL = errorHandlingTierletURL;

    }

    public String toString() {

        // Prints the raw fields, so an unset extension shows as null rather than the default the
        // getter returns.
        return "ApplicationConfig{" +
               "rootTierletName='" + rootTierletName + "'" +
               ", tierletUrlExtension='" + tierletUrlExtension + "'" +
               ", vendorMapAsString='" + vendorMapAsString + "'" +
               ", errorHandlingTierletURL='" + errorHandlingTierletURL + "'" +
               "}";

    }
}
