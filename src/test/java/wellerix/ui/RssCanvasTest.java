/*
 * Shows a canvas in a real frame and drives it through setters, then start, which reads the feed
 * and later paints items through the chosen drawer. Private state such as message, offscreenSize
 * and textDrawer is read by reflection. The recording drawer captures which titles were drawn and
 * at what time. After each test the canvas is stopped before its frame is disposed.
 */
package wellerix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static wellerix.TestSupport.TWO_ITEMS;
import static wellerix.TestSupport.await;
import static wellerix.TestSupport.awaitItemsShown;
import static wellerix.TestSupport.click;
import static wellerix.TestSupport.feed;
import static wellerix.TestSupport.field;
import static wellerix.TestSupport.linksStarted;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wellerix.io.LocalFileStorage;
import wellerix.ui.drawer.RecordingTextDrawer;
import wellerix.ui.drawer.TypewriterTextDrawer;

class RssCanvasTest {
	@TempDir
	File dir;

	private final Frame frame = new Frame();
	private final RssCanvas canvas = new RssCanvas();

	@BeforeEach
	void show() {
		frame.add(canvas);
		frame.setBounds(100, 100, 300, 40);
		frame.setVisible(true);
	}

	@AfterEach
	void dispose() {
		canvas.stop();
		frame.dispose();
	}

	/** Starts the canvas on dir/feed.xml with these items, or on a missing file for null. */
	private void start(String readerType, String items) throws Exception {
		// The reader type and storage are set before start so that the new read uses them; one
		// test calls start twice to begin a second read.
		canvas.setReaderType(readerType);
		canvas.setStorage(new LocalFileStorage(items == null ? new File(dir, "missing").getPath()
				: feed(dir, items).getPath()));
		canvas.start();
	}

	@Test
	void showsEachTitleForScrollPlusWaitTicksAndWrapsRound() throws Exception {
		// The recording lists are static and shared between tests, so they are cleared before this
		// canvas draws.
		RecordingTextDrawer.texts.clear();
		RecordingTextDrawer.times.clear();
		canvas.setDrawerType("Recording");
		canvas.setScroll(4);
		canvas.setWait(12);
		start("Simple", TWO_ITEMS);
		await(() -> RecordingTextDrawer.texts.size() >= 3);
		assertEquals(List.of("First", "Second", "First"), RecordingTextDrawer.texts.subList(0, 3));
		// 17 ticks of 50 ms each
		long shown = RecordingTextDrawer.times.get(1) - RecordingTextDrawer.times.get(0);
		// 17 ticks of 50 ms come to 850 ms, and the bound of 800 ms leaves 50 ms of slack.
		assertTrue(shown >= 800, shown + " ms");
	}

	@Test
	void readErrorAndEmptyFeedShowErrorMessagesThatIgnoreALeftClick() throws Exception {
		start("Simple", null);
		await(() -> "[ERROR] ＲＳＳの読み込みに失敗しました。".equals(field(canvas, "message")));
		// An empty items string gives a channel with no item; the canvas then shows its
		// nothing-to-show message instead of a read error.
		start("Sax2", "");
		await(() -> "[ERROR] 表示すべきアイテムがありません。".equals(field(canvas, "message")));
		// a left click has no item to open while the message shows
		await(() -> field(canvas, "offscreenSize") != null);
		// The test passes as long as this click throws nothing while no item is shown.
		click(canvas, MouseEvent.BUTTON1_MASK, 5);
	}

	@Test
	void drawerTypeChangesAtOnceWhileItemsShow() throws Exception {
		start("Simple", TWO_ITEMS);
		awaitItemsShown(canvas);
		canvas.setDrawerType("Typewriter");
		// The drawer is checked straight after the setter, with no wait, so the swap must happen
		// inside the call.
		assertInstanceOf(TypewriterTextDrawer.class, field(canvas, "textDrawer"));
	}

	@Test
	void onlyHttpAndHttpsLinksReachTheStartCommand() throws Exception {
		// Only the https link reaches start.log; the ftp and file links are dropped, and
		// linksStarted waits long enough to catch any late start.
		assertEquals(List.of("https://example.org/b"), linksStarted(() -> {
			canvas.jumpUrl("ftp://example.org/f");
			canvas.jumpUrl("file:/etc/hosts");
			canvas.jumpUrl("https://example.org/b");
		}));
	}
}
