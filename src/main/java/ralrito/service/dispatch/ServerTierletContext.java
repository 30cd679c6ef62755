package ralrito.service.dispatch;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ralrito.ui.TierletContext;

/**
 * The server implementation of the tierlet context. Implements the number
 * generator for component ids and keeps references to <code>ServletRequest</code>
 * and <code>ServletContext</code>.
 */
public final class ServerTierletContext implements TierletContext{
    //TODO implement attribute map between request, session and context

    private static final ThreadLocal threadLocal = new ThreadLocal();

    private TierletFactory tierletFactory = null;

    private ServletContext servletContext = null;

    private HttpServletRequest httpServletRequest = null;
    private HttpServletResponse httpServletResponse = null;

    private List cookies = new ArrayList(3);

    private int nextComponentID = 0;

    public static void open(TierletFactory vf, ServletContext sc, HttpServletRequest request, HttpServletResponse response) {
        ServerTierletContext value = new ServerTierletContext(vf, sc, request, response);
        // One context per thread; opening replaces whatever context the thread had, and close()
        // has to follow so a pooled thread does not carry it into the next request.
        threadLocal.set(value);
    }

    public static void close() {
        threadLocal.set(null);
    }

    public static ServerTierletContext getContext() {
        return (ServerTierletContext)threadLocal.get();
    }

    public static boolean isContextAvailable() {
        return threadLocal.get() != null;
    }

    public String tierletNameToPath(String name) {
        // The path needs the request's context path, so a context without a request fails fast.
        if (this.httpServletRequest == null) {
            throw new IllegalStateException("Request can not be null");
        }
        return new StringBuffer()
            .append(this.httpServletRequest.getContextPath())
            .append(this.tierletFactory.tierletNameToPath(name))
            .toString();
    }

    /**
     * Needed for lazy http request initialization
     */
    public void setHttpServletRequest(HttpServletRequest hsr) {
        // A conversational tierlet keeps its context across requests, so the dispatcher attaches
        // the current request before each execution.
        this.httpServletRequest = hsr;
    }

    /**
     * Gets a servlet request associated with this tierlet context.
     * <code>ServletRequest</code> is for example used by some viewlets to get
     * request parameters.
     * </p>
     * Note: HTTP servlet request is available only when a tierlet is executed
     * from a servlet container. It is implemented using a thread local approach.
     *
     * @see TierletContext
     * @see ralrito.ui.Image
     * @see ralrito.ui.FileUpload
     */
    public HttpServletRequest getHttpServletRequest() {
        return this.httpServletRequest;
    }
    
    public HttpServletResponse getHttpServletResponse() {
    	return this.httpServletResponse;
    }

    /**
     * Sets servlet context for tierlet context instance.
     *
     * @param servletContext servlet context in which tierlet context lives and
     *                       executes
     */
    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    /**
     * Gets servlet context for tierlet context instance.
     * </p>
     * Note: servlet context is available only when a tierlet is executed from
     * a servlet container. It is implemented using a thread local approach.
     */
    public ServletContext getServletContext() {
        return this.servletContext;
    }

    //not added to the interface

    public int makeNextComponentID() {
        // Ids start at 1 and are unique only within this context instance.
        return ++this.nextComponentID;
    }
    
    /**
     * Adds a copy of the <code>javax.servlet.http.Cookie</code> object specified
     * by the cookie argument to the cookie list. The cookies are added to the
     * servlet response after tierlet execute method invocation.
     *
     * @param cookie cookie to be added
     * @throws IllegalArgumentException if the cookie is null
     */
    public void addCookie(Cookie cookie) {
        valideCookieIsNotNull(cookie);
        // A clone is stored so later changes to the caller's cookie do not alter what is sent.
        this.cookies.add(cookie.clone());
    }

    /**
     * Adds a copy of the <code>javax.servlet.http.Cookie</code> object specified
     * by the cookie argument to the cookie list and sets max age of the copy
     * which shows how long a cookie should live in a browser before it is
     * considered expired and should be deleted (the value is seconds). Zero
     * number means that the cookie is immediately deleted. The -1 value
     * indicates that the cookie will persist until the browser shutdown.
     * The cookies are added to the servlet response after tierlet execute
     * method invocation.
     *
     * @param cookie cookie to add
     * @param maxAge how long the cookie lives, in seconds
     * @throws IllegalArgumentException if the cookie is null
     */
    public void addCookie(Cookie cookie, int maxAge) {
        valideCookieIsNotNull(cookie);
        Cookie clone = (Cookie)cookie.clone();
        clone.setMaxAge(maxAge);
        this.cookies.add(clone);
    }

    /**
     * Returns list of cookies that should be added to a servlet response
     * to the user-agent.
     */
    public List getCookies() {
        // The live list is returned; the dispatcher copies its entries into the response after
        // execute.
        return this.cookies;
    }


    private void valideCookieIsNotNull(Cookie cookie) {
        if (cookie == null) {
            throw new IllegalArgumentException("Cookie can not be null");
        }
    }

    private ServerTierletContext(TierletFactory vf, ServletContext sc, HttpServletRequest request, HttpServletResponse response) {
        this.tierletFactory = vf;
        this.servletContext = sc;
        this.httpServletRequest = request;
        this.httpServletResponse = response;
    }

}
