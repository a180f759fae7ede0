/*
 * Parses the feed into a DOM tree on a background thread, and reports the title and link of each
 * item element to the listener. start creates a thread only when none is set. run reads once and
 * then clears the thread, so a later start parses again. Any exception ends the read with
 * errorOccurs instead of endReading; this includes a null reader, an item without a title or link,
 * or a rejected parser feature.
 */
package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;
import wellerix.util.RssItem;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Dom2RssReader implements Runnable, RssReader {
  private ReadOnlyStorage storage;
  private RssReaderListener listener;
  private Thread thread;

  public Dom2RssReader() {
  }

  public void setStorage(ReadOnlyStorage storage) {
    this.storage = storage;
  }

  public void setReadListener(RssReaderListener listener) {
    this.listener = listener;
  }

  /**
   * The listener and the storage must be set before start, because read calls the listener first
   * and then the storage.
   */
  private void read() {
    listener.startReading();

    RssItem rssItem;
    Document document;

    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(false);
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      DocumentBuilder builder = factory.newDocumentBuilder();
      document = builder.parse(new InputSource(storage.getReader()));
      document.normalize();

      NodeList nodes = document.getElementsByTagName("item");
      // Items are sent one at a time as they are found, so the listener may receive some items
      // before a later failure reports an error.
      for (int i = 0; i < nodes.getLength(); i++) {
        rssItem = readRssItem((Element)nodes.item(i));
        if (rssItem == null) {
          throw new RssReadException("ＲＳＳアイテムの解析に失敗しました。");
        }
        listener.readItem(rssItem);
      }
    } catch (Exception e) {
      listener.errorOccurs("ＲＳＳの読み込みに失敗しました。");
      // endReading is skipped on this path.
      stop();
      return;
    }

    listener.endReading();
  }

  private RssItem readRssItem(Element element) {
    String title;
    String link;

    // getElementsByTagName searches all descendants of the item, and only the first match's first
    // child node is used.
    title = element.getElementsByTagName("title").item(0).getFirstChild().getNodeValue();

    link = element.getElementsByTagName("link").item(0).getFirstChild().getNodeValue();

    if (title == null || link == null) {
      return null;
    } else {
      return new RssItem(title, link);
    }
  }

  public void run() {
    Thread currentThread = Thread.currentThread();
    // The loop runs once per start. While a read is in progress the thread is still set, so
    // another start call does nothing; stop after read then ends the loop.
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
