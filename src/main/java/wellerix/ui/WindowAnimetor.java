/*
 * A thread that moves a window's height toward a target in 10 ms steps while keeping its width.
 * Each step closes a share of the remaining gap, so the final step lands exactly on the target.
 * The loop ends when the last step or stopThread clears self.
 */
package wellerix.ui;

import java.awt.Dimension;
import java.awt.Window;

/**
 * ウインドウアニメータクラスです。
 *
 * 必要とするウインドウリソースに対して高さを変化させるアニメーションをします。
 *
 */
class WindowAnimetor extends Thread {

	/** １コマの時間（ミリ秒） */
	private final int	interval = 10;

	/** 総コマ数 */
	private int			totalStep;

	/** 現在ステップ */
	private int			step;

	/** 目標の高さ */
	private int			targetHeight;
	
	/** このスレッドフラグ */
	private Thread		self;

	/** ウインド */
	private Window window;

	/**
	 * コンストラクタです。
	 * 
	 * @param window 高さを変化させるウインド
	 * @param height 目標の高さ（ピクセル単位）
	 * @param seconds 目標の高さに達するまでの時間（秒単位）
	 */
	public WindowAnimetor(Window window, int height, double seconds) {
		this.window = window;
		step = 0;
		// 0.2 seconds gives 200 / 10 = 20 steps.
		totalStep = (int) (seconds * 1000 / interval);
		targetHeight = height;
		self = this;
	}

	/**
	 * スレッド処理です。
	 */
	public void run() {
		while (Thread.currentThread() == self) {
			
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {}

			Dimension windowSize = window.getSize();
			// From 100 toward 180 in 20 steps, the first step adds 80 / 20 = 4; at the last step
			// the divisor is 1, so the whole remaining gap is applied despite truncation.
			window.setSize(windowSize.width,
						   windowSize.height + (targetHeight - windowSize.height)
						   / (totalStep - step));
			
			// 目標終了すれば自分(thread)を終了する
			if (++step == totalStep) {
				stopThread();
			}
		}
	}

	/**
	 * アニメーション中ならtrue、未アニメーションならfalseを返します。
	 * @return アニメーション中ならtrue
	 */
	public boolean isAnimate() {
		// Stays true until the last step or a stopThread call.
		return (self != null);
	}

	/**
	 * スレッドを停止させます。
	 */
	public void stopThread() {
		self = null;
	}
}
