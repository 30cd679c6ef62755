/*
 * Dispatch failure; the wrapping constructor keeps only the cause's toString text as the message.
 */
package ralrito.exception;

public class ViewletDispatchException extends ViewletException {

  public ViewletDispatchException(String reason) {
    super(reason);
  }

  public ViewletDispatchException(Exception ex) {
    this(ex.toString());
  }

}
