/*
 * A top-level frame whose close button ends the whole JVM through System.exit(0).
 */
package wellerix.ui;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * C_Tickerをアプリケーション風に呼び出すための窓クラスです。
 *
 *
 */
public class SimpleFrame extends Frame {

	/**
	 * コンストラクタです。
	 *
	 * 渡された文字列を頭にWindowイベントを受け取るようにします。
	 *
	 * @param verInfo 文字列
	 */
	public SimpleFrame(String verInfo) {
		super(verInfo);

		// No WindowListener is registered, so this mask is what delivers WINDOW_CLOSING to
		// processWindowEvent.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	/**
	 * ウィンドウイベント処理をします。
	 *
	 * ウィンドウを閉じればアプリケーションも終了するように処理をしている。
	 *
	 * @param e ウィンドウイベント
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);

		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// The superclass handling, and any listeners, run before the exit.
			System.exit(0);
		}
	}
}
