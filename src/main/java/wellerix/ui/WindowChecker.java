/*
 * Polls a frame every 10 ms and calls the listener when the frame's location or size has changed,
 * so a SeamlessWindow can follow its parent frame. The loop runs until stopThread clears self.
 */
package wellerix.ui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

/**
 * ウインドチェッカクラスです。
 *
 * 指定のウインドがロケーションやサイズが変更する度に、特定のメソッドを実行します。
 */
class WindowChecker extends Thread {

	/** 1コマの時間（ミリ秒） */
	private final int		interval = 10;

	/** 対象フレーム */
	private Frame		frame;

	/** リスナー */
	private WindowCheckerListener	listener;

	/** 前回ロケーション */
	private Point		preLocation;

	/** 前回サイズ */
	private Dimension	preSize;

	/** このスレッドフラグ */
	private volatile Thread	self;

	/**
	 * コンストラクタです。
	 *
	 * 対象ウインドとリスナを指定して構築します。
	 * 
	 * @param frame 対象フレーム
	 * @param listener WindowChecker・リスナ・インタフェース
	 */
	public WindowChecker(Frame frame, WindowCheckerListener listener) {
		this.frame = frame;
		this.listener = listener;

		// 前回ロケーションを設定
		preLocation = frame.getLocation();

		// self is volatile so that a stopThread call from another thread is seen by the polling
		// loop.
		self = this;
	}

	/**
	 * スレッドメイン処理です。
	 *
	 * 指定のフレームにたいして常に  <code>interval</code>ミリ秒の間隔で、位置とサイズの
	 * チェックをおこない、前回の位置／サイズと異なっている場合にはリスナ・インターフェース
	 * のwindowMoved()又はwindowResized()を呼び出します。
	 */
	public void run() {
		while (Thread.currentThread() == self) {
			
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {}

			// 前回のロケーションと異なれば、リスナを呼び出す
			if (!frame.getLocation().equals(preLocation)) {
				listener.windowMoved();
				// The location is read again after the callback, so only a later change triggers
				// another call.
				preLocation = frame.getLocation();
			}

			// preSize starts as null, so the first pass always calls windowResized.
			if (!frame.getSize().equals(preSize)) {
				listener.windowResized();
				preSize = frame.getSize();
			}
		}
	}

	/**
	 * スレッドを停止させます。
	 */
	public void stopThread() {
		self = null;
	}

}
