package wellerix.ui;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 拡張ラベルクラスです。
 *
 * マウスがラベル上にきたら色が変化するラベルを表す実装です。
 *
 */
public class ExLabel extends Label {

	/** ラベル用前景色 */
	private Color		defaultForegroundColor = Color.black;

	/** ラベル用背景色 */
	private Color		defaultBackgroundColor = Color.white;

	/** 選択状態の前景色 */
	private Color		selectionForegroundColor = Color.white;

	/** 選択状態の背景色 */
	private Color		selectionBackgroundColor = new Color(0x0a, 0x24, 0x6a);

	/**
	 * コンストラクタ
	 *
	 * ラベル文字列を指定しての構築をします。
	 *
	 * @param text ラベル文字列
	 */
	public ExLabel(String text) {
		// Field initialisers have already run, so init() applies the default colours.
		super(text);

		init();
	}

	/**
	 * コンストラクタ
	 *
	 * ラベル文字なしでの構築をします。
	 */
	public ExLabel() {
		init();
	}

	/**
	 * 内部構築の初期化をします。
	 */
	private void init() {
		
		// Shows the default colours until the mouse first enters.
		initColor();
		
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {handleMouseEntered(e);}
			public void mouseExited(MouseEvent e) {handleMouseExited(e);}
		});
	}

	/**
	 * デフォルト前景色を設定します。
	 *
	 * @param color 前景色
	 */
	public void setDefaultForeground(Color color) {
		// Updates both the shown colour and the one restored on mouse exit.
		super.setForeground(color);
		defaultForegroundColor = color;
	}

	/**
	 * デフォルト背景色を設定します。
	 *
	 * @param color 背景色
	 */
	public void setDefaultBackground(Color color) {
		super.setBackground(color);
		defaultBackgroundColor = color;
	}

	/**
	 * 選択時の前景色を設定します。
	 *
	 * @param color 前景色
	 */
	public void setSelectionForeground(Color color) {
		// Only stored; it takes effect on the next mouse enter.
		selectionForegroundColor = color;
	}

	/**
	 * 選択時の背景色を設定します。
	 *
	 * @param color 背景色
	 */
	public void setSelectionBackground(Color color) {
		selectionBackgroundColor = color;
	}

	/**
	 * 色を初期化します。
	 */
	private void initColor() {
		setForeground(defaultForegroundColor);
		setBackground(defaultBackgroundColor);
	}

	/**
	 * マウスがコンポーネントに入りした場合のイベントを処理します。
	 *
	 * <code>setForeground()</code> と
	 * <code>setBackground()</code>
	 * を実行します。
	 * 
	 * @param e マウスイベント
	 */
	void handleMouseEntered(MouseEvent e) {
		// Hover colours persist until handleMouseExited restores the stored defaults.
		setForeground(selectionForegroundColor);
		setBackground(selectionBackgroundColor);
	}

	/**
	 * マウスがコンポーネントから出た場合のイベントを処理します。
	 *
	 * <code>initColor()</code>を実行します。
	 * 
	 * @param e マウスイベント
	 */
	void handleMouseExited(MouseEvent e) {
		initColor();
	}
}
