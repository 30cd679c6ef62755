package ralrito.ui;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A <code>TierletContext</code> defines a view of a tierlet's environment.
 */
public interface TierletContext {

    /**
     * Translates tierlet name (logical name) to tierlet URL.
     *
     * @param tierletName Logical tierlet name.
     * @return Tierlet URL.
     */
    String tierletNameToPath (final String tierletName);

    /**
     * Get the HttpServletRequest object.
     * In general, the other way of communication between server and user
     * should be used.
     *
     * @return HttpServletRequest object.
     */
    HttpServletRequest getHttpServletRequest ();

    /**
     * Get the HttpServletResponse object.
     * In general, the other way of communication between tierlet and user
     * should be used.
     *
     * @return HttpServletResponse object.
     */
    HttpServletResponse getHttpServletResponse ();

    /**
     * Get the servlet context.
     *
     * @return ServletContext object.
     */
    ServletContext getServletContext ();

    /**
     * Add a cookie to the HttpServletResponse object. Cookie will be sent
     * to the client browser.
     *
     * @param cookie Cookie to be added to HttpServletResponse object.
     */
    void addCookie (final Cookie cookie);

    /**
     * Add a cookie to the HttpServletResponse object. Cookie will be sent
     * to the client browser.
     *
     * @param cookie Cookie to be added to HttpServletResponse object.
     * @param maxAge Maximum age for this cookie, in seconds.
     */
    void addCookie (final Cookie cookie, final int maxAge);
}
