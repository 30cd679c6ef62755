/*
 * Checked exception for malformed viewlet data, built from a message or from another exception.
 */
package ralrito.exception;

public class ViewletDataFormatException extends ViewletException {

  public ViewletDataFormatException(String reason) {
    super(reason);
  }

  public ViewletDataFormatException(Exception ex) {
    super(ex);
  }

}
