package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;

public class RssReaderFactory {
  private final RssReaderListener readerListener;

  public RssReaderFactory(RssReaderListener readerListener) {
    this.readerListener = readerListener;
  }

  /**
   * The type selects the class wellerix.io.reader.<type>RssReader, e.g. "Sax2" gives
   * Sax2RssReader. A null, unknown or uninstantiable type falls back to SimpleRssReader.
   */
  public RssReader create(String readerType, ReadOnlyStorage storage) {
    RssReader rssReader;
    try {
      // Throwing here routes a null type to the same fallback.
      if (readerType == null) {
        throw new NullPointerException();
      }

      rssReader = (RssReader)Class.forName("wellerix.io.reader."
          + readerType + "RssReader").newInstance();
    } catch (Exception e) {
      rssReader = new SimpleRssReader();
    }

    rssReader.setStorage(storage);
    rssReader.setReadListener(readerListener);
    return rssReader;
  }
}
