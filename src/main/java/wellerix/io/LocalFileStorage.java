/*
 * Gives a character reader over a local file path. A missing file or a null path gives null, not
 * an exception.
 */
package wellerix.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;

public class LocalFileStorage implements ReadOnlyStorage {
  private final String file;

  public LocalFileStorage(String file) {
    this.file = file;
  }

  public Reader getReader() {
    FileReader fr;

    try {
      fr = new FileReader(new File(file));
    } catch (FileNotFoundException | NullPointerException e) {
      fr = null;
    }
    return fr;
  }
}
