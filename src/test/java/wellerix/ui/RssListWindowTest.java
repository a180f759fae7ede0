/*
 * Builds a list window over two items on a visible frame. It checks the window's labels, its
 * growth to a target height, how it follows the frame's position, and that it closes on focus
 * loss. A separate test checks a label's hover colours.
 */
package wellerix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static wellerix.TestSupport.await;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import wellerix.util.RssItem;
import wellerix.util.RssItemList;

class RssListWindowTest {
	private final Frame frame = new Frame();

	@AfterEach
	void dispose() {
		frame.dispose();
	}

	@Test
	void listShowsEachTitleGrowsFollowsItsFrameAndClosesOnFocusLoss() throws Exception {
		RssItemList items = new RssItemList();
		items.add(new RssItem("First", "http://example.org/a"));
		items.add(new RssItem("Second", "http://example.org/b"));
		frame.setBounds(100, 100, 300, 30);
		frame.setVisible(true);

		RssListWindow list = new RssListWindow(frame, items, url -> { });
		list.setVisible(true);
		// resizeHeight animates the window; the height of 180 is checked only once isAnimate turns
		// false.
		list.resizeHeight(180, 0.2);
		Container labels = (Container) ((Container) list.getComponent(0)).getComponent(0);
		assertEquals(2, labels.getComponentCount());
		assertEquals("First", ((RssLabel) labels.getComponent(0)).getText());
		assertEquals("Second", ((RssLabel) labels.getComponent(1)).getText());
		await(() -> !list.isAnimate());
		assertEquals(180, list.getHeight());

		frame.setLocation(150, 120);
		// The window follows the frame's move by itself, so the test polls until their locations
		// match.
		await(() -> list.getLocation().equals(frame.getLocation()));

		// Calling the first focus listener directly disposes the window, which leaves it no longer
		// displayable.
		list.getFocusListeners()[0].focusLost(new FocusEvent(list, FocusEvent.FOCUS_LOST));
		assertFalse(list.isDisplayable());
	}

	@Test
	void exLabelShowsSelectionColoursWhileTheMouseIsOver() {
		ExLabel label = new ExLabel("x");
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		assertEquals(Color.white, label.getForeground());
		// While hovered, the label shows white text on dark blue; on exit it goes back to black on
		// white.
		assertEquals(new Color(0x0a, 0x24, 0x6a), label.getBackground());
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		assertEquals(Color.black, label.getForeground());
		assertEquals(Color.white, label.getBackground());
	}
}
