/*
 * Checks each RSS reader type the factory builds by recording its listener callbacks as lines. A
 * successful read gives start, one title-and-link line per item, then end; a failed read gives
 * start and one error line. The reader finishes after start returns, so Recorder.read polls until
 * end or an error appears, then pauses to catch any stray calls. Feeds are written into a JUnit
 * temp dir and read through local-file or URL storage.
 */
package wellerix.io.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellerix.TestSupport.TWO_ITEMS;
import static wellerix.TestSupport.await;
import static wellerix.TestSupport.feed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

import wellerix.io.LocalFileStorage;
import wellerix.io.ReadOnlyStorage;
import wellerix.io.UrlStorage;
import wellerix.util.RssItem;

class RssReaderTest {
  /**
   * The expected trace for TWO_ITEMS: the &amp; in the first link comes out as &, and nothing sits
   * between start and end except the two items.
   */
  private static final List<String> TWO_ITEMS_READ = List.of("start",
      "First http://example.org/a?x=1&y=2", "Second https://example.org/b", "end");

  @TempDir
  File dir;

  /** Records each listener call as a line. */
  static class Recorder implements RssReaderListener {
    /**
     * A thread-safe list, because callbacks arrive on another thread while the test thread polls
     * the list.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();

    public void errorOccurs(String message) {
      calls.add("error " + message);
    }

    public void startReading() {
      calls.add("start");
    }

    public void readItem(RssItem rssItem) {
      calls.add(rssItem.getTitle() + " " + rssItem.getLink());
    }

    public void endReading() {
      calls.add("end");
    }

    /** Reads with a reader of the type from the factory, until it ends or fails. */
    List<String> read(String type, ReadOnlyStorage storage) throws InterruptedException {
      // A new factory bound to this recorder, so the reader it creates reports every callback
      // here.
      RssReader reader = new RssReaderFactory(this).create(type, storage);
      reader.start();
      await(() -> calls.stream().anyMatch(c -> c.equals("end") || c.startsWith("error")));
      // an endReading after an error would have come by now
      Thread.sleep(100);
      return calls;
    }
  }

  private LocalFileStorage file(String items) throws Exception {
    return new LocalFileStorage(feed(dir, items).getPath());
  }

  @ParameterizedTest
  @ValueSource(strings = {"Simple", "NanoXml", "Dom2", "Sax2"})
  void eachReaderTypeReadsBothItemsInOrder(String type) throws Exception {
    Recorder recorder = new Recorder();
    UrlStorage storage = new UrlStorage(feed(dir, TWO_ITEMS).toURI().toURL());
    // The class name is the type followed by RssReader; Sax2, for example, gives Sax2RssReader.
    assertEquals(type + "RssReader",
        new RssReaderFactory(recorder).create(type, storage).getClass().getSimpleName());
    assertEquals(TWO_ITEMS_READ, recorder.read(type, storage));
  }

  @ParameterizedTest
  @NullSource
  @ValueSource(strings = {"Unknown"})
  void unknownOrNullTypeReadsWithSimpleReader(String type) throws Exception {
    Recorder recorder = new Recorder();
    // Storage may be null at creation, since the class is chosen from the type alone.
    assertEquals(SimpleRssReader.class, new RssReaderFactory(recorder).create(type, null).getClass());
    assertEquals(TWO_ITEMS_READ, recorder.read(type, file(TWO_ITEMS)));
  }

  @ParameterizedTest
  @CsvSource({
      "Simple,, ＲＳＳの読み込みに失敗しました。",
      "NanoXml,, ＲＳＳの読み込みに失敗しました。",
      "Dom2,, ＲＳＳの読み込みに失敗しました。",
      "Sax2,, ＲＳＳの読み込みに失敗しました。",
      "Simple, <x/>, ＲＳＳの解析に失敗しました。",
      "NanoXml, <x/>, ＲＳＳの解析に失敗しました。",
      "NanoXml, <item><title>A & B</title><link>L</link></item>, ＲＳＳの解析に失敗しました。",
      "Simple, <item><title>T</title></item>, ＲＳＳアイテムの解析に失敗しました。",
      "NanoXml, <item><title>T</title></item>, ＲＳＳアイテムの解析に失敗しました。",
      "Dom2, <item><title>T</title></item>, ＲＳＳの読み込みに失敗しました。",
      "Sax2, <item><title>T</title></item>, ＲＳＳの読み込みに失敗しました。"
  })
  void errorsReachTheListenerWithoutEndReading(String type, String items, String message)
      throws Exception {
    // An empty items cell in the CSV arrives as null and means a missing file. Per the table: a
    // missing file is a load error for every reader. A root without items is a parse error only
    // for Simple and NanoXml, and a bare & breaks only NanoXml. An item without a link is an item
    // error for Simple and NanoXml but a load error for Dom2 and Sax2.
    ReadOnlyStorage storage = items == null
        ? new LocalFileStorage(new File(dir, "missing.xml").getPath()) : file(items);
    assertEquals(List.of("start", "error " + message), new Recorder().read(type, storage));
  }

  @Test
  void simpleReaderDecodesFourEntitiesOnceInTitleAndLink() throws Exception {
    // Only &lt;, &gt;, &quot; and &amp; are decoded, each in a single pass: &amp;lt; becomes &lt;
    // and not <, while a bare & and the numeric &#33; pass through unchanged.
    String text = "a&lt;b&gt;c&amp;lt;d&quot;e&f&#33;";
    String decoded = "a<b>c&lt;d\"e&f&#33;";
    assertEquals(List.of("start", decoded + " " + decoded, "end"), new Recorder().read("Simple",
        file("<item><title>" + text + "</title><link>" + text + "</link></item>")));
  }
}
