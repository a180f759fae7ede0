package wellerix.ui;

import java.awt.Frame;
import java.awt.Window;

/**
 * フレームとウインドウがあたかも一緒であるかのように動くシームレス・ウインドウクラスです。
 * <p>
 * ウインドウの不連続的な表示をより連続的な表示に見せる場合に有効です。
 * </p>
 * <table border cellspacing=0 cellpadding=5 width=80% align=center>
 * <tr><th>制限事項</th></tr>
 * <tr><td>
 * <p>
 * 親フレームがアクティブになった際に、本ウインドが前面に出てこないことがあります。
 * そのため、パレットの様な表現のウインドではなく、あくまで一時的な見た目をより
 * 連続的に見せる手法としてご利用ください。<br>
 * また、状況によって、シームレスウインドウの表示時に親フレームの裏側にシームレス
 * ウインドウが回ってしまう場合があります。
 * </p>
 * </td></tr>
 * </table>
 * 
 */
public class SeamlessWindow extends Window
							implements WindowCheckerListener {

	/** ウインドウアニメータ */
	private	WindowAnimetor	animetor;

	/** ウインドチェッカ */
	private WindowChecker	windowChecker;

	/** 親フレーム */
	private Frame		parentFrame;

	/**
	 * コンストラクタです。
	 *
	 * 親フレームとウインドウサイズをシームレスウインドウクラスの基準とします。
	 * 
	 * @param parentFrame 親フレーム
	 */
	public SeamlessWindow(Frame parentFrame) {
		super(parentFrame);

		this.parentFrame = parentFrame;

		// window チェッカーを設定
		windowChecker = new WindowChecker(parentFrame, this);
		// The checker starts at once and runs until dispose() stops it.
		windowChecker.start();
	}

	/**
	 * 表示／非表示を制御します。
	 * 
	 * @param b 表示ですtrue、非表示ならfalse
	 */
	public void setVisible(boolean b) {

		if (b == true) {
			// 親とあわせる
			setLocation(parentFrame.getLocation());
			setSize(parentFrame.getSize());

			toFront();
		}

		super.setVisible(b);
	}

	/**
	 * ウインドウの高さを設定します。
	 *
	 * 渡された時間をもってアニメーション的にウインドウの高さが変化します。
	 * もうすでに変化中の場合にはアニメーション処理をしません。
	 * <p>
	 * なお、ウインドウは <b>上部を固定軸</b>にすることにご注意ください。
	 * </p>
	 *
	 * @param height 目標の高さ（ピクセル単位）
	 * @param seconds 目標高さまでの秒数
	 */
	public void resizeHeight(int height, double seconds) {

		// A call made during an animation is ignored, not queued.
		if (isAnimate() == false) {
			animetor = new WindowAnimetor(this, height, seconds);
			animetor.start();
		}
	}

	/**
	 * アニメーション中ならtrue、未アニメーションならfalseを返します。
	 * @return アニメーション中ならtrue
	 */
	public boolean isAnimate() {
		return (animetor != null && animetor.isAnimate());
	}

	/**
	 * WindowCheckerListenerインタフェースのための、親ウインドウ移動時処理です。
	 */
	public void windowMoved() {
		// Only the location follows the parent, so the top edge stays aligned.
		setLocation(parentFrame.getLocation());
	}

	/**
	 * WindowCheckerListenerインタフェースのための、親ウインドウ再サイズ時処理です。
	 */
	public void windowResized() {
		// Keeps its own height so a running resizeHeight animation is not undone.
		setSize(parentFrame.getSize().width, getSize().height);
	}

	/**
	 * ウインドウの終了時処理です。
	 *
	 * 自分のウインドウリソースを開放すると共に、ウインドチェッカも停止します。
	 */
	public void dispose() {
		// Without stopping the checker it would keep polling the parent frame.
		super.dispose();
		// ウインドチェッカを停止する
		windowChecker.stopThread();
	}
}
