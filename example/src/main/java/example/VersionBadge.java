package example;

import ralrito.Version;
import ralrito.cdk.CustomComponent;
import ralrito.cdk.RenderContext;

/**
 * A custom component that writes the product name and version.
 */
public class VersionBadge extends CustomComponent {

    public void render(RenderContext renderContext) {
        // The text is printed into the page as it stands, with no escaping.
        renderContext.getWriter().print("<b class=\"version\">" + Version.getProductName()
                + " " + Version.getProductVersion() + "</b>");
    }
}
