/*
 * Drives the standalone app through its menu by dispatching AWT events straight to its components.
 * The URL field and start button begin a read, and the two choices pick the drawer and the reader.
 * The canvas at index 1 is then inspected through its private fields, read by reflection. Each
 * test builds a fresh app and canvas, and afterwards stops the canvas before disposing the app.
 * Checks poll with await because reading and painting finish after the dispatching call returns.
 */
package wellerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static wellerix.TestSupport.TWO_ITEMS;
import static wellerix.TestSupport.await;
import static wellerix.TestSupport.awaitItemsShown;
import static wellerix.TestSupport.click;
import static wellerix.TestSupport.feed;
import static wellerix.TestSupport.field;
import static wellerix.TestSupport.linksStarted;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wellerix.ui.CopyrightDialog;
import wellerix.ui.RssCanvas;
import wellerix.ui.drawer.TypewriterTextDrawer;

class WelleRixAppTest {
  @TempDir
  File dir;

  private final WelleRixApp app = new WelleRixApp();
  private final RssCanvas canvas = (RssCanvas) app.getComponent(1);

  @AfterEach
  void dispose() {
    canvas.stop();
    app.dispose();
  }

  /** The menu's parts: URL field, drawer choice, reader choice, start button. */
  private Component part(int index) {
    // Index 0 of the app is the menu container, and its children sit in the order named above, so
    // reordering the menu would send these lookups to the wrong component.
    return ((Container) app.getComponent(0)).getComponent(index);
  }

  private void choose(int index, String item) {
    Choice choice = (Choice) part(index);
    // A programmatic select fires no item listener, so the ItemEvent is dispatched by hand to make
    // the app react to the choice.
    choice.select(item);
    choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item,
        ItemEvent.SELECTED));
  }

  private void press(String url) {
    ((TextField) part(0)).setText(url);
    Button button = (Button) part(3);
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  @Test
  void startButtonReadsTheFeedWithTheChosenReaderAndDrawerOnce() throws Exception {
    // Only the XML readers find items in tags with attributes.
    String url = feed(dir, TWO_ITEMS.replace("<item>", "<item id=\"i\">")).toURI().toString();
    choose(1, "Typewriter");
    choose(2, "Sax2");
    press(url);
    awaitItemsShown(canvas);
    assertInstanceOf(TypewriterTextDrawer.class, field(canvas, "textDrawer"));

    // The second press on the same URL must leave the very same list object in place, which shows
    // that an unchanged URL does not start another read.
    Object items = field(canvas, "rssItemList");
    press(url);
    assertSame(items, field(canvas, "rssItemList"));
  }

  @Test
  void malformedUrlEndsInTheReadError() throws Exception {
    press("not a url");
    // A string with no scheme fails as a URL and ends in the same read-failure message that a
    // missing file gives the canvas.
    await(() -> "[ERROR] ＲＳＳの読み込みに失敗しました。".equals(field(canvas, "message")));
  }

  @Test
  void leftClickOpensTheItemsLinkAndRightClickTheCopyright() throws Exception {
    press(feed(dir, TWO_ITEMS).toURI().toString());
    awaitItemsShown(canvas);
    // Button 1 at x=10 lands on the first item, which is the one showing; its link arrives with
    // the &amp; decoded to &.
    assertEquals(List.of("http://example.org/a?x=1&y=2"),
        linksStarted(() -> click(canvas, InputEvent.BUTTON1_MASK, 10)));

    // The dialog is modal: its show() waits on the event thread until it is closed.
    EventQueue.invokeLater(() -> click(canvas, InputEvent.BUTTON3_MASK, 10));
    // The test thread polls for the dialog because the click handler holds the event thread for as
    // long as the dialog is open.
    await(() -> Arrays.stream(Window.getWindows())
        .anyMatch(w -> w instanceof CopyrightDialog && w.isShowing()));
    // Disposing every window closes the modal dialog and releases the event thread for later
    // tests.
    Arrays.stream(Window.getWindows()).forEach(Window::dispose);
  }
}
