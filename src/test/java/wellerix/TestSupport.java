package wellerix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

public class TestSupport {
  public static final String TWO_ITEMS =
      "<item><title>First</title><link>http://example.org/a?x=1&amp;y=2</link></item>\n"
      + "<item><title>Second</title><link>https://example.org/b</link></item>\n";

  /** Writes dir/feed.xml: an RSS channel holding the given items. */
  public static File feed(File dir, String items) throws IOException {
    File file = new File(dir, "feed.xml");
    Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<rss version=\"2.0\"><channel>\n"
        + "<title>Channel</title><link>http://example.org/</link>\n" + items + "</channel></rss>\n");
    return file;
  }

  /** Waits up to five seconds for the condition. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(condition.getAsBoolean());
  }

  /** Waits until the canvas has read its items and painted once. */
  public static void awaitItemsShown(Object rssCanvas) throws InterruptedException {
    await(() -> field(rssCanvas, "message") == null && field(rssCanvas, "offscreenSize") != null);
  }

  public static void click(Component component, int modifiers, int x) {
    component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, modifiers, x, 5,
        1, false));
  }

  /** The URLs that stubs/start is handed while the action runs, from start.log. */
  public static List<String> linksStarted(Runnable action) throws Exception {
    File log = new File("start.log");
    log.delete();
    action.run();
    await(log::exists);
    // an unwanted later start would have written by now
    Thread.sleep(300);
    return Files.readAllLines(log.toPath());
  }

  public static Object field(Object owner, String name) {
    try {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
