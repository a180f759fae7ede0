package wellerix.io;

import java.io.Reader;

/**
 * Source of feed text. The implementations here return null when it cannot be opened.
 */
public interface ReadOnlyStorage {
  /**
   *  Abstract method: get Reader
   *  @return Reader
   */
  public Reader getReader();
}
