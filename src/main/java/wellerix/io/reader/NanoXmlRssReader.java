/*
 * Reads the whole feed, cuts the span from the first <item> to the end of the last </item>, wraps
 * it in an <rss> root and parses it with NanoXML. Each child of that root then becomes an item for
 * the listener. The threading is the same as in the other readers: one read per start, with stop
 * clearing the thread. The error message depends on the failure: a missing item span or a bad item
 * passes the RssReadException text; a parse failure and a read failure each send their own
 * message.
 */
package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;
import wellerix.util.RssItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;

import nanoxml.XMLElement;
import nanoxml.XMLParseException;

public class NanoXmlRssReader implements Runnable, RssReader {
  private ReadOnlyStorage storage;
  private RssReaderListener listener;
  private Thread thread;

  public NanoXmlRssReader() {
  }

  public void setStorage(ReadOnlyStorage storage) {
    this.storage = storage;
  }

  public void setReadListener(RssReaderListener listener) {
    this.listener = listener;
  }

  private void read() {
    listener.startReading();
    RssItem rssItem;

    try (BufferedReader br = new BufferedReader(storage.getReader())) {
      StringBuffer sb = new StringBuffer();
      String work;

      // readLine drops line breaks, so lines are joined with no separator: "a\nb" becomes "ab".
      while ((work = br.readLine()) != null) {
        sb.append(work);
      }

      work = sb.toString();

      try {
        int p1 = work.indexOf("<item>");
        int p2 = work.lastIndexOf("</item>");
        if (p1 == -1 || p2 < p1) {
          throw new RssReadException("ＲＳＳの解析に失敗しました。");
        } else {
          // p2 + 7 keeps the 7-character "</item>". For example, "x<item>A</item>y" becomes
          // "<rss><item>A</item></rss>". Anything between items also ends up under the root.
          work = "<rss>" + work.substring(p1, p2 + 7) + "</rss>";
        }
        XMLElement root = new XMLElement();
        root.parseString(work, 0);

        // Every direct child of the wrapper root is treated as an item, so a non-item element
        // between items fails the title and link check.
        Enumeration rssRoot = root.enumerateChildren();
        while (rssRoot.hasMoreElements()) {
          rssItem = readRssItem((XMLElement)rssRoot.nextElement());
          if (rssItem == null) {
            throw new RssReadException("ＲＳＳアイテムの解析に失敗しました。");
          }
          listener.readItem(rssItem);
        }

      } catch (RssReadException e) {
        listener.errorOccurs(e.toString());
        stop();
        return;
      } catch (XMLParseException e) {
        listener.errorOccurs("ＲＳＳの解析に失敗しました。");
        stop();
        return;
      }

    } catch (IOException | NullPointerException e) {
      listener.errorOccurs("ＲＳＳの読み込みに失敗しました。");
      stop();
      return;
    }
    listener.endReading();
  }

  private RssItem readRssItem(XMLElement root) {
    String title = null;
    String link = null;

    Enumeration items = root.enumerateChildren();
    while (items.hasMoreElements()) {
      XMLElement item = (XMLElement)items.nextElement();
      if (item.getTagName().equals("title")) {
        // A later title or link child overwrites an earlier one, and the contents are trimmed.
        title = item.getContents().trim();
      } else if(item.getTagName().equals("link")) {
        link = item.getContents().trim();
      }
    }

    if (title == null || link == null) {
      return null;
    } else {
      return new RssItem(title, link);
    }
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
