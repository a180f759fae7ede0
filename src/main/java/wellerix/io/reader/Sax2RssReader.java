/*
 * Parses the feed with the Xerces SAX parser and drives Sax2RssReaderHandler, which calls readItem
 * for each complete item; readItem forwards the item to the listener. It uses the same
 * one-read-per-start thread as the other readers. Any exception, including an item the handler
 * rejects, sends errorOccurs and skips endReading.
 */
package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;
import wellerix.util.RssItem;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class Sax2RssReader implements Runnable, RssReader {
  private ReadOnlyStorage storage;
  private RssReaderListener listener;
  private Thread thread;

  public Sax2RssReader() {
  }

  public void setStorage(ReadOnlyStorage storage) {
    this.storage = storage;
  }

  public void setReadListener(RssReaderListener listener) {
    this.listener = listener;
  }

  private void read() {
    listener.startReading();

    try {
      // createXMLReader throws if the named parser class cannot be loaded, and the read then ends
      // in errorOccurs.
      XMLReader reader = XMLReaderFactory.createXMLReader(
          "org.apache.xerces.parsers.SAXParser");
      // do not resolve external entities
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setContentHandler(
          new Sax2RssReaderHandler(this));
      reader.parse(new InputSource(storage.getReader()));
    } catch (Exception e) {
      listener.errorOccurs("ＲＳＳの読み込みに失敗しました。");
      stop();
      return;
    }

    listener.endReading();
  }

  /**
   * Package-private so that the handler can pass each finished item on to the listener.
   */
  void readItem(RssItem rssItem) {
    listener.readItem(rssItem);
  }

  public void run() {
    Thread currentThread = Thread.currentThread();
    while (thread == currentThread) {
      read();
      stop();
    }
    return;
  }

  public void start() {
    if (thread == null) {
      thread = new Thread(this);
      thread.start();
    }
  }

  public void stop() {
    thread = null;
  }
}
