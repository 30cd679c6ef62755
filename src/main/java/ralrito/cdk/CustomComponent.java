package ralrito.cdk;

import ralrito.service.dispatch.ComponentVisitor;
import ralrito.ui.Component;
import ralrito.util.StringUtils;

/**
 * A CustomComponent is used to define custom components. A custom
 * component gets rendered on the client via a custom renderer.
 *
 */
public abstract class CustomComponent extends Component {

  /**
   * Subclasses should implement this method to render themselves.
   */
  public abstract void render(RenderContext renderContext);

  /**
   * Treats "command-serialize" as a command rather than a stored value. The value must be a
   * ComponentVisitor, which visits this component, and the call returns null.
   */
  public Object setAttribute(String attributeName, Object attribute) {
	// Blank attribute names are ignored and return null, so super.setAttribute is not called for
	// them.
	if (StringUtils.isBlank(attributeName)) return null;
    if (attributeName.equals("command-serialize")) {
		((ComponentVisitor) attribute).visit(this);
    } else {
        return super.setAttribute(attributeName, attribute);
    }
    return null;
  }

}
