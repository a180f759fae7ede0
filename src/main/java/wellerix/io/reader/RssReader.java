/*
 * Set the storage and the listener first, then call start; stop ends the reader's loop.
 */
package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;

public interface RssReader {
  public void start();

  public void setStorage(ReadOnlyStorage storage);

  public void setReadListener(RssReaderListener listener);

  public void stop();
}
