package ralrito.ui;

/**
 * <code>Tierlet</code> is an interface that must be implemented by all tierlets.
 * <p/>
 * <h2>Error Handling</h2>
 * In case of error, {@link #execute(Parameters) execute()} is called with error
 * parameters set in request parameters. Tierlets can extract the cause of the
 * error and display an appropriate message to the user.
 * <p/>
 * Error handling parameters are:
 * <ul><li>{@link Parameters#PARAM_ERROR_STATUS_CODE}</li>
 * <li>{@link Parameters#PARAM_ERROR_REQUEST_URL}</li>
 * <li>{@link Parameters#PARAM_ERROR_TIERLET_URL}</li>
 * <li>{@link Parameters#PARAM_ERROR_EXCEPTION_CLASS_NAME}</li>
 * <li>{@link Parameters#PARAM_ERROR_EXCEPTION_STRING}</li>
 * <li>{@link Parameters#PARAM_ERROR_EXCEPTION_STACKTRACE}</li>
 * </ul>
 *
 * @see Parameters
 */
public interface Tierlet {

    /**
     * Return the tierlet context of this tierlet.
     *
     * @return The tierlet context of this tierlet.
     * @see TierletContext
     */
    TierletContext getTierletContext ();

    /**
     * Called by implementation engine to get attribute from this tierlet.
     *
     * @param attributeName Attribute name.
     * @return Attribute object.
     * @see #setAttribute
     */
    Object getAttribute (final String attributeName);

    /**
     * Called by implementation engine to set attribute on this tierlet.
     *
     * @param attributeName Attribute name.
     * @param attribute     Attribute object.
     */
    void setAttribute (final String attributeName, final Object attribute);

    /**
     * Get the content panel of the tierlet.
     *
     * @return The content panel of the tierlet.
     */
    Panel getContentPanel ();

    /**
     * Create the tierlet.
     */
    void create ();

    /**
     * Destroy(clean) the tierlet.
     */
    void destroy ();

    /**
     * Execute tierlet logic.
     * When calculation is done, execute method must return processing result.
     *
     * @param parameters Tierlet parameters.
     * @return Tierlet result.
     * @see Result
     * @see #getContentPanel
     */
    Result execute (final Parameters parameters);

    /**
     * <code>Tierlet.Result</code> is an object returned from
     * {@link Tierlet#execute Tierlet.execute} method and is an indicator whether
     * the <code>Tierlet</code> work is done or if new user data should be obtained.
     *
     * @see Tierlet#execute
     */
    public static final class Result {

        /**
         * Number of seconds in one day.
         */
        public static final int CACHE_SECONDS_DAY = 86400;
        /**
         * Number of seconds in one week.
         */
        public static final int CACHE_SECONDS_WEEK = CACHE_SECONDS_DAY * 7;
        /**
         * Number of seconds in one month.
         */
        public static final int CACHE_SECONDS_MONTH = CACHE_SECONDS_DAY * 30;
        /**
         * Number of seconds in one year.
         */
        public static final int CACHE_SECONDS_YEAR = CACHE_SECONDS_DAY * 365;

        /**
         * <code>Tierlet.Result</code> delegate.
         */
        protected ExecuteResult delegate = null;

        /**
         * Returns true if <code>Tierlet</code> has finished with executing
         * logic and redirection can be performed.
         *
         * @return true if <code>Tierlet</code> has finished with executing logic and redirection
         * can be performed.
         * @see #isContinue
         */
        public boolean isDone () {

            // delegate is set only by the private constructor, so every Result comes from one of
            // the static factories.
            return delegate.isDone ();
        }

        /**
         * Returns true if user must respond with data and after that the
         * same <code>Tierlet</code> logic should be invoked on a server.
         *
         * @return true if user must respond with data and after that the same <code>Tierlet</code> logic
         * should be invoked on a server.
         * @see #isDone
         */
        public boolean isContinue () {

            return delegate.isContinue ();
        }

        /**
         * Returns tierlet's logical or absolute URL.
         *
         * @return Tierlet's logical or absolute URL.
         */
        public String getURL () {

            return delegate.getURL ();
        }

        /**
         * Get number of seconds after which the page should be refreshed.
         *
         * @return Number of refresh seconds.
         */
        public int getRefreshSeconds () {

            return delegate.getRefreshSeconds ();
        }

        /**
         * Get number of seconds after which the user should be redirected
         * to the {@link #getURL URL}.
         *
         * @return Number of seconds after which the user should be redirected.
         * @see #getURL
         */
        public int getRedirectSeconds () {

            return delegate.getRedirectSeconds ();
        }

        /**
         * Tierlet result (parameters that will be used for the next Tierlet).
         *
         * @return Tierlet's result.
         */
        public Parameters getParameters () {

            return delegate.getParameters ();
        }

        /**
         * Get client cache lifetime in seconds.
         *
         * @return Client cache lifetime in seconds.
         */
        public int getClientCacheSeconds () {

            return delegate.getClientCacheSeconds ();
        }

        /**
         * Set client cache lifetime in seconds. Clients will be able to use
         * cached copy of the same document for the specified number of seconds.
         * e.g. Value is set to 2 * <code>Tierlet.Result.CACHE_SECONDS_DAY</code>
         * if you want client cache to be valid for 2 days.
         *
         * @param clientCacheSeconds Client cache lifetime in seconds.
         */
        public void setClientCacheSeconds (final int clientCacheSeconds) {

            // Values are plain seconds: 2 * CACHE_SECONDS_DAY is 172800. CACHE_SECONDS_YEAR is
            // 31536000 and CACHE_SECONDS_MONTH assumes 30 days, 2592000.
            delegate.setClientCacheSeconds (clientCacheSeconds);
        }

        /**
         * <code>Tierlets</code> call this method when they have finished
         * with executing logic and redirection can be performed.
         *
         * @param url Logical URL where to redirect next.
         * @param parameters Tierlet result (returned to URL as url parameters).
         * @return <code>Tierlet</code>'s redirect execute result.
         * @see #Done(String)
         * @see #Done(String, int)
         */
        public static Result Done (final String url, final Parameters parameters) {

            return new Result (ExecuteResult.Done (url, parameters));
        }

        /**
         * <code>Tierlets</code> call this method when they have finished
         * with executing logic and redirection can be performed.
         *
         * @param url Logical URL where to redirect next.
         * @param refreshSeconds Number of seconds to wait before another refresh.
         * @param parameters     Tierlet result (returned to URL as url parameters).
         * @return <code>Tierlet</code>'s redirect execute result.
         * @see #Done(String)
         * @see #Done(String, int)
         */
        public static Result Done (final String url,
                                   final Parameters parameters,
                                   final int refreshSeconds) {

            // The argument order is (url, parameters, refreshSeconds); the int here is a refresh
            // interval, not a redirect delay.
            return new Result (ExecuteResult.Done (url, parameters, refreshSeconds));
        }

        /**
         * <code>Tierlets</code> call this method when they have finished
         * with executing logic and the same URL will again be used for redirection.
         *
         * @return <code>Tierlet</code>'s redirect execute result.
         * @see #Done(String)
         * @see #Done(String, int)
         */
        public static Result Done () {

            // No URL is given; the same URL is used for the next request.
            return new Result (ExecuteResult.Done ());
        }

        /**
         * <code>Tierlets</code> call this method when they have finished
         * with executing logic and the same URL will again be used for redirection.
         *
         * @param refreshSeconds Number of seconds to wait before another refresh.
         * @return <code>Tierlet</code>'s redirect execute result.
         * @see #Done(String)
         * @see #Done(String, int)
         */
        public static Result Done (final int refreshSeconds) {

            // The int here is refresh seconds; in Done(String, int) the int is a redirect delay.
            return new Result (ExecuteResult.Done (refreshSeconds));
        }

        /**
         * <code>Tierlets</code> call this method when they have finished
         * with executing logic and the redirection can be performed.
         *
         * @param url Logical URL where to redirect next.
         * @return Tierlet's redirect execute result.
         * @see #Done(String, int)
         */
        public static Result Done (final String url) {

            return new Result (ExecuteResult.Done (url));
        }

        /**
         * <code>Tierlets</code> call this method when they have finished with
         * executing logic and the redirection can be performed.
         *
         * @param url              Logical or absolute URL.
         * @param redirectionDelay Redirection delay time in seconds.
         * @return Tierlet's redirect execute result.
         */
        public static Result Done (final String url, final int redirectionDelay) {

            // The int here is a redirect delay, read back through getRedirectSeconds, while
            // Done(int) sets refresh seconds.
            return new Result (ExecuteResult.Done (url, redirectionDelay));
        }

        /**
         * <code>Tierlets</code> call this method when they have not finished with
         * executing logic and are waiting for user response.
         *
         * @return <code>Tierlet</code>'s continue execute result.
         */
        public static Result Continue () {

            // Signals that the same tierlet logic runs again after the user responds.
            return new Result (ExecuteResult.Continue ());
        }

        /**
         * Private, and Result is final, so the static factories are the only way to create a
         * Result.
         */
        private Result (final ExecuteResult executeResult) {

            super ();

            delegate = executeResult;
        }
    }
}
