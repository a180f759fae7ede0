package wellerix.ui;

import wellerix.io.ReadOnlyStorage;
import wellerix.io.reader.RssReader;
import wellerix.io.reader.RssReaderFactory;
import wellerix.io.reader.RssReaderListener;
import wellerix.ui.drawer.TextDrawer;
import wellerix.ui.drawer.TextDrawerFactory;
import wellerix.util.RssItem;
import wellerix.util.RssItemList;

import java.applet.AppletContext;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

/**
 * RSScanvasです。
 *
 * <p>
 * RSSのテキストを表示するキャンバスです。<br>
 * RSSの読み込み、表示制御をします。
 * </p>
 * 
 */
public class RssCanvas extends Canvas
					   implements Runnable, RssReaderListener, BrowserLocator {

	/** スレッドクラス */
	private Thread					thread;

	/** 表示RSSアイテムリストインデックス */
	private int						index;

	/** 表示ステップ */
	private int						step;

	/** ストレージストラテジー */
	private ReadOnlyStorage 		storage;

	/** スクロール秒数 */
	private int						scroll;

	/** アイテム間の待ち時間 */
	private int						wait;

	/** 文字色 */
	private Color					charColor;

	/** 背景色 */
	private Color					backColor;

	/** ＲＳＳアイテムリスト */
	private RssItemList				rssItemList;

	/** メッセージ */
	private volatile String			message;

	/** オフスクリーンイメージ */
	private Image					offscreen;

	/** オフスクリーンイメージのサイズ */
	private Dimension 				offscreenSize;

	/** RSS読み込み */
	private RssReader				rssReader;

	/** フォント */
	private Font					font;

	/** フォントメトリクス */
	private FontMetrics				fontMetrics;

	/** テキスト描画器 */
	private TextDrawer				textDrawer;

	/** アプレットならtrue */
	private boolean					isApplet;

	/** 著作権ダイアログ */
	private CopyrightDialog			copyrightDialog;

	/** リンク先ターゲット */
	private String					linkTarget;

	/** RSSリーダーファクトリ */
	private final RssReaderFactory	rssReaderFactory;

	/** アプレットコンテキスト */
	private final AppletContext		appletContext;

	/** RSSリーダータイプ */
	private String				readerType;

	/** RSSテキスト描画器タイプ */
	private String				drawerType;

	/** ストレージ又はリーダータイプが更新された場合true */
	private boolean				mustReread;

	/** RSSリストウインドウ */
	private RssListWindow		rssListWindow;

	/** アプレット用ボタン文字 */
	private final char			buttonChar = '●';

	/** アプレット用ボタン色 */
	private Color				buttonColor;

	/**
	 * コンストラクタです。
	 *
	 * アプレットコンテキストが渡された場合、本コンストラクタはアプレット
	 * 動作になります。
	 *
	 * @param appletContext アプレットコンテキスト
	 */
	public RssCanvas(AppletContext appletContext) {
		// A non-null context selects applet mode, which draws the corner button and opens links
		// with showDocument.
		this.appletContext = appletContext;
		scroll = 20;
	    wait = 80;
		charColor = Color.black;
		backColor = Color.white;
		buttonColor = Color.lightGray;
		linkTarget = "_self";
		rssReaderFactory = new RssReaderFactory(this);

		if (appletContext == null)
			isApplet = false;
		else
			isApplet = true;

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {this_mouseClicked(e);}
		});

		// 仮のテキストドロワーをセットする
		setTextDrawer(TextDrawerFactory.create("Normal"));
		
		// message starts empty rather than null, so update draws blank text instead of reading an
		// item from a list that does not exist yet.
		message = "";
	}

	/**
	 * コンストラクタです。
	 * RSScanvasをシングルアプリケーションとする場合のコンストラクタです。
	 */
	public RssCanvas() {
		this(null);
	}

	/**
	 * 描画処理です。
	 * update(g)を呼び出しているだけです。
	 * 
	 * @param g グラフィックスオブジェクト
	 */
	public void paint(Graphics g) {
		// paint and update share one path; the inherited update, which clears the background
		// first, is replaced, and the full offscreen image covers the canvas.
		update(g);
	}

	/**
	 * 描画処理。
	 *
	 * オフスクリーンにメッセージを描画してから表示します。
	 *
	 * @param g Graphicsオブジェクト
	 */
	public void update(Graphics g) {

		Dimension size = getSize();

		// 初めての描画、又はサイズ変更時
		if (offscreen == null || !offscreenSize.equals(size)) {

			// initFont also sets fontMetrics, which the button drawing and the click test rely on.
			initFont(size.height);

			// 必ずこのメソッドの後に記述すること！！！
			offscreen = createImage(size.width, size.height);
			offscreenSize = size;
			// The drawer is given the new size each time the buffer is rebuilt.
			textDrawer.setSize(offscreenSize);
		}
		
		Graphics off = offscreen.getGraphics();
		
		// 背景色を設定して背景を描画する
		off.setColor(backColor);
		off.fillRect(0, 0, offscreenSize.width, offscreenSize.height);
		
		// フォントを設定
		off.setFont(font);

		// RSSタイトル文字列の取得
		String title;
		// A null message means items are loaded; endReading clears message only when the list is
		// non-empty, so get(index) has an item to return.
		if (message == null)
			title = rssItemList.get(index).getTitle();
		else
			title = message;

		// step, scroll and wait let the drawer place the text for the current tick.
		textDrawer.draw(title, off, step, scroll, wait);
		
		if (isApplet) {
			off.setColor(backColor);
			// Clears a strip at the right edge, one button character wide plus 4 pixels; the click
			// test in this_mouseClicked uses the same width.
			off.fillRect(offscreenSize.width - (fontMetrics.charWidth(buttonChar) + 4),
						 0, offscreenSize.width, offscreenSize.height);
			off.setFont(font);
			off.setColor(buttonColor);
			// The button glyph sits 2 pixels from the right edge, on the ascent baseline so it is
			// top-aligned.
			off.drawString(String.valueOf(buttonChar),
						   offscreenSize.width -
						   (fontMetrics.charWidth(buttonChar) + 2),
						   fontMetrics.getAscent());
		}
		// The offscreen Graphics is released after every frame because a new one is taken on each
		// update.
		off.dispose();
		
		g.drawImage(offscreen, 0, 0, null);
	}

	/**
	 * スレッドを開始します。
	 * Runnableインタフェースのrunメソッドを呼び出します。
	 */
	public void start() {

		// 再読み込みが必要な場合、再読み込の準備をする
		if (mustReread) {

			// stop ends the old animation loop; the reader is then stopped and dropped so that a
			// new one is built below with the updated storage and reader type.
			stop();

			// 所持するRSSリーダーがあれば強制停止する
			if (rssReader != null) {
				rssReader.stop();
				rssReader = null;
			}

			// 準備ができたのでリセットしておく
			mustReread = false;
		}
		
        // A live reader means reading is still under way; in that case only the animation thread
        // is restarted.
        if (thread == null) {
        	
			// 既にRSS読み込み中なら開始しない
			if (rssReader == null) {
				
				// 読み込み開始する前にテキストドロワーを初期化しておく
				setTextDrawer(TextDrawerFactory.create("Normal"));

				message = "準備中です...";
				rssItemList = new RssItemList();
				// The factory was given this canvas, so the new reader reports through
				// errorOccurs, startReading, readItem and endReading.
				rssReader = rssReaderFactory.create(readerType, storage);
				rssReader.start();
			}

            thread = new Thread(this);
            thread.start();
        }
    }

	/**
	 * Runnableインターフェイスのための
	 * スレッドメソッドです。
	 */
    public void run() {
    	
    	Thread myThread = Thread.currentThread();

   		// The loop exits when stop() clears thread, or when a later start replaces it.
   		while (thread == myThread) {

			try {
       			Thread.sleep(50);
   			} catch (InterruptedException e) {}
			
			repaint();
			
			// サイト取得中ならば表示を送らない
			if (message == null) {
	
				step++;
				// With the defaults scroll 20 and wait 80, repaint happens before the increment,
				// so each item is painted at steps 0 through 100: 101 ticks, about 5 seconds at 50
				// ms each.
				if (step > scroll + wait) {
					step = 0;
					// The modulo wraps back to the first item; the list is non-empty whenever
					// message is null.
					index = (index + 1) % rssItemList.size();
				}
			}
        }
	}

	/**
	 * スレッドを終了します。
	 */
    public void stop() {

		thread = null;
		rssListWindow = null;

		// Setting message stops the display from reading items and makes clicks open no link.
		message = "中断されました。";

		// カーソルをリセットしておく
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

	/**
	 * RssReaderListenerインターフェースのための
	 * エラー処理コールバックメソッドです。
	 */
	public void errorOccurs(String message) {

		// Reader callbacks can run on another thread; message is volatile so the animation thread
		// sees the change.
		this.message = "[ERROR] " + message;
	}

	/**
	 * RssReaderListenerインターフェースのための
	 * RSS情報読み込み開始コールバックメソッドです。
	 */
	public void startReading() {

		message = "読み込んでいます...";
	}
	
	/**
	 * RssReaderListenerインターフェースのための
	 * RSSアイテム読み込みコールバックメソッドです。
	 */
	public void readItem(RssItem rssItem) {

		// Items are appended to the list created in start().
		rssItemList.add(rssItem);
	}

	/**
	 * RssReaderListenerインターフェースのための
	 * RSS情報読み込み終了コールバックメソッドです。
	 */
	public void endReading() {
		
		// An empty result keeps an error message showing, so index is never used on an empty list.
		if (rssItemList.size() == 0) {
			message = "[ERROR] 表示すべきアイテムがありません。";
		} else {
			// index and step are reset before message is cleared, so the display starts from the
			// first item.
			index = 0;
			step = 0;
			message = null;
			// テキストドロワーを正しい形に修正しておく
			setTextDrawer(TextDrawerFactory.create(drawerType));
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		// 後始末
		rssReader = null;
	}
	
	/**
	 * マウスクリックイベント処理をします。
	 *
	 * マウスクリックにより、指定のURLへ飛びます。
	 * 
	 * @param e マウスイベント
	 */
	public void this_mouseClicked(MouseEvent e) {

		// 左ボタン以外なら著作権ダイアログを表示する
		if (e.getModifiers() != MouseEvent.BUTTON1_MASK) {

			// 著作権ダイアログがない、又は未表示なら表示する
			if (copyrightDialog == null ||
				copyrightDialog.isShowing() == false) {
				// Any click whose modifiers are not exactly BUTTON1_MASK lands here, Shift+left
				// included. A new dialog is built only when none exists or it is no longer
				// showing, and its version text is parsed from this header string.
				copyrightDialog = new CopyrightDialog(getParentFrame(), "$Id: RssCanvas.java,v 1.1.1.1 2001/08/01 08:49:07 A.Developer Exp $");
				copyrightDialog.setSize(270, 100);
				copyrightDialog.show();
			}

		} else {

			// The strip width matches the one drawn in update; the list window opens only in
			// applet mode, so elsewhere a click in the strip does nothing.
			if (e.getX() >
				offscreenSize.width - (fontMetrics.charWidth(buttonChar) + 4) &&
				message == null) {

				// ＢＵＴＴＯＮ枠なら現在のＲＳＳをリストとして表示する
				if ((rssListWindow == null ||
					 rssListWindow.isShowing() == false) &&
					isApplet == true) {

					// イメージを描いているフレームを探す
					Frame frame = getParentFrame();
					// When the frame reports location (0, 0), the method returns without opening
					// the list window.
					if (frame.getLocation().equals(new Point(0, 0))) {
						return;
					}

					// The window receives the live item list and this canvas as its
					// BrowserLocator, so its labels open links through jumpUrl.
					rssListWindow = new RssListWindow(frame, rssItemList, this);
					rssListWindow.setVisible(true);
					// SeamlessWindow.setVisible first matches the frame's size; the height then
					// changes to 180 pixels over 0.2 s, which is 20 animation steps of 10 ms.
					rssListWindow.resizeHeight(180, 0.2);
					rssListWindow.requestFocus();
				}
			} else {

				// もし、リストがない又はメッセージ表示中なら何も処理しない
				if (rssItemList == null || message != null)
					return;

				// The link followed is that of the item on screen at the moment of the click.
				jumpUrl(rssItemList.get(index).getLink());
			}
		}
	}

	/**
	 * 引数のURLへブラウザ上で飛びます。
	 *
	 * アプレットの場合には自分のコンテキストからshowDocumentして飛びます。
	 *
	 * @param url 移動先URL
	 */
	public void jumpUrl(String url) {

		// アプレットでなければJavaRuntime経由でstartコマンドで該当urlを開く
		if (isApplet == true) {
			try {
				// Any failure, including a malformed URL, is printed and otherwise ignored.
				appletContext.showDocument(new URL(url), linkTarget);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Only http and https links are passed on; other protocols return silently, and a
				// malformed URL reaches the IOException catch.
				String protocol = new URL(url).getProtocol();
				if (!"http".equalsIgnoreCase(protocol) &&
					!"https".equalsIgnoreCase(protocol)) {
					return;
				}
				// Passing an array means the URL reaches exec as one argument and is not split on
				// spaces.
				String[] cmd = {"start", url};
				Runtime.getRuntime().exec(cmd);
			} catch(IOException io) {
				io.printStackTrace();
			}

		}
	}


	/**
	 * 描画領域のオブジェクトが所属するフレームを検索しフレームオブジェクトを返します。
	 *
	 * @return C_Tickerの所属フレーム
	 */
	public Frame getParentFrame() {

		// Climbs the parent chain until it reaches a Frame, or returns null if there is none.
		Component parent = getParent();

		// 一度も親が存在しないorフレームまで達したならループを終了する
		while (!(parent == null || parent instanceof Frame)) {
			parent = parent.getParent();
		}

		return (Frame) parent;
	}

	/**
	 * テキストドロワーをセットします。
	 *
	 * @param textDrawer テキストドロワー
	 */
	private void setTextDrawer(TextDrawer textDrawer) {

		// テキストドロワー側を初期化しておく
		textDrawer.setCharColor(charColor);
		textDrawer.setBackColor(backColor);
		// offscreenSize is null until the first update; update gives the drawer the real size once
		// the buffer exists.
		textDrawer.setSize(offscreenSize);

		this.textDrawer = textDrawer;
	}

	/**
	 * フォントを引数のピクセルに合うようセットし、フォントメトリクスも取得しておきます。
	 *
	 * 引数のピクセルより高さが小さい最大のサイズを選びます（最小10）。
	 *
	 * @param pixel 高さ（ピクセル単位）
	 */
	private void initFont(int pixel) {

        // Sizes are tried as 10, 11, 12 ... 19, 20, 22, 24 (each next*11/10), keeping the last one
        // whose line height is below pixel; if size 10 is already too tall, 10 is still used.
        int size = 10;
        // 0.1 増し間隔
        for (int next = 10;
             getFontMetrics(new Font("Dialog", Font.PLAIN, next)).getHeight() < pixel;
             next = next * 11 / 10) {
            size = next;
        }
        font = new Font("Dialog", Font.PLAIN, size);

		// フォントの大きさに応じたフォントメトリクスも取得しておく
		fontMetrics = getFontMetrics(font);
	}

	/**
	 * スクロール表示秒数をセットします。
	 *
	 * @param scroll スクロール秒数
	 */
	public void setScroll(int scroll) {
		// run and update read this field on every tick, so a new value applies on the next frame.
		this.scroll = scroll;
	}

	/**
	 * アイテム待ち時間をセットします。
	 *
	 * @param wait アイテム待ち時間
	 */
	public void setWait(int wait) {
		// Like scroll, this is read on every tick; the two together set how long each item stays
		// on screen.
		this.wait = wait;
	}

	/**
	 * 文字色をセットします。
	 *
	 * @param charColor 文字色
	 */
	public void setCharColor(Color charColor) {
		// The drawer receives the new colour only at its next setTextDrawer call.
		this.charColor = charColor;
	}

	/**
	 * アプレット用ボタン色をセットします。
	 *
	 * @param buttonColor ボタン色
	 */
	public void setButtonColor(Color buttonColor) {
		this.buttonColor = buttonColor;
	}

	/**
	 * 背景色をセットします。
	 *
	 * @param backColor 背景色
	 */
	public void setBackColor(Color backColor) {
		this.backColor = backColor;
		// update fills with backColor directly, but the current drawer keeps its old background
		// colour until setTextDrawer runs again.
		setBackground(backColor);
	}

	/**
	 * HTMLタグtargetを制御します。
	 *
	 * @param target 開くフレーム
	 */
	public void setLinkTarget(String target) {
		// Used only as the target frame name for showDocument in applet mode.
		linkTarget = target;
	}

	/**
	 * 読み込み先ストレージストラテジーをセットします。
	 *
	 * @param storage 読み込み先ストレージストラテジー
	 */
	public void setStorage(ReadOnlyStorage storage) {
		this.storage = storage;
		// mustReread makes the next start() discard the current reader and read the new storage.
		mustReread = true;
	}

	/**
	 * 現在のRSSを読み込むリーダータイプを指定します。
	 *
	 * @param readerType RSSリーダータイプ
	 */
	public void setReaderType(String readerType) {
		this.readerType = readerType;
		// Takes effect at the next start(), in the same way as setStorage.
		mustReread = true;
	}

	/**
	 * RSSテキストを表示するドロワータイプを指定します。
	 *
	 * メッセージ表示中はドロワーを適用せず、読み込み終了時に適用します。
	 *
	 * @param drawerType ドロワータイプ
	 */
	public void setDrawerType(String drawerType) {
		this.drawerType = drawerType;

		// メッセージ表示中でなければすぐに適用する
		if (message == null) {
			// While a message is showing, the type is only stored; endReading applies it.
			setTextDrawer(TextDrawerFactory.create(drawerType));
		}
	}
}
