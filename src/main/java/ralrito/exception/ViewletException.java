/*
 * Base checked exception; a wrapped exception becomes its toString message, with no cause
 * attached.
 */
package ralrito.exception;

public class ViewletException extends Exception {

  public ViewletException(String reason) {
    super(reason);
  }

  public ViewletException(Exception ex) {
    this(ex.toString());
  }

}
