package wellerix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static wellerix.TestSupport.await;

import java.awt.Frame;
import java.awt.Label;

import org.junit.jupiter.api.Test;

class CopyrightDialogTest {

	private static String versionShown(String id) {
		Frame frame = new Frame();
		try {
			return ((Label) new CopyrightDialog(frame, id).getComponent(0)).getText();
		} finally {
			frame.dispose();
		}
	}

	@Test
	void versionIsCutFromTheIdStringOrUnknown() {
		// The version is the text between "$Id:" and the first slash, keeping its leading space;
		// with no slash, the fixed unknown-version text is shown.
		assertEquals(" RssCanvas.java,v 1.1.1.1", versionShown(
				"$Id: RssCanvas.java,v 1.1.1.1 2001/08/01 08:49:07 A.Developer Exp $"));
		assertEquals("[詳細不明]", versionShown("$Id: no slash $"));
	}

	@Test
	void memoryLabelShowsTheHeapFiguresOnceStarted() throws Exception {
		MemoryInfoLabel label = new MemoryInfoLabel();
		label.start();
		await(() -> label.getText().matches("（JAVAヒープ: .+KB 中 .+KB 使用）"));
		label.stop();
	}
}
