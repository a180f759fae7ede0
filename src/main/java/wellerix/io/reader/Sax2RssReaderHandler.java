/*
 * Builds one RssItem for each item element from SAX events. titleBuf and linkBuf collect text only
 * while a title or link inside an open item is active, and endElement stores that text in the
 * item. At the end of an item, the item goes to the reader, or a SAXException is thrown if the
 * title or link is missing, which stops the parse.
 */
package wellerix.io.reader;

import wellerix.util.RssItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class Sax2RssReaderHandler extends DefaultHandler {
  private final Sax2RssReader sax2RssReader;
  private RssItem rssItem;
  private StringBuffer titleBuf;
  private StringBuffer linkBuf;

  Sax2RssReaderHandler(Sax2RssReader sax2RssReader) {
    this.sax2RssReader = sax2RssReader;
  }

  public void startElement(String namespaceUri,
      String localName, String qName, Attributes atts) throws SAXException {
    if (localName.equals("item")) {
      rssItem = new RssItem();
      titleBuf = null;
      linkBuf = null;
    } else if (rssItem != null) {
      // Title and link elements outside an item, such as the channel's, get no buffer, so their
      // text is ignored.
      if (localName.equals("title")) {
        titleBuf = new StringBuffer();
      } else if (localName.equals("link")) {
        linkBuf = new StringBuffer();
      }
    }
  }

  public void characters(char[] ch, int start, int len) throws SAXException {
    // Text can arrive over several calls, so it is appended. titleBuf is checked first, so when
    // both buffers are open the text goes to the title.
    if (titleBuf != null) {
      titleBuf.append(ch, start, len);
    } else if (linkBuf != null) {
      linkBuf.append(ch, start, len);
    }
  }

  public void endElement(String namespaceUri,
      String localName, String qName) throws SAXException {
    if (localName.equals("item")) {
      // outputs rssItem
      if (rssItem == null || rssItem.getTitle() == null ||
          rssItem.getLink() == null) {
        throw new SAXException("ＲＳＳアイテムの解析に失敗しました。");
      } else {
        sax2RssReader.readItem(rssItem);
        // All state is reset, so titles and links between this item and the next one are ignored.
        rssItem = null;
        titleBuf = null;
        linkBuf = null;
      }
    } else if (localName.equals("title")) {
      // A title outside an item leaves rssItem null and is dropped.
      if (rssItem != null) {
        rssItem.setTitle(titleBuf.toString());
      }
      titleBuf = null;
    } else if (localName.equals("link")) {
      if (rssItem != null) {
        rssItem.setLink(linkBuf.toString());
      }
      linkBuf = null;
    }
  }
}
