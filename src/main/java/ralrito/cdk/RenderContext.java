package ralrito.cdk;

import java.io.PrintWriter;

/**
 * The <code>RenderContext</code> interface is used to communicate
 * some the information about the current rendering (like the
 * PrintWriter to use).
 *
 */
public interface RenderContext {
  /** Gets the PrintWriter to print HTML elements (text & tags) to. */
  public PrintWriter getWriter();
}
