/*
 * Holds one feed entry as a mutable pair of title and link. Both start null from the no-argument
 * constructor, and either setter may replace them later.
 */
package wellerix.util;

public class RssItem {
    private String title;
    private String link;

    public RssItem() {
    }

    public RssItem(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
