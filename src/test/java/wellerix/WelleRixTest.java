/*
 * Runs the applet without a browser. A dynamic proxy answers as both the applet stub and its
 * context: it serves parameters from a map, gives the temp dir as code base, and records each
 * showDocument call as "url target". init must run before the canvas is looked up, because the
 * canvas is the applet's first component once init has built it. The tests check that parameters
 * land in the canvas's fields, that bad values keep the defaults, and that clicks on an item or in
 * the list window reach showDocument.
 */
package wellerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellerix.TestSupport.TWO_ITEMS;
import static wellerix.TestSupport.await;
import static wellerix.TestSupport.awaitItemsShown;
import static wellerix.TestSupport.click;
import static wellerix.TestSupport.feed;
import static wellerix.TestSupport.field;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wellerix.io.UrlStorage;
import wellerix.ui.RssCanvas;
import wellerix.ui.RssListWindow;

@SuppressWarnings("removal")
class WelleRixTest {
  @TempDir
  File dir;

  /**
   * Copy-on-write, because showDocument may be recorded on the AWT event thread while the test
   * thread reads the list.
   */
  private final List<String> shown = new CopyOnWriteArrayList<>();
  private final Frame frame = new Frame();
  private final WelleRix applet = new WelleRix();

  @AfterEach
  void dispose() {
    applet.destroy();
    frame.dispose();
  }

  /**
   * Does the host's part: the parameters, dir as code base, and a context that records
   * showDocument(url, target). Returns the applet's canvas.
   */
  private RssCanvas init(String... parameters) throws Exception {
    Map<String, String> map = new HashMap<>();
    // Arguments come as name, value pairs; an odd count would throw when the value after the last
    // name is read.
    for (int i = 0; i < parameters.length; i += 2) {
      map.put(parameters[i], parameters[i + 1]);
    }
    URL base = dir.toURI().toURL();
    Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            // Names not in the map give null, which is how a missing parameter reaches the applet.
            case "getParameter": return map.get(args[0]);
            case "getCodeBase": return base;
            // Returning the proxy itself makes one object serve as both stub and context.
            case "getAppletContext": return proxy;
            case "showDocument":
              shown.add(args[0] + " " + args[1]);
              return null;
            // Any other host call throws, so a call the tests don't expect surfaces as an error.
            default: throw new UnsupportedOperationException(method.getName());
          }
        });
    applet.setStub((AppletStub) host);
    applet.init();
    return (RssCanvas) applet.getComponent(0);
  }

  private static List<Object> fields(Object owner, String... names) {
    return Arrays.stream(names).map(name -> field(owner, name)).collect(Collectors.toList());
  }

  @Test
  void parametersReachTheCanvas() throws Exception {
    RssCanvas canvas = init("scroll", "7", "wait", "9", "charColor", "#FF0000",
        "backColor", "#00FF00", "buttonColor", "#0000FF", "linkTarget", "_blank",
        "readerType", "Dom2", "drawerType", "Typewriter", "rssFile", "feeds/a.xml");
    // Colours are given as #RRGGBB, so #FF0000 equals Color.red, #00FF00 Color.green and #0000FF
    // Color.blue.
    assertEquals(List.of(7, 9, Color.red, Color.green, Color.blue, "_blank", "Dom2", "Typewriter"),
        fields(canvas, "scroll", "wait", "charColor", "backColor", "buttonColor", "linkTarget",
            "readerType", "drawerType"));
    // rssFile is resolved against the code base, so feeds/a.xml becomes dir/feeds/a.xml inside the
    // URL storage.
    assertEquals(new URL(dir.toURI().toURL(), "feeds/a.xml"),
        field((UrlStorage) field(canvas, "storage"), "url"));
  }

  @Test
  void missingOrMalformedNumbersAndColoursLeaveTheDefaults() throws Exception {
    RssCanvas canvas = init("scroll", "fast", "charColor", "#GG0000", "backColor", "white");
    // The defaults are scroll 20, wait 80, black text, white background, light grey button and
    // target _self. "fast", "#GG0000" and "white" each fail to parse and leave their default in
    // place.
    assertEquals(List.of(20, 80, Color.black, Color.white, Color.lightGray, "_self"),
        fields(canvas, "scroll", "wait", "charColor", "backColor", "buttonColor", "linkTarget"));
  }

  @Test
  void itemsAndTheListOpenLinksThroughTheContext() throws Exception {
    feed(dir, TWO_ITEMS);
    RssCanvas canvas = init("rssFile", "feed.xml", "linkTarget", "_blank");
    frame.add(applet);
    // A frame 400 pixels wide leaves room to click the first item near the left edge and the list
    // area at the right edge.
    frame.setBounds(100, 100, 400, 30);
    frame.setVisible(true);
    applet.start();
    awaitItemsShown(canvas);

    click(canvas, InputEvent.BUTTON1_MASK, 10);
    assertEquals(List.of("http://example.org/a?x=1&y=2 _blank"), shown);

    // Two pixels in from the right edge is the area that opens the item list window.
    click(canvas, InputEvent.BUTTON1_MASK, canvas.getWidth() - 2);
    await(() -> Arrays.stream(frame.getOwnedWindows())
        .anyMatch(w -> w instanceof RssListWindow && w.isShowing()));
    Window list = frame.getOwnedWindows()[0];
    // The labels sit two containers deep, under the window's first child and then that child's
    // first child, with one label per item in feed order.
    Container labels = (Container) ((Container) list.getComponent(0)).getComponent(0);
    click(labels.getComponent(1), InputEvent.BUTTON1_MASK, 5);
    // Label 1 is the second item, so its link goes to showDocument together with the configured
    // target.
    assertEquals("https://example.org/b _blank", shown.get(1));
  }
}
