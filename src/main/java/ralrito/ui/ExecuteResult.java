package ralrito.ui;

import java.io.Serializable;

import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;

/**
 * Tierlet execution result.
 *
 * {@link Tierlet.Result}
 */
public final class ExecuteResult implements Serializable {
    /** Serialization ID */
    static final long serialVersionUID = -8389654870926798326L;

    /**
     * The codes are only compared for equality, so isDone and isContinue are never both true.
     */
    private static final int RESULT_CODE_DONE = 0x02;

    private static final int RESULT_CODE_CONTINUE = 0x05;

    // result code
    private int code = RESULT_CODE_DONE;

    // navigation URL
    private String url = null;

    // URL parameters
    private Parameters parameters = null;

    // number of seconds to refresh the same page
    private int refreshSeconds = 0;

    // number of seconds to wait before redirecting
    private int redirectSeconds = 0;

    // number of seconds a page can be cached
    private int clientCacheSeconds = -1;

    public boolean isDone() {
        return(code == RESULT_CODE_DONE);
    }

    public boolean isContinue() {
        return(code == RESULT_CODE_CONTINUE);
    }

    /**
     * Get navigation URL.
     *
     * @return <code>null</code> if URL is not specified
     *         landing page URL otherwise
     */
    public String getURL() {
        return url;
    }

    /**
     * Get URL parameters.
     *
     * @return <code>null</code> if URL parameters are not specified
     *         URL parameters otherwise.
     */
    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Get number of seconds the page should refresh (default 0).
     */
    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    /**
     * Get number of seconds client should wait before redirecting to the
     * landing page.
     *
     * @return number of seconds to wait before redirecting to the provided URL (default 0).
     */
    public int getRedirectSeconds() {
        return redirectSeconds;
    }

    /**
     * Get maximum number of seconds client can hold page in cache.
     *
     * @return number of seconds (default -1)
     */
    public int getClientCacheSeconds() {
        return clientCacheSeconds;
    }

    /**
     * Set maximum number of seconds client can hold page in cache.
     *
     * @param seconds number of seconds
     */
    public void setClientCacheSeconds(int seconds) {
        // No range check is done. The default -1 is what getClientCacheSeconds reports when unset.
        this.clientCacheSeconds = seconds;
    }

    /**
     * Returns the result object indicating the method has executed
     * successfully and a DVM response has to be sent back to the client.
     * The returned object does not contain a URL for redirecting,
     * instead will be rendered by server.
     *
     * @return the result
     */
    public static ExecuteResult Done() {
        return new ExecuteResult(RESULT_CODE_DONE);
    }

    /**
     * Returns the result object indicating the method has executed
     * successfully and need a redirect to a particular URL.
     *
     * @param redirectURL the URL to redirect to
     * @return the result
     * @exception IllegalArgumentException if redirect URL is null or empty
     */
    public static ExecuteResult Done(String redirectURL) {
        validateURL(redirectURL);

        return new ExecuteResult(RESULT_CODE_DONE, redirectURL);
    }

    /**
     * Returns the result object, which instructs the Mediator to refresh
     * same page in <code>refreshSeconds</code> seconds.
     *
     * @param refreshSeconds number of seconds to refresh the page
     * @return the result
     * @exception IllegalArgumentException if number of seconds is not greater than 0
     */
    public static ExecuteResult Done(int refreshSeconds) {
        // Only positive refresh intervals are accepted here. The three-argument Done allows any
        // value.
        if (refreshSeconds <= 0)
            throw new IllegalArgumentException("Refresh seconds should be greater than zero");

        // The protected constructor already defaults to DONE. The code is still set explicitly
        // next to the refresh value.
        ExecuteResult result = new ExecuteResult();

        result.code = RESULT_CODE_DONE;
        result.refreshSeconds = refreshSeconds;

        return result;
    }

    /**
     * Returns the result object indicating the method has executed
     * successfully and need a redirect to a particular URL with specified
     * URL parameters.
     *
     * @param redirectURL the URL to redirect to
     * @param parameters the parameters to pass to the redirect URL
     * @return the result
     * @exception IllegalArgumentException if redirect URL is null or empty or parameter object is null
     */
    public static ExecuteResult Done(String redirectURL, Parameters parameters) {
        validateURL(redirectURL);

        validateURLParameters(parameters);

        return new ExecuteResult(RESULT_CODE_DONE, redirectURL, parameters);
    }

    /**
     * Returns the result object, which instructs the Mediator to set page to
     * refresh in <code>refreshSeconds</code> seconds. Set refresh seconds
     * to 0 to avoid refresh (default).
     *
     * @param redirectURL the URL to redirect to
     * @param parameters the parameters to pass to the redirect URL
     * @param refreshSeconds number of seconds to refresh
     * @return the result
     * @exception IllegalArgumentException if redirect URL is null or empty or parameter object is null
     */
    public static ExecuteResult Done(String redirectURL, Parameters parameters, int refreshSeconds) {
        // URL and parameters are validated by the two-argument Done. refreshSeconds is not
        // checked, and 0 means no refresh.
        ExecuteResult execResult = Done(redirectURL, parameters);

        execResult.refreshSeconds = refreshSeconds;

        return execResult;
    }

    /**
     * Returns the result object, which instructs the Mediator to
     * redirect the user to the provided URL with no parameters in
     * <code>redirectSeconds</code> seconds.
     *
     * @param redirectURL the URL to redirect to
     * @param redirectSeconds number of seconds to wait before redirecting
     * @return the result
     * @exception IllegalArgumentException if redirect URL is
     *            null or empty or number of seconds is not greater than 0
     */
    public static ExecuteResult Done(String redirectURL, int redirectSeconds) {
        // The seconds check runs first, so when both arguments are invalid the seconds message is
        // reported.
        if (redirectSeconds <= 0)
            throw new IllegalArgumentException("Redirect seconds should be greater than zero");

        validateURL(redirectURL);

        ExecuteResult result = new ExecuteResult();

        result.code = RESULT_CODE_DONE;
        result.redirectSeconds = redirectSeconds;
        // Parameters stay null. A redirect of this kind carries only the URL.
        result.url = redirectURL;

        return result;
    }

    /**
     * Returns the result object indicating the method has executed
     * successfully and that the server request processing tierlet
     * should perform next activity without returing the control to client.
     */
    public static ExecuteResult Continue() {
        return new ExecuteResult(RESULT_CODE_CONTINUE);
    }

    /**
     * Validate URL specified as parameter. Throw exception if URL is null or empty.
     */
    private static void validateURL(String url) {
        // Null is checked before blank so each case gets its own message.
        if (StringUtils.isNull(url))
            throw new IllegalArgumentException("Result URL can not be null");

        if (StringUtils.isBlank(url))
            throw new IllegalArgumentException("Result URL can not be blank");
    }

    /**
     * Validate URL parameters.
     */
    private static void validateURLParameters(Parameters parameters) {
        // Only null is rejected. An empty Parameters object is accepted.
        if (ObjectUtils.isNull(parameters))
            throw new IllegalArgumentException("Result URL parameters can not be null");
    }

    /**
     * Default execution result.
     */
    protected ExecuteResult() {
    }

    /**
     * Create result object.
     *
     * @param resultCode result code
     */
    private ExecuteResult(int resultCode) {
        this.code = resultCode;
    }

    /**
     * Create result object with navigation URL.
     *
     * @param resultCode result code
     * @param redirectURL navigation URL (can be absolute or relative to the server URL)
     */
    private ExecuteResult(int resultCode, String redirectURL) {
        // The constructors chain, each adding one field on top of the previous one.
        this(resultCode);

        this.url = redirectURL;
    }

    /**
     * Create result object with navigation URL and redirection parameters.
     */
    private ExecuteResult(int resultCode, String redirectURL, Parameters redirectParameters) {
        this(resultCode, redirectURL);

        this.parameters = redirectParameters;
    }
}
