/*
 * Keeps RSS items in insertion order in a Vector and returns them by index. get throws for an
 * index outside 0 to size minus one.
 */
package wellerix.util;

import java.util.Vector;

public class RssItemList {
    private final Vector rssItems;

    public RssItemList() {
        rssItems = new Vector();
    }

    public void add(RssItem item) {
        rssItems.addElement(item);
    }

    public RssItem get(int index) {
        return (RssItem) rssItems.elementAt(index);
    }

    public int size() {
        return rssItems.size();
    }
}
