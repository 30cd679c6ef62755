/*
 * Serves GET and POST requests for an HttpServlet by running each through a RequestProcessor
 * inside an opened ServerTierletContext. init must run before any request. It copies the servlet's
 * init parameters, builds the ApplicationConfig from them, then builds the TierletFactory, which
 * reads its URL extension from that config. It also checks that a configured error-handling
 * tierlet exists and is stateless.
 */
package ralrito.service.dispatch;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ralrito.exception.ViewletDispatchException;
import ralrito.exception.ViewletException;
import ralrito.util.StringUtils;

public final class DispatcherServletHandler implements Serializable {

    /**
     * Both this and appConfig stay null until init assigns them, and every request reads them.
     */
    private TierletFactory tierletFactory = null;
    private ApplicationConfig appConfig = null;
    private HttpServlet servlet = null;

    protected DispatcherServletHandler() {
    }

    public DispatcherServletHandler(HttpServlet servlet) {
        this.servlet = servlet;
    }


    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        processRequest(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        processRequest(request, response);
    }

    private void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            // The context is opened before processing so that the request work can reach it, and
            // the finally block closes it even when processing throws.
            ServerTierletContext.open(tierletFactory, servlet.getServletContext(), request, response);
            RequestProcessor requestProcessor =
                    new RequestProcessor(request, response, tierletFactory, appConfig);
            requestProcessor.process();
        } catch (ViewletException ve) {
            // The checked ViewletException is wrapped because these servlet methods may only throw
            // ServletException or IOException.
            throw new ServletException(ve);
        } finally {
            ServerTierletContext.close();
        }
    }

    public void init() throws ServletException {

        try {
            TierletInitParameters tierletInitParams = makeTierletInitParameters();
            // Order matters here: makeTierletFactory reads appConfig.getTierletUrlExtension(), so
            // appConfig must be assigned before the factory is built.
            appConfig = makeApplicationConfig(tierletInitParams);
            tierletFactory = makeTierletFactory(tierletInitParams);
            String errorHandlingTierletURL = appConfig.getErrorHandlingTierletURL();
            // A blank or missing "error-tierlet" parameter skips both checks. Only a named tierlet
            // must be defined in the factory and be of the stateless type.
            if (!StringUtils.isBlank(errorHandlingTierletURL)) {
                if (!tierletFactory.isDefined(errorHandlingTierletURL)) {
                    throw new ServletException("Error handling tierlet \"" + errorHandlingTierletURL
                            + "\" defined by initialization paramter is not implemented.");
                }
                if (tierletFactory.getTierletType(errorHandlingTierletURL) != TierletFactory.TIERLET_TYPE_STATELESS) {
                    throw new ServletException("Error handling tierlet \"" + errorHandlingTierletURL
                            + "\" has invalid type. Error handling tierlet should be of stateless type");
                }
            }
        } catch (ViewletDispatchException vde) {
            throw new ServletException("Can not create Tierlet factory", vde);
        } catch (IllegalStateException ex) {
            // Messages prefixed with "89" are reported as servlet errors without the prefix
            if (ex.getMessage().startsWith("89")) {
                // For example, the message "89Bad config" is reported as "Bad config", because
                // substring(2) drops the two prefix characters.
                throw new ServletException(ex.getMessage().substring(2));
            }
            // Any other message is rethrown with toString(), so the new message also carries the
            // original exception's class name.
            throw new IllegalStateException(ex.toString());
        }
    }


    private ApplicationConfig makeApplicationConfig(TierletInitParameters tierletInitParams)
            throws ServletException, ViewletDispatchException {

        ApplicationConfig config = new ApplicationConfig();

        config.setRootTierletName(tierletInitParams.getInitParameter("root-viewlet"));
        config.setTierletUrlExtension(tierletInitParams.getInitParameter("url-extension"));
        config.setVendorMapAsString(makeVendorMap(tierletInitParams));
        config.setErrorHandlingTierletURL(tierletInitParams.getInitParameter("error-tierlet"));

        return config;
    }

    private TierletInitParameters makeTierletInitParameters()
            throws ViewletDispatchException {

        TierletInitParameters tierletInitParams = new TierletInitParameters();
        // The parameter names come as a raw Enumeration, so each name is cast to String before its
        // value is copied.
        Enumeration e = servlet.getInitParameterNames();
        while (e.hasMoreElements()) {
            String paramName = (String) e.nextElement();
            tierletInitParams.addInitParameter(paramName,
                    servlet.getInitParameter(paramName));
        }
        return tierletInitParams;
    }

    private TierletFactory makeTierletFactory(TierletInitParameters tierletInitParams)
            throws ViewletDispatchException {

        TierletFactoryLoader vfl = new TierletFactoryLoader();
        TierletFactory vf = vfl.loadFactory();
        // The factory gets the same "vendor-map" parameter map that makeVendorMap flattens into
        // the config string.
        vf.setVendorMap(tierletInitParams.getInitParameterMap("vendor-map"));
        vf.setTierletUrlExtension(appConfig.getTierletUrlExtension());
        return vf;
    }

    private String makeVendorMap(TierletInitParameters tierletInitParams)
            throws ViewletDispatchException {

        StringBuffer sb = new StringBuffer(20);
        Map vendorMap = tierletInitParams.getInitParameterMap("vendor-map");
        Iterator iter = vendorMap.keySet().iterator();
        while (iter.hasNext()) {
            String vendorName = (String) iter.next();
            String mapValue = (String) vendorMap.get(vendorName);
            // A blank name fails the whole init, and it is checked before anything is appended for
            // that entry.
            if (vendorName.trim().length() == 0) {
                throw new ViewletDispatchException("Name of vendor in vendor map can't be blank");
            }
            // For example, entries a→x and b→y give "/a,x/b,y". Entries follow the map's key
            // order, and an empty map gives "".
            sb.append('/').append(vendorName).append(',').append(mapValue);
        }
        return sb.toString();
    }
}
