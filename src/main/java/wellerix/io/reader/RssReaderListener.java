/*
 * Called in this order: startReading, then readItem for each item, then endReading or errorOccurs.
 */
package wellerix.io.reader;

import wellerix.util.RssItem;

public interface RssReaderListener {
  public void errorOccurs(String message);

  public void startReading();

  public void readItem(RssItem rssItem);

  public void endReading();
}
