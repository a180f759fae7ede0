/*
 * Opens a new reader on the URL's stream at each getReader call. An I/O failure or a null URL
 * gives null.
 */
package wellerix.io;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class UrlStorage implements ReadOnlyStorage {
  private final URL url;

  public UrlStorage(URL url) {
    this.url = url;
  }

  public Reader getReader() {
    InputStreamReader isr;

    try {
      isr = new InputStreamReader(url.openStream());
    } catch (IOException | NullPointerException e) {
      isr = null;
    }
    return isr;
  }
}
