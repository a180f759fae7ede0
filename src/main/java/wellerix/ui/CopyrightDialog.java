/*
 * Shows a modal dialog with two stacked labels: a version text cut out of a header string, and a
 * live Java heap readout from MemoryInfoLabel. show starts the label's polling thread, and dispose
 * stops it. A WINDOW_CLOSING event calls dispose, so closing the window also stops that thread.
 * setSize places the window in the middle of the screen.
 */
package wellerix.ui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowEvent;

/**
 * 著作権ダイアログクラスです。
 *
 * 著作権情報を表示します。
 *
 */
public class CopyrightDialog extends Dialog {

	/** フォント */
	private final Font				font = new Font("Dialog", Font.PLAIN, 18);

	/** バージョン表示ラベル */
	private final Label             versionLabel;

	/** 現在のJavaの使用メモリ情報ラベル */
	private final MemoryInfoLabel	memoryInfoLabel;

	/**
	 * コンストラクタです。
	 *
	 * 著作権ダイアログのコンストラクタです。
	 * 
	 * @param parentFrame どこの画面に対するダイアログなのか
	 * @param version アプリケーションバージョン
	 */
	public CopyrightDialog(Frame parentFrame, String version) {
		// The third argument makes the dialog modal, so show() does not return to its caller until
		// the dialog is hidden or disposed.
		super(parentFrame, "C o p y r i g h t", true);

		setLayout(new GridLayout(2, 1));
		
		versionLabel = new Label(getVersion(version));
		versionLabel.setFont(font);
		add(versionLabel);

		memoryInfoLabel = new MemoryInfoLabel();
		add(memoryInfoLabel);

		// No WindowListener is added, so this mask is what routes window events into
		// processWindowEvent below.
		enableEvents(WindowEvent.WINDOW_EVENT_MASK);
	}

	/**
	 * バージョン情報文字列を返します。
	 *
	 * 渡されたCVS用ヘッダ文字列よりバージョンを取り出し返します。
	 * 
	 * @param versionString ヘッダーとして取得されたバーション情報文字列
	 * @return バージョン情報文字列
	 */
	private String getVersion(String versionString) {
		int begin, end;

		begin = versionString.indexOf(' ');
		// end is the index of the first '/' minus 5; for "a bcdefgh/z" begin is 1 and '/' is at 9,
		// so end is 4 and the result is " bc", keeping the leading space.
		end = versionString.indexOf('/') - 5;

		// The fallback covers a missing space, a missing slash (end becomes -6) and a slash too
		// close to the space; it also keeps substring from throwing when end is below begin.
		if (begin == -1 || end < begin) {
			return "[詳細不明]";
		} else {
			return versionString.substring(begin, end);
		}
	}

	/**
	 * 渡されたサイズでウインドウのサイズを設定します。
	 * なお、本ウインドウは画面の中央に表示されます。
	 * 
	 * @param width 幅
	 * @param height 高さ
	 */
	public void setSize(int width, int height) {
		Dimension screens = getToolkit().getScreenSize();
		// On a 1024x768 screen a 270x100 window gets its top-left corner at (377, 334).
		setBounds((screens.width - width) / 2,
				  (screens.height - height) / 2, width, height);
	}

	/**
	 * 本ウインドウを表示します。
	 *
	 * 既定のメソッドを実行すると共に、メモリ使用量表示スレッドを実行します。
	 */
	public void show() {
		// The thread must start before super.show(), because the modal show blocks until the
		// dialog closes.
		memoryInfoLabel.start();
		super.show();
	}

	/**
	 * 本ウインドウの終了処理をします。
	 *
	 * メモリ使用量表示スレッドを停止すると共に、本ウインドウのリソースを開放します。
	 */
	public void dispose() {
		// stop only clears the label's thread field; the polling loop ends after its current 100
		// ms sleep.
		memoryInfoLabel.stop();
		super.dispose();
	}

	/**
	 * ウインドウイベントを処理します。
	 * <code>WINDOW_CLOSING</code>の場合、本ダイアログを廃棄します。
	 * 
	 * @param e ウインドウイベント
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		
		// The superclass runs first, so any registered listeners see the closing event before the
		// dialog is disposed.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
	}
}
