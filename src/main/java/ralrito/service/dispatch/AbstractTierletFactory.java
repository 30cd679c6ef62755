/*
 * Translates between tierlet names and request paths. The two lookup maps are built lazily on the
 * first path or vendor query using double-checked locking on a volatile flag. Each path is an
 * optional slash plus the vendor segment, taken from vendorMap or the raw vendor code, followed by
 * the short name, a dot and the URL extension. Tierlet names and types come through protected
 * fields and setters, and subclasses decide strictness and how a tierlet is built.
 */
package ralrito.service.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ralrito.exception.ViewletDispatchException;
import ralrito.ui.Tierlet;
import ralrito.util.StringUtils;
import ralrito.util.ViewletNameFormat;

public abstract class AbstractTierletFactory implements TierletFactory {

    protected Map pathToTierletNameMap = null;

    protected Map tierletNameToPathMap = null;

    /**
     * Maps a vendor code to the text used in URLs; codes without an entry are used as they are.
     */
    protected Map vendorMap = new HashMap(11);

    /**
     * Source list that initialize walks; only read in this class, so it must be filled before the
     * first lookup or rebuild.
     */
    protected ArrayList tierletNames = new ArrayList(89);

    /**
     * Volatile so a thread that sees true outside the lock also sees the fully built maps.
     */
    protected volatile boolean initialized = false;

    protected Map tierletTypes = new HashMap(89);

    private String tierletUrlExtension = "vhtm";


    public void setVendorMap(Map map) {

        // Merges into the existing entries; it does not rebuild maps that were already built, so
        // call it before the first lookup.
        vendorMap.putAll(map);

    }


    public void addTierletType(String tierletName, String type) {

        tierletTypes.put(tierletName, type);

    }

    public String getTierletType(String tierletName) {

        return (String)tierletTypes.get(tierletName);

    }


    public String getVendorMap(String vendorCode) {

        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initialize();
                }
            }
        }

        String result = (String) vendorMap.get(vendorCode);

        if (result != null) {
            return result;
        }

        // With no mapping the vendor code itself is returned, never null unless the code is null.
        return vendorCode;

    }


    public String pathToTierletName(String path) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initialize();
                }
            }
        }
        // Returns null for an unknown path rather than throwing, unlike tierletNameToPath.
        return (String)pathToTierletNameMap.get(path);
    }


    public String tierletNameToPath(String name) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    initialize();
                }
            }
        }
        String found = (String)tierletNameToPathMap.get(name);

        // A missing or blank mapping throws IllegalStateException, so callers get either a usable
        // path or an exception.
        if (StringUtils.isBlank(found)) {
            throw new IllegalStateException("Tierlet URL \"" + name + "\" is undefined");
        }
        return found;
    }


    private void initialize() {

        StateProcessor sp = new StateProcessor();
        sp.validate();
        // New maps on each call, so a rebuild drops every earlier entry.
        pathToTierletNameMap = new HashMap(89);
        tierletNameToPathMap = new HashMap(89);

        String tierletName = null;
        String vendorName = null;
        String tierletPath = null;
        ViewletNameFormat vnf = null;

        for (Iterator iter = tierletNames.iterator();
             iter.hasNext(); ) {

            tierletName = (String)iter.next();

            vnf = new ViewletNameFormat(tierletName);

            vendorName = vnf.getVendorCode();

            // map vendorName if mapping is available
            String mappedVendorName = (String) vendorMap.get(vendorName);

            if (mappedVendorName == null) {
                mappedVendorName = vendorName;
            }

            // A mapping to blank text trims to empty and drops the vendor segment, leaving only
            // short name and extension.
            mappedVendorName = mappedVendorName.trim();

            // No separator goes between vendor segment and short name: mapped vendor ac, short
            // name Home and extension vhtm give /acHome.vhtm.
            tierletPath = ((mappedVendorName.length() > 0)?
                           ("/" + mappedVendorName) : "") + vnf.getShortName() +
                "." + tierletUrlExtension;

            // If two names produce the same path, the later one in tierletNames wins in the path
            // map while both keep their reverse entries.
            pathToTierletNameMap.put(tierletPath, tierletName);

            tierletNameToPathMap.put(tierletName, tierletPath);

        }
        // Set only after both maps are complete, so the lazy check cannot expose half-built maps.
        initialized = true;
    }


    public void setTierletUrlExtension(String urlExtension) {
        // A null extension keeps the current one, but the maps are rebuilt from tierletNames
        // either way.
        if (urlExtension != null) tierletUrlExtension = urlExtension;
        initialize();
    }


    public abstract boolean isStrict();

    public boolean isDefined(String tierletName) {
        // Checks the raw list directly and does not trigger map building.
        return tierletNames.contains(tierletName);
    }

    public abstract Tierlet makeTierlet(String tierletName) throws ViewletDispatchException;

}
