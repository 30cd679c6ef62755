package ralrito.ui;

import java.util.Properties;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.util.ObjectUtils;
import ralrito.util.StringUtils;

/**
 *Models a hyperlink in a viewlet user interface.
 *
 */
public class Link extends Component {

    /**
     * Text and URL are set by every constructor, so after construction they are never null.
     */
    private String text = null;
    private String url = null;
    private String target = null;
    private String title = null;
    private Properties props = null;


    /**
     * Sets the text of this link.
     *
     * @param text link text
     */
    public final void setText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Link text is null. Link text can not be set to " +
                                               "null");
        }

        this.text = text;
    }

    /**
     * Returns the text of this link.
     *
     * @return link text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the URL of this link.
     *
     * @param url link URL
     */
    public final void setUrl(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Link URL is null. Link URL can not be set to " +
                                               "null");
        }

        this.url = url;
    }

    /**
     * Sets the context parameters of this link.
     *
     * @param parameters link parameters
     */
     public final void setParameters(Properties parameters){
         if (parameters==null){
             throw new IllegalArgumentException("Link parameters are null. Link parameters can not be set to " +
                     "null");
         }
         // The caller's Properties object is kept by reference, so later changes to it show up in
         // this link.
         this.props=parameters;
     }

    /**
     * Returns the context parameters of this link.
     *
     * @return link parameters
     */
    public Properties getParameters() {
        return props;
    }

    /**
     * Returns the URL of this link.
     *
     * @return link URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the HTML target of this link.
     *
     * @return target of this link
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the HTML target of this link. The values "_blank" and "_top" are supported.
     *
     * @param target the target of this link
     */
    public final void setTarget(String target) {
        // Blank targets are accepted and stored unchanged; any other value must match "_blank" or
        // "_top" exactly, including case.
        if ((!StringUtils.isBlank(target) && !target.equals("_blank") && !target.equals(
                    "_top"))) {
            throw new IllegalArgumentException("Invlaid" +
                " Link target value: " + "\"" + target + "\"");
        }

        this.target = target;
    }

    /**
     * Returns the HTML title of this link.
     *
     * @return title of this link
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the HTML title of this link.
     *
     * @param title the title of this link
     */
    public void setTitle(String title) {
        // Unlike the other setters, the title is not checked and may be set to null.
        this.title = title;
    }


    /**
      * Feature method to retrieve class features.
      *
      * @param attributeName Feature name
      * @return Feature object
      */
    public Object getAttribute(String attributeName) {

        // Only forwards to the superclass; unlike setAttribute there is no blank-name check.
        Object attribute = super.getAttribute(attributeName);

        if (!ObjectUtils.isNull(attribute)) {
            return attribute;
        }

        return null;
    }


    /**
      * Feature method for setting properties of links.
      *
      * @param attributeName feature name
      * @param attribute feature object
      */
    public Object setAttribute(String attributeName, Object attribute) {

        if (StringUtils.isBlank(attributeName)) {
            return null;
        }

        // The value must be a ComponentVisitor, or the cast fails.
        if (attributeName.equals("command-serialize")) {
            ((ComponentVisitor)attribute).visit(this);
            return null;
        }

        return super.setAttribute(attributeName, attribute);
    }

    /**
     * Constructor
     *
     * @param text Link text
     * @param url Link url
     */
    public Link(String text, String url) {
        setText(text);
        setUrl(url);
    }

    /**
     * Constructor
     *
     * @param text Link text
     * @param url Link url
     * @param props Link properties
     */
    public Link(String text, String url, Properties props) {
        setText(text);
        setUrl(url);
        setParameters(props);
    }

    /**
     * Constructor
     *
     * @param text Link text
     * @param url Link url
     * @param name property name
     * @param value property value
     */
    public Link(String text, String url,
        String name,
        String value) {
        // Text and URL are validated before the parameters are built.
        setText(text);
        setUrl(url);

        // Properties rejects null keys and values with NullPointerException, so name and value
        // must both be non-null.
        Properties props = new Properties();
        props.setProperty(name, value);
        setParameters(props);
    }
}
