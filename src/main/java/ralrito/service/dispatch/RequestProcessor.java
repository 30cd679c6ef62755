package ralrito.service.dispatch;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralrito.exception.ViewletDataFormatException;
import ralrito.exception.ViewletDispatchException;
import ralrito.service.Attribute;
import ralrito.service.ui.InputResetHandler;
import ralrito.ui.ConversationalTierlet;
import ralrito.ui.Parameters;
import ralrito.ui.StatelessTierlet;
import ralrito.ui.Tierlet;
import ralrito.ui.TierletContext;
import ralrito.util.IoUtils;
import ralrito.util.StringUtils;
import ralrito.util.ViewletNameFormat;

/**
 * Processes requests. In most cases one instance of
 * <code>RequestProcessor</code> processes one request from the browser.
 */
public final class RequestProcessor {

    // how tierletCID (conversation ID) appears as a param in query string
    private static final String TIERLET_PARAM_CID = "cid";

    private HttpServletRequest   request    = null;
    private HttpServletResponse  response   = null;
    private HttpSession          session    = null;
    private TierletFactory       tierletFactory = null;
    private String               tierletUrlContext = null;
    private String               tierletShortPath  = null;
    private String               tierletFullPath   = null;

    private Random cidGenerator = null;

    private ApplicationConfig appConfig = null;


    /**
     * Normalises a path to start with "/" and drop one trailing slash: "/a/b/" and "a/b" give
     * "/a/b", null and "/" give "/". Only one slash is removed, so "/a//" gives "/a/".
     */
    private String pathInfoToTierletPath(String pathInfo)
    {
        if(pathInfo != null) {
            //remove the unnecessary ending slash
            if( pathInfo.endsWith("/") ) {
                pathInfo = pathInfo.substring(0, pathInfo.length()-1 );
            }
            if( pathInfo.startsWith("/") ) {
                return pathInfo;
            }
            else {
                return new StringBuffer("/").append(pathInfo).toString();
            }
        }
        else {
            return "/";
        }
    }


    private String makeConvID()
    {
        // Ids come from SecureRandom and are written as unsigned hex of up to 16 digits, so -1
        // becomes "ffffffffffffffff". They serve as session attribute names and are not checked
        // for collisions.
        long id = cidGenerator.nextLong();
        return Long.toHexString(id);
    }


    /**
     * Returns a copy of RequestProcessor state (parameters which are passed to
     * a constructor and some other fields) in a string representation.
     */
    public String toString()
    {
        return new StringBuffer()
               .append("RequestProcessor{")
               .append("request=").append(request)
               .append(", response=").append(response)
               .append(", session=").append(session)
               .append(", tierletFactory=").append(tierletFactory)
               .append(", tierletUrlContext='").append(tierletUrlContext).append("'")
               .append(", tierletShortPath='").append(tierletShortPath).append("'")
               .append(", tierletFullPath='").append(tierletFullPath).append("'")
               .append(", cidGenerator=").append(cidGenerator)
               .append(", appConfig=").append(appConfig)
               .append("}")
               .toString();
    }


    /**
     * Processes a request (the main method). Leads to handling the request to
     * a needed tierlet.
     *
     * @exception ViewletDataFormatException
     */
    public void process()
    throws IOException, ViewletDataFormatException, ViewletDispatchException
    {
        String requestURI = request.getRequestURI();
        // Requests ending with "viewtierjs." plus the configured extension get the generated
        // script and never reach a tierlet.
        if(!StringUtils.isBlank(requestURI) && requestURI.endsWith("viewtierjs."+appConfig.getTierletUrlExtension())) {
            response.setContentType("text/javascript");
            PrintWriter out = response.getWriter();
            out.write(JavaScriptSource.makeStringBuffer().toString());
        } else {
        //assume pathInfo like /some/path/main
        //OR /some/path/main/
        //we need to remove the "ending" forward slash

        tierletUrlContext = request.getContextPath();
        // The servlet path selects the tierlet; after normalisation it starts with "/" and has no
        // trailing slash.
        tierletShortPath = pathInfoToTierletPath( request.getServletPath() );

        //here tierletShortPath starts with "/" but doesn't end with "/"

        String tierletName = tierletFactory.pathToTierletName(tierletShortPath);
        tierletFullPath = new StringBuffer().append(tierletUrlContext).append(tierletShortPath).toString();

        // The configured root tierlet applies only to the bare "/" path; any other unknown path
        // stays unresolved.
        if(tierletName == null && tierletShortPath.equals("/"))
        {
            // TierletName is not specified in the servlet uri mapping and
            // a request to root uri servlet without tierlet path comes
            if(appConfig.getRootTierletName() != null)
                tierletName = appConfig.getRootTierletName();
        }

        if(tierletName == null) {
            // With no name resolved, the error tierlet receives a 404 report; without one, a plain
            // 404 is sent.
            if (!handleError(null, tierletFullPath, tierletName, tierletShortPath)) {
                // Can't recognize the Ralrito tierlet name and there is no error
                // handler defined so just throw a 404 error
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        }
        else {
            try {
                if(tierletFactory.getTierletType(tierletName).equals(TierletFactory.TIERLET_TYPE_STATELESS))
                    processStateless(tierletName, tierletShortPath);
                else if(tierletFactory.getTierletType(tierletName).equals(TierletFactory.TIERLET_TYPE_CONVERSATIONAL))
                    processConversational(tierletName);
            } catch (RuntimeException e) {
                // Each checked type is caught separately so the original exception is rethrown
                // unchanged when no error tierlet takes it.
                if (!handleError(e, tierletFullPath, tierletName, tierletShortPath)) {
                    throw e;
                }
            } catch (IOException e) {
                if (!handleError(e, tierletFullPath, tierletName, tierletShortPath)) {
                    throw e;
                }
            } catch (ViewletDataFormatException e) {
                if (!handleError(e, tierletFullPath, tierletName, tierletShortPath)) {
                    throw e;
                }
            } catch (ViewletDispatchException e) {
                if (!handleError(e, tierletFullPath, tierletName, tierletShortPath)) {
                    throw e;
                }
            }
        }
        }
    }


    /**
     * Handles an error by running the configured error handling tierlet,
     * which gets params about the occurred error.
     * Params are the following:
     * <ul>
     * <li><code>ralrito-error-status-code</code> - error status code (one of
     * <code>java.servlet.http.HttpServletResponse.SC_*</code>)
     * <li><code>ralrito-error-request-url</code> - error request url (in
     * case when code <code>SC_NOT_FOUND</code> is got)
     * <li><code>ralrito-error-tierlet-url</code> - tierlet name that raised
     * the exception in case of 500 error
     * <li><code>ralrito-error-exception-string</code> - the string exception
     * description. Is used in case of 500 error
     * <li><code>ralrito-error-exception-class-name</code> - class of the
     * raised exception. It is used in case of 500 error
     * <li><code>ralrito-error-exception-stacktrace</code> - exception stack
     * trace string representation. It is used in case of 500 error
     * </ul>
     *
     * @param ex exception
     * @param requestURL request url that is used in case of SC_NOT_FOUND status
     * @param tierletURL tierlet name that is used in case of SC_INTERNAL_SERVER_ERROR status
     * @param tierletPath short tierlet path that is used in renderer
     * @return <code>true</code> if error can be handled (there is an error
     * tierlet continuation) and <code>false</code> otherwise
     */
    private boolean handleError(Exception ex, String requestURL, String tierletURL, String tierletPath)
    {
        // Returning false makes the caller send a plain 404 or rethrow the original exception.
        if (appConfig.getErrorHandlingTierletURL() == null) {
            return false;
        }
        // reset() below would throw IllegalStateException on a committed response, and the error
        // page could not replace what was already sent.
        if (response.isCommitted()) {
            // Response is committed but there was an error in ralrito tierlet.
            // Can't execute error handling tierlet because response is already
            // finished.
            return false;
        }

        Parameters params = new Parameters();
        // A null exception means no tierlet name was resolved, reported as 404 with the request
        // URL; otherwise it is a 500 carrying the exception details.
        if (ex == null) {
            params.addParameter("ralrito-error-status-code",
                                Integer.toString(HttpServletResponse.SC_NOT_FOUND));
            params.addParameter("ralrito-error-request-url",
                                requestURL);
        }
        else {
            params.addParameter("ralrito-error-status-code",
                                Integer.toString(HttpServletResponse.SC_INTERNAL_SERVER_ERROR));
            params.addParameter("ralrito-error-tierlet-url",
                                tierletURL);
            params.addParameter("ralrito-error-exception-string",
                                ex.toString());
            params.addParameter("ralrito-error-exception-class-name",
                                ex.getClass().toString());
            params.addParameter("ralrito-error-exception-stacktrace",
                                IoUtils.stackTraceToString(ex));
        }
        try {
            // Drops the status, headers and buffered output of the failed attempt so the error
            // tierlet's page is the only content.
            response.reset();
            // The configured error tierlet must be stateless; any other type fails this cast and
            // ends in the catch below.
            StatelessTierlet tierlet = (StatelessTierlet) tierletFactory.makeTierlet(appConfig.getErrorHandlingTierletURL());
            Attribute.setTierletIsNew(tierlet, Boolean.TRUE);
            tierlet.create();
            tierlet.execute(params);
            Attribute.setTierletIsNew(tierlet, Boolean.FALSE);
            TierletDataFormatParameters vdfp = makeStatelessFormatParameters(appConfig.getErrorHandlingTierletURL(),
                                                                             tierletPath);
            writeResponce(tierlet, vdfp);
            return true;
        }
        catch (Exception continuationEx) {
            // Any failure of the error tierlet is swallowed; returning false makes the caller
            // report the original problem instead.
            return false;
        }
    }


    private void processConversational(String tierletName)
    throws IOException, ViewletDataFormatException, ViewletDispatchException {
        session = request.getSession();

        ConversationState currentConvState = null;
        String currentConvID = request.getParameter(TIERLET_PARAM_CID);

        // A request without cid opens a new conversation: the state is stored under a fresh id and
        // the browser is redirected to the same URL carrying it, so the tierlet executes only on
        // the following request.
        if ( currentConvID == null )
        {
            //make new CID

            currentConvID = makeConvID();

                //create and init a tierlet (makes tierlet state "created")
                makeAndInitConversational(
                        tierletName,
                        makeNormalizedQueryString(request),
                        currentConvID
                    );

            //send redirect to a url with cid parameter

            response.sendRedirect(makeInitialRedirectURL(currentConvID));

            //note: there is no rendering in the iteration when response.sendRedirect
            // is used

            return;
        }
        //currentCID != null (use cid from the http request parameters)


        currentConvState = (ConversationState)session.getAttribute(
                                        currentConvID
                                    );
        // A cid missing from the session, for example after the session expired, starts a new
        // conversation under that same id instead of failing.
        if(currentConvState == null) {
            // Tierlet's session was lost, so recreate a conversational tierlet.
            currentConvState = makeAndInitConversational(
                                                    tierletName,
                                                    makeNormalizedQueryString(request),
                                                    currentConvID
                    );
        }

        ConversationalTierlet tierlet = (ConversationalTierlet)currentConvState.getTierlet();

        Tierlet.Result result = null;

        // if state is initialized OR previous CID is not null (it was not reset
        // for some reason)
        // then parse the http request
        // (no parsing needed in state=nextIterationRendered)

        if(currentConvState.getState() == ConversationState.STATE_INITIAL_REDIRECT
            || currentConvState.hasPreviousCID() ) {
            // start parsing the http request
            ((ServerTierletContext)tierlet.getTierletContext()).setHttpServletRequest(request);

            // executing a Ralrito tierlet converts all request to execute method
            // parameters and so tierlet can process user actions
            result = executeCommon(tierlet);

            //see if there were any inputs, and if so perform input reset handling
            if (result.isContinue())
            {
                InputResetHandler resetHandler = new InputResetHandler(tierlet.getContentPanel());
                resetHandler.process(getRequestParameterMap());
            }
            Attribute.setTierletIsNew(tierlet, Boolean.FALSE);

            //check if tierlet result shows that it's time to exit
            if (result.isDone())
            {
                // Runs before sendRedirect, which commits the response; headers set after that
                // have no effect.
                setRefreshHeaderIfNecessary(result);
                // check if exit is a redirect
                if (result.getURL() != null)
                {
                    // redirect is done
                    StringBuffer urlToRedirect = makeRedirectURL(request, this.tierletFactory, result.getURL());
                    response.sendRedirect(addParametersToURL(urlToRedirect, result.getParameters()).toString());
                    // The browser leaves the conversation with this redirect, so the current entry
                    // and its linked next and previous entries are removed.
                    destroyConversational(currentConvID, currentConvState);
                    return; // there is no rendering in this case
                }
            }
            else if (result.isContinue() == false) {
                // If both isDone and isContinue return 'false' then
                // the result type is unknown
                throw new IllegalStateException(
                    "Statefull execution result can't be processed because type of result is unknown"
                );
            }
        }


        // now do the rendering

        //TierletDataFormat -- a utility that can render a tierlet
        //it is reinitiated for each iteration

        TierletDataFormatParameters vdfp = makeConversationalFormatParams(tierletName);
        ConversationState nextConvState = null;
        String nextConvID = null;

        // Each rendered page gets a fresh id for its form action: a successor state is cloned,
        // linked back through previousCID and stored under that id, so the next submit is
        // recognised as a new iteration.
        if(currentConvState.getState() == ConversationState.STATE_INITIAL_REDIRECT)
        {
            nextConvID = makeConvID();
            nextConvState = (ConversationState)currentConvState.clone();
            nextConvState.setPreviousCID(currentConvID);

            session.setAttribute(nextConvID, nextConvState);

            vdfp.setConversationID(nextConvID);

            vdfp.setTierletActionUrl(
                makeActionURL(
                    tierletFullPath,
                    nextConvID,
                    nextConvState.getInitialQueryString()
                )
           );

           if(tierletHasInputs(tierlet))
               vdfp.setSignatureCID(currentConvState.getSignatureCID());

           // Set after the clone, so the stored successor keeps the state it was cloned with while
           // this one becomes STATE_READY.
           currentConvState.setState(ConversationState.STATE_READY);

           currentConvState.setNextCID(nextConvID);
        }
        else if(currentConvState.hasPreviousCID())
        //state is of nextIterationRendered
        {

            // destroy the previous iteration (previousCID)
            session.removeAttribute(currentConvState.getPreviousCID());
            // The previous page's state was just removed from the session; clearing the link sends
            // a repeated request with currentConvID into the re-render branch instead of executing
            // again.
            currentConvState.setPreviousCID(null);

            //new conversation state part
            nextConvID = makeConvID();
            nextConvState = (ConversationState)currentConvState.clone();
            nextConvState.setPreviousCID(currentConvID);

            session.setAttribute(nextConvID, nextConvState);

            vdfp.setConversationID(nextConvID);

            vdfp.setTierletActionUrl(
                makeActionURL(
                    tierletFullPath,
                    nextConvID,
                    nextConvState.getInitialQueryString()
                )
           );

           if(tierletHasInputs(tierlet))
              vdfp.setSignatureCID(currentConvState.getSignatureCID());
        }
        else {
            // here state = next_iteration_rendered and no previous CID.


                // customize the rendering to the state (information about request)

                vdfp.setConversationID(currentConvID);

                // Re-render only: the action URL targets the successor id recorded for this state,
                // so the page is reproduced with the same target.
                vdfp.setTierletActionUrl(
                    makeActionURL(
                        tierletFullPath,
                        currentConvState.getNextCID(),
                        currentConvState.getInitialQueryString()
                    )
                );

                if(tierletHasInputs(tierlet))
                    vdfp.setSignatureCID(currentConvState.getSignatureCID());
        }



        setRefreshHeaderIfNecessary(result);
        writeResponce(tierlet, vdfp);
        // result is null when nothing was executed, so a plain re-render never destroys the
        // conversation.
        if(result != null && result.isDone()) {
            // Tierlet result requires that tierlet exits.
            // Its result is not of type Result.CONTINUE and it is not redirect.
            destroyConversational(nextConvID, nextConvState);
            tierlet.destroy();
        }
    }

    /**
     * Looks if result contains Result.Done status and then makes a refresh
     * header. HTTP refresh headed is sent to the user-agent in this procedure.
     */
    private void setRefreshHeaderIfNecessary(Tierlet.Result result)
    {
        // Accepts null, which occurs when a conversational request is only re-rendered.
        if(result != null && result.isDone()) {
            // Tierlet result requires that tierlet exits.
            // Its result is not of type Result.CONTINUE and it is not redirect.
            if(result.getRefreshSeconds() > 0) {
                response.setHeader("Refresh", Integer.toString(result.getRefreshSeconds()));
            }
        }
    }


    /**
     * Makes and inits a conversational tierlet and saves its state in the
     * HTTP session.
     */
    private ConversationState makeAndInitConversational(
                                String tierletName,
                                String normalizedQueryString,
                                String currentConvID
                              )
    throws ViewletDispatchException {


        // no cid: init the tierlet;
        ConversationalTierlet tierlet =
            (ConversationalTierlet)tierletFactory.makeTierlet(tierletName);

        ConversationState currentConvState = new ConversationState();
        currentConvState.setTierlet(tierlet);
        // The signature id is a separate random value fixed for the whole conversation and is
        // passed to rendering only when the tierlet has inputs.
        currentConvState.setSignatureCID(makeConvID());
        currentConvState.setInitialQueryString(normalizedQueryString);
        currentConvState.setState(ConversationState.STATE_INITIAL_REDIRECT);
        // The state is in the session before create() runs, under the id chosen by the caller.
        session.setAttribute(currentConvID, currentConvState);
        Attribute.setTierletIsNew(tierlet, Boolean.TRUE);

        tierlet.create();

        return currentConvState;
    }


    /**
     * Creates a link to a conversational tierlet when it is iterated which
     * contains the cid and query string got in the http request (except the
     * cid param if it is included in the query string).
     *
     * @param fullPath full path to a tierlet
     * @param conversationID tierlet conversation id
     * @param initialQueryString query string (without the taken out tierlet cid
     *                           param)
     */
    private static String makeActionURL(String fullPath,
                                        String conversationID,
                                        String initialQueryString)
    {
        // cid always comes first; "/app/main" with id "1a2b" and query "x=1" gives
        // "/app/main?cid=1a2b&x=1". The query string must already lack cid or the URL would carry
        // it twice.
        return new StringBuffer()
               .append(fullPath)
               .append("?")
               .append(TIERLET_PARAM_CID)
               .append("=")
               .append(conversationID)
               .append((StringUtils.isBlank(initialQueryString)) ?
                       "" :
                       new StringBuffer("&").append(initialQueryString).toString())
               .toString();
    }

    /**
     * Executes a stateless tierlet.
     */
    private void processStateless(String tierletName, String tierletPath)
    throws IOException, ViewletDataFormatException, ViewletDispatchException {
        StatelessTierlet tierlet = (StatelessTierlet)tierletFactory.makeTierlet(tierletName);
        Attribute.setTierletIsNew(tierlet, Boolean.TRUE);

        tierlet.create();
        Tierlet.Result result = executeCommon(tierlet);
        Attribute.setTierletIsNew(tierlet, Boolean.FALSE);
        if(result.isDone()) {

            // A Stateless tierlet must return result.isDone() = true because
            // it can produce only one HTML page per one user action.

            if(result.getRedirectSeconds() > 0) {
                StringBuffer urlToRedirect = makeRedirectURL(request, this.tierletFactory, result.getURL());
                response.setHeader("Refresh",
                                   new StringBuffer().append(Integer.toString(result.getRedirectSeconds()))
                                           .append(";URL=")
                                           .append(urlToRedirect.toString())
                                           .toString());
            }
            else {
                // Refresh takes precedence over Cache-control; at most one of them is set.
                if(result.getRefreshSeconds() > 0) {
                    response.setHeader("Refresh",
                                       Integer.toString(result.getRefreshSeconds()));
                }
                else if(result.getClientCacheSeconds() > 0) {
                    response.setHeader("Cache-control",
                        new StringBuffer("max-age=")
                            .append(Integer.toString(result.getClientCacheSeconds()))
                            .toString()
                    );
                }

                // check if exit is a redirect
                if (result.getURL() != null)
                {
                    // redirect is done
                    StringBuffer urlToRedirect = makeRedirectURL(request, this.tierletFactory, result.getURL());
                    response.sendRedirect(addParametersToURL(urlToRedirect, result.getParameters()).toString());
                    return; // there is no rendering in this case
                }
              }

                // now do the rendering

                TierletDataFormatParameters vdfp = makeStatelessFormatParameters(tierletName, tierletPath);

                writeResponce(tierlet, vdfp);
                // Destroyed right after writing, since a stateless tierlet serves exactly one
                // response.
                tierlet.destroy();
        }
        else {
            // Something went wrong with the user tierlet.
            throw new IllegalStateException(
                "Stateless execution result can't be processed because type of result is unsupported." +
                " Stateless tierlet can return only Result.Done() and its variations."
            );
        }
    }


    /**
     * Creates tierlet format parameters that don't contain signature (it is
     * used for stateless tierlets).
     *
     * @param tierletName a fully qualified tierlet name
     * @param tierletPath tierlet path in tierlet url
     */
    private TierletDataFormatParameters makeStatelessFormatParameters(String tierletName, String tierletPath)
    {
        TierletDataFormatParameters vdfp = TierletDataFormatParameters.newInstance();
        vdfp.setTierletUrlExtension(appConfig.getTierletUrlExtension());
        vdfp.setTierletUrlContext(tierletUrlContext);
        vdfp.setTierletPath(tierletPath);
        vdfp.setTierletName(tierletName);
        vdfp.setVendorMap(appConfig.getVendorMapAsString());

        return vdfp;
    }


    private String makeInitialRedirectURL(String conversationID) {
        //making url to redirect (with cid parameter):
        //if there is already a query string added to the url, keep it

        if(!StringUtils.isBlank(request.getQueryString())) {

            // The raw query string is appended as is; it has no cid parameter here because this is
            // used only when the request carried none.
            return
            new StringBuffer()
                .append(tierletFullPath)
                .append("?")
                .append(TIERLET_PARAM_CID)
                .append("=")
                .append(conversationID)
                .append("&")
                .append(request.getQueryString())
                .toString();
        }
        else {
            return
            new StringBuffer()
                .append(tierletFullPath)
                .append("?")
                .append(TIERLET_PARAM_CID)
                .append("=")
                .append(conversationID)
                .toString();
        }
    }


    /**
     * Makes normalized query string which contains all params but the CID is
     * not in the parameter list (it's removed).
     * <p>
     * The normalized query string:
     * 1. Parameters are separated with '&';
     * 2. There is no question mark before the query string.
     * 3. All parameters but cid are kept (as they are).
     */
    private static String makeNormalizedQueryString(HttpServletRequest request)
    {
        String queryString = request.getQueryString();
        if(StringUtils.isBlank(queryString))
            return "";

        // Removes only the first "cid=" that starts the string or follows '&'; a later duplicate
        // stays. Example: "a=1&cid=5&b=2" becomes "a=1&b=2", "cid=5&b=2" becomes "b=2", and
        // "a=1&cid=5" becomes "a=1". With no such match the query string is returned unchanged.
        int startIndex = 0;
        String toSearch = TIERLET_PARAM_CID+"=";
        for(; startIndex < queryString.length(); startIndex++) {
            // A match preceded by anything other than '&' belongs to a longer name such as
            // "xcid=", so the search resumes one character further on.
            startIndex = queryString.indexOf(toSearch, startIndex);
            if(startIndex < 0)
                return queryString;

            if(startIndex == 0 || queryString.charAt(startIndex - 1) == '&')
                break;

        }
        // Step back onto the preceding '&' so it is cut together with the pair; for
        // "a=1&cid=5&b=2" startIndex moves from 4 to 3.
        if(startIndex > 0 && queryString.charAt(startIndex-1) == '&')
            --startIndex;

        int endIndex = queryString.indexOf('&', startIndex+1);
        if(endIndex < 0)
            return queryString.substring(0, startIndex);

        // At the start of the string there is no leading '&' to drop, so the trailing one is
        // skipped instead; "cid=5&b=2" yields "b=2" rather than "&b=2".
        if(startIndex == 0)
            ++endIndex;

        return new StringBuffer().append(queryString.substring(0, startIndex))
                                 .append(queryString.substring(endIndex))
                                 .toString();
    }


    /**
     * Creates format parameters for rendering a conversational tierlet.
     *
     * @param tierletName full tierlet name
     */
    private TierletDataFormatParameters makeConversationalFormatParams(String tierletName)
    {
        TierletDataFormatParameters vdfp = TierletDataFormatParameters.newInstance();
        vdfp.setTierletUrlExtension(appConfig.getTierletUrlExtension());
        vdfp.setTierletUrlContext(tierletUrlContext);
        vdfp.setTierletName(tierletName);
        vdfp.setTierletPath(tierletShortPath);
        vdfp.setVendorMap(appConfig.getVendorMapAsString());

        return vdfp;
    }


    /**
     * Destroys a conversation by removing from the session the given
     * conversation state and its next and previous states if they exist.
     *
     * @param convID conversation id that should be removed
     * @param convState conversation state whose next and previous ids should be removed
     */
    private void destroyConversational(String convID, ConversationState convState)
    {
        // A null id or state is skipped, so callers may pass values that were never assigned.
        if (convID != null)
        {
            session.removeAttribute(convID);
        }
        if (convState != null)
        {
            if(convState.getNextCID() != null)
                session.removeAttribute(convState.getNextCID());
            if(convState.getPreviousCID() != null)
                session.removeAttribute(convState.getPreviousCID());
        }
    }


    private void writeResponce(Tierlet tierlet, TierletDataFormatParameters vdfp)
    throws IOException, ViewletDataFormatException {
        TierletDataFormat vdf =
            new Tierlet2HTMLDataFormat(tierlet.getTierletContext(), vdfp);

        String encoding = Attribute.getTopWindow(tierlet).getEncoding();
        String contentType = vdf.getContentType();
        // Content type and charset are set before getWriter(), because the writer's encoding is
        // fixed when it is obtained; encoding "UTF-8" appends ";charset=UTF-8".
        if (StringUtils.isBlank(encoding)) {
            response.setContentType(contentType);
        }
        else {
            response.setContentType(new StringBuffer().append(contentType)
                                                      .append(";charset=").append(encoding).toString());
        }
        PrintWriter out = response.getWriter();
        vdf.format(tierlet, out);
    }


    private Tierlet.Result executeCommon(Tierlet tierlet) {

        Map parametersMap = getRequestParameterMap();

        tierlet.setAttribute("object-parameters", parametersMap);

        Tierlet.Result result;

        List inputExecuteResults = (List) tierlet.getAttribute("object-input-attribute-results");


        // When input components already produced results, execute() is not called and the last of
        // those results stands for the whole request.
        if( inputExecuteResults == null || inputExecuteResults.isEmpty()) {
            //no inputs, go ahead
            result = tierlet.execute(new Parameters(parametersMap));
        }
        else {
            // Input components already produced results; only the last
            // Result instance is used.
            result = (Tierlet.Result) inputExecuteResults.get(inputExecuteResults.size()-1); //last result
        }

        // Cookies reach the response here, before rendering writes the body, because headers
        // cannot change once it is committed.
        addCookiesFromTierletContext(tierlet.getTierletContext());

        return result;
    }


    /**
     * Extracts data from HTTP request and puts it into a Map
     * that represents a tierlet parameters to be passed to
     * <code>tierlet.execute</code> method.
     *
     * @return request parameters in a Map
     */
    public Map getRequestParameterMap()
    {
        Map ht = new HashMap(89);

        for (Enumeration e = request.getParameterNames() ; e.hasMoreElements() ;) {
            String parameterName = (String)e.nextElement();

            // cid routes the conversation and is not tierlet input. Values are whole String[]
            // arrays, so repeated names keep every value.
            if(parameterName.equals(TIERLET_PARAM_CID))
                continue; //don't put cid parameter in the map

            ht.put(parameterName, request.getParameterValues(parameterName));

        }
        return ht;
    }

    /**
     * Returns a boolean value that indicates if a tierlet contains inputs
     */
    public boolean tierletHasInputs(Tierlet tierlet)
    {
        // The attribute must hold a Boolean; a missing one raises NullPointerException.
        return ((Boolean)tierlet.getAttribute("boolean-has-inputs")).booleanValue();
    }

    private static StringBuffer makeRedirectURL(HttpServletRequest request,
                                                TierletFactory tierletFactory, String url) {

        StringBuffer urlToRedirect = new StringBuffer(121);

        // A tierlet name is turned into a context-relative path; any other value, such as an
        // absolute URL, is used unchanged.
        if (ViewletNameFormat.isTierletName(url)) {
            urlToRedirect.append(request.getContextPath());

            urlToRedirect.append(tierletFactory.tierletNameToPath(url));
        } else {
            urlToRedirect.append(url);
        }

        return urlToRedirect;
    }

    private StringBuffer addParametersToURL(StringBuffer urlBuffer, Parameters parameters) {
        if (parameters != null && parameters.size() > 0) {

            // Starts with '?' or '&' depending on whether the URL already has a query; "/app/x"
            // with a=["1","2"] and b=["3"] gives "/app/x?a=1&a=2&b=3", pair order following the
            // map.
            StringBuffer sb = new StringBuffer(20);

            // continue an existing query string if the url already has one
            sb.append(urlBuffer.indexOf("?") < 0 ? '?' : '&');

            for (Iterator iterator = parameters.getParametersMap().entrySet().iterator(); iterator.hasNext();) {

                Map.Entry parameter = (Map.Entry) iterator.next();

                String paramName = URLEncoder.encode((String) parameter.getKey());

                String[] paramValues = (String[]) parameter.getValue();

                for (int index = 0; index < paramValues.length; ++index) {
                    if (index > 0) {
                        sb.append('&');
                    }
                    sb.append(paramName);
                    sb.append('=');
                    sb.append(URLEncoder.encode(paramValues[index]));
                }

                if (iterator.hasNext()) {
                    sb.append('&');
                }
            }

            urlBuffer.append(sb.toString());

            return(urlBuffer);
        } else {
            return(urlBuffer);
        }
    }

    /**
     * Adds cookies that were added from the <code>TierletContext</code>
     * to the http servlet response object.
     *
     * @param tierletContext tierlet context that should contain cookies that
     *                       are added to a tierlet by
     *                       <code>TierletContext.addCookie</code> methods
     */
    private void addCookiesFromTierletContext(TierletContext tierletContext) {
        List cookies = ((ServerTierletContext)tierletContext).getCookies();
        // Add cookies that were added by user to the
        // response.
        for (Iterator i = cookies.iterator(); i.hasNext(); ) {
            response.addCookie((Cookie)i.next());
        }
    }

    /**
     * Creates a <code>RequestProcessor</code> instance. A request handler uses
     * it for processing requests.
     *
     * @param req information about a request
     * @param resp information about a response
     * @param tierletFact a tierlet factory
     * @param appConfig a bag of configuration params
     */
    public RequestProcessor(HttpServletRequest req, HttpServletResponse resp,
    TierletFactory tierletFact, ApplicationConfig appConfig) {
            request = req;
            response = resp;
            tierletFactory = tierletFact;
            this.appConfig = appConfig;
            // Each processor has its own SecureRandom for conversation and signature ids.
            cidGenerator = new SecureRandom();
    }
}
