/*
 * Checked exception for an invalid view name, carrying only a message.
 */
package ralrito.exception;

public class InvalidViewNameException extends ViewletException {

  public InvalidViewNameException(String reason) {
    super(reason);
  }

}
