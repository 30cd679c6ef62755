/*
 * Utility failure; wrapping keeps only the cause's toString text, not the cause itself.
 */
package ralrito.exception;

public class ViewletUtilException extends ViewletException {

  public ViewletUtilException(String reason) {
    super(reason);
  }

  public ViewletUtilException(Exception ex) {
    this(ex.toString());
  }

}
