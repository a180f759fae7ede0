package wellerix.ui;

import wellerix.util.RssItemList;

import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * 現在のRSS一覧を表示するウインドウです。
 *
 * このウインドウにより、現在表示されているニュースなどを確認したり、クリックすることにより
 * 直接ブラウザを開いたりすることができます。
 *
 */
public class RssListWindow extends SeamlessWindow {

	/** RSSリストペイン */
	private RssListPane	rssListPane;

	/**
	 * コンストラクタです。
	 *
	 * RSSリストウインドウを構築します。
	 * 
	 * @param parentFrame このウインドウを立ち上げるフレーム
	 * @param rssItemList RSSアイテムリスト
	 * @param browserLocator ブラウザロケータのインターフェース
	 */
	public RssListWindow(Frame parentFrame, RssItemList rssItemList,
						 BrowserLocator browserLocator) {

		super(parentFrame);
		
		rssListPane = new RssListPane(rssItemList, browserLocator);
		add(rssListPane);

		// Closing on focus loss also stops the parent tracking thread through
		// SeamlessWindow.dispose().
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {handleFocusLost(e);}
		});
	}

	/**
	 * ウインドウがフォーカスを失った際、イベントを処理します。
	 *
	 * ウインドウを廃棄します。
	 * 
	 * @param e フォーカスイベント
	 */
	void handleFocusLost(FocusEvent e) {
		dispose();
	}
}
