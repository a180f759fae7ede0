/*
 * Finds items by plain string search, without an XML parser. It reads the whole feed into one
 * string and trims it to the span from the first <item> to the last </item>. It then walks each
 * <item>…</item> pair, takes the first title and link from each, decodes a few entities and
 * reports the result. The threading is the same as in the other readers, and read is synchronized
 * on the instance.
 */
package wellerix.io.reader;

import wellerix.io.ReadOnlyStorage;
import wellerix.util.RssItem;

import java.io.BufferedReader;
import java.io.IOException;

public class SimpleRssReader implements Runnable, RssReader {
  private ReadOnlyStorage storage;
  private RssReaderListener listener;
  private Thread thread;

  public SimpleRssReader() {
  }

  public void setStorage(ReadOnlyStorage storage) {
    this.storage = storage;
  }

  public void setReadListener(RssReaderListener listener) {
    this.listener = listener;
  }

  private synchronized void read() {
    listener.startReading();
    RssItem rssItem;

    try (BufferedReader br = new BufferedReader(storage.getReader())) {
      StringBuffer sb = new StringBuffer();
      String work;

      // read RSS contents
      while ((work = br.readLine()) != null) {
        sb.append(work);
      }

      work = sb.toString();

      try {
        // processing contents
        int p1 = work.indexOf("<item>");
        int p2 = work.lastIndexOf("</item>");
        // p2 < p1 also catches a </item> that appears only before the first <item>.
        if (p1 == -1 || p2 < p1) {
          throw new RssReadException("ＲＳＳの解析に失敗しました。");
        } else {
          work = work.substring(p1, p2 + 7);
        }

        // extract items
        p1 = 0;
        p2 = 0;
        // Each pass searches from the previous </item>. For "<item>A</item><item>B</item>": the
        // first pass finds 0 and 7 and gives "A"; the second finds 14 and 21 and gives "B"; the
        // third finds no <item> and breaks.
        while (p2 < work.length()) {
          p1 = work.indexOf("<item>", p2);
          p2 = work.indexOf("</item>", p1);

          if (p1 == -1 || p2 < p1) {
            break;
          } else {
            // p1 + 6 skips past "<item>", so only the inner text is parsed.
            rssItem = readRssItem(work.substring(p1 + 6, p2));
            if (rssItem == null) {
              throw new RssReadException("ＲＳＳアイテムの解析に失敗しました。");
            }
            listener.readItem(rssItem);
          }
        }
      } catch (RssReadException e) {
        listener.errorOccurs(e.toString());
        stop();
        return;
      }
    } catch (IOException e) {
      listener.errorOccurs("ＲＳＳの読み込みに失敗しました。");
      stop();
      return;
    } catch (NullPointerException e) {
      listener.errorOccurs("ＲＳＳの読み込みに失敗しました。");
      stop();
      return;
    }

    listener.endReading();
  }

  /**
   * Uses the first "<title>" and "<link>" in the item; tags with attributes don't match. Both are
   * unescaped.
   */
  private RssItem readRssItem(String src) {
    String title;
    String link;
    int p1 = src.indexOf("<title>");
    int p2 = src.indexOf("</title>", p1);

    if (p1 == -1 || p2 < p1) {
      return null;
    } else {
      // p1 + 7 skips "<title>", so "<title>Hi</title>" gives "Hi".
      title = src.substring(p1 + 7, p2);
    }

    p1 = src.indexOf("<link>");
    p2 = src.indexOf("</link>", p1);

    if (p1 == -1 || p2 < p1) {
      return null;
    } else {
      link = src.substring(p1 + 6, p2);
    }

    return new RssItem(HtmlUnescape(title), HtmlUnescape(link));
  }

  /**
   * Decodes only &lt; &gt; &amp; &quot;, each once. Any other "&" is copied as is. For example,
   * "a&amp;lt;" gives "a&lt;".
   */
  private String HtmlUnescape(String src) {
    StringBuffer buf = new StringBuffer();
    int p1 = 0;
    int p2 = 0;

    // Each pass copies the text up to the next '&' and then decodes one entity. For "a&gt;b": "a"
    // is copied, '>' is added, p2 moves to 5, and "b" is copied when no '&' remains.
    while (p2 < src.length()) {
      p1 = p2;
      if ((p2 = src.indexOf('&', p1)) == -1) {
        buf.append(src.substring(p1));
        break;
      }

      buf.append(src.substring(p1, p2));
      if (src.regionMatches(p2, "&lt;", 0, 4)) {
        buf.append('<');
        // p2 is left on the entity's ';', and the shared p2++ steps past it: "&lt;" at 0 goes to
        // 3, then 4.
        p2 = p2 + 3;
      } else if (src.regionMatches(p2, "&gt;", 0, 4)) {
        buf.append('>');
        p2 = p2 + 3;
      } else if (src.regionMatches(p2, "&amp;", 0, 5)) {
        buf.append('&');
        p2 = p2 + 4;
      } else if (src.regionMatches(p2, "&quot;", 0, 6)) {
        buf.append('\"');
        p2 = p2 + 5;
      } else {
        // Only the '&' itself is used up here; the text after it is copied on the next pass.
        buf.append('&');
      }
      p2++;
    }
    return buf.toString();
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
