/*
 * Shows the JVM heap as a total size and a used amount in kilobytes, refreshed every 100 ms by a
 * background thread. start creates a thread only when none is recorded. stop clears the field, and
 * run's loop exits once the field no longer names the running thread.
 */
package wellerix.ui;

import java.awt.Font;
import java.awt.Label;
import java.text.NumberFormat;

public class MemoryInfoLabel extends Label implements Runnable {

	/** フォント */
	private final Font		font = new Font("Dialog", Font.PLAIN, 12);
	
	/** スレッドクラス */
	private Thread thread;

	/**
	 * コンストラクタです。
	 */
	public MemoryInfoLabel() {
		setFont(font);
	}

	/**
	 * ラベルに現在のメモリ使用状況をセットします。
	 */
	private void setInfo() {
		
		StringBuffer message = new StringBuffer("（JAVAヒープ: ");

		// Used memory is total minus free; each figure is divided by 1024 with integer division,
		// so 5,000,000 bytes shows as 4,882 KB, grouped by the default locale's NumberFormat.
		message.append(NumberFormat.getInstance().format(
			Runtime.getRuntime().totalMemory() / 1024)).append("KB 中 ");
		message.append(NumberFormat.getInstance().format(
			(Runtime.getRuntime().totalMemory() -
			 Runtime.getRuntime().freeMemory()) / 1024)).append("KB 使用）");
		setText(message.toString());
	}

	/**
	 * 現在のJAVAメモリ使用量を定期的に表示するスレッド処理です。
	 */
	public void run() {
		Thread myThread = Thread.currentThread();

		// The identity check lets stop() end this loop just by clearing the field.
		while (thread == myThread) {
			try {Thread.sleep(100);} catch (InterruptedException e) {}
			setInfo();
			repaint();
		}
	}

	/**
	 * 表示チェックスレッド処理を開始します。
	 */
	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * 表示チェックスレッド処理を終了します。
	 */
	public void stop() {
		thread = null;
	}
}
