/*
 * A checked exception whose toString returns only the message, which the readers pass to
 * errorOccurs.
 */
package wellerix.io.reader;

public class RssReadException extends Exception {
  private final String message;

  public RssReadException(String message) {
    super(message);
    this.message = message;
  }

  public String toString() {
    return message;
  }
}
