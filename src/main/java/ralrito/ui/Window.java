package ralrito.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ralrito.service.Attribute;
import ralrito.service.ui.ContentPanel;
import ralrito.service.ui.ParameterHandler;

/**
 * <code>Window</code> is the class a tierlet extends: it holds the content
 * panel of the page and the values of the page itself (title, encoding,
 * scripts and style sheets). A tierlet implements {@link StatelessTierlet}
 * or {@link ConversationalTierlet} and its own <code>create()</code> and
 * <code>execute()</code>.
 */
public abstract class Window implements Tierlet, Serializable {

    static final long serialVersionUID = -8389654870926798326L;

    /**
     * Also the source of the tierlet context, which getTierletContext takes from it.
     */
    private ContentPanel contentPanel = new ContentPanel();

    /**
     * Null until parameters are processed, and it stays null on a tierlet's first request.
     */
    private List inputExecuteResults = null;

    private boolean isNew = false;

    private String title = null;

    private String encoding = null;

    private String onLoad = null;

    private String onUnload = null;

    private boolean focusOnFirstInput = false;

    /**
     * The getters return these lists themselves, not copies, so adding through a getter also
     * changes the page.
     */
    private List stylePaths = new ArrayList(3);

    private List scriptPaths = new ArrayList(3);

    private List scripts = new ArrayList(3);

    /**
     * Get the content panel of the tierlet.
     *
     * @return The content panel of the tierlet.
     */
    public Panel getContentPanel() {
        return contentPanel;
    }

    /**
     * Return the context of the current request.
     *
     * @return The tierlet context.
     */
    public TierletContext getTierletContext() {
        return contentPanel.getTierletContext();
    }

    /**
     * Called by implementation engine to get attribute from this tierlet.
     *
     * @param attributeName Attribute name.
     * @return Attribute object or null.
     */
    public Object getAttribute(final String attributeName) {
        // A null attribute name throws NullPointerException. Unknown names return null.
        if (attributeName.equals("object-tierlet-top-window")) {
            return this;
        } else if (attributeName.equals("boolean-has-inputs")) {
            return Attribute.hasInputs(contentPanel);
        } else if (attributeName.equals("object-input-attribute-results")) {
            return inputExecuteResults;
        }
        return null;
    }

    /**
     * Called by implementation engine to set attribute on this tierlet. The
     * request parameters are handed to the inputs of the content panel,
     * unless the tierlet is new: its first request posts no inputs.
     *
     * @param attributeName Attribute name.
     * @param attribute     Attribute object.
     */
    public void setAttribute(final String attributeName, final Object attribute) {
        if (attributeName.equals("boolean-is-new")) {
            // The attribute must be a Boolean; null throws NullPointerException and another type
            // throws ClassCastException.
            isNew = ((Boolean) attribute).booleanValue();
        } else if (attributeName.equals("object-parameters") && !isNew) {
            // Each request replaces the results of the previous one.
            inputExecuteResults = new ParameterHandler(contentPanel).process((Map) attribute);
        }
    }

    /**
     * Destroy(clean) the tierlet. Does nothing by default.
     */
    public void destroy() {
    }

    /**
     * Returns the page title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the page title.
     *
     * @param title page title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the character encoding of the page, or null for the default.
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the character encoding of the page.
     *
     * @param encoding character encoding, for example UTF-8
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Returns the script run when the page is loaded.
     */
    public String getOnLoad() {
        return onLoad;
    }

    /**
     * Sets the script run when the page is loaded.
     *
     * @param onLoad script
     */
    public void setOnLoad(String onLoad) {
        this.onLoad = onLoad;
    }

    /**
     * Returns the script run when the page is left.
     */
    public String getOnUnload() {
        return onUnload;
    }

    /**
     * Sets the script run when the page is left.
     *
     * @param onUnload script
     */
    public void setOnUnload(String onUnload) {
        this.onUnload = onUnload;
    }

    /**
     * Returns whether the first input of the page gets the focus when it is loaded.
     */
    public boolean isFocusOnFirstInput() {
        return focusOnFirstInput;
    }

    /**
     * Sets whether the first input of the page gets the focus when it is loaded.
     *
     * @param focusOnFirstInput <code>true</code> to focus the first input
     */
    public void setFocusOnFirstInput(boolean focusOnFirstInput) {
        this.focusOnFirstInput = focusOnFirstInput;
    }

    /**
     * Returns the paths of the style sheets linked by the page.
     */
    public List getStylePaths() {
        return stylePaths;
    }

    /**
     * Adds the path of a style sheet linked by the page.
     *
     * @param stylePath style sheet path
     */
    public void addStylePath(String stylePath) {
        stylePaths.add(stylePath);
    }

    /**
     * Returns the paths of the scripts loaded by the page.
     */
    public List getScriptPaths() {
        return scriptPaths;
    }

    /**
     * Adds the path of a script loaded by the page.
     *
     * @param scriptPath script path
     */
    public void addScriptPath(String scriptPath) {
        scriptPaths.add(scriptPath);
    }

    /**
     * Returns the scripts written into the page.
     */
    public List getScripts() {
        return scripts;
    }

    /**
     * Adds a script written into the page.
     *
     * @param script script text
     */
    public void addScript(String script) {
        scripts.add(script);
    }
}
