/*
 * Shows one RSS item's title as a label with a hand cursor. A click hands the item's link to the
 * BrowserLocator, and the ExLabel base changes the label's colours while the mouse is over it.
 */
package wellerix.ui;

import wellerix.util.RssItem;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * RSSラベルクラスです。
 *
 * RSSアイテムの表示及びマウス選択時に動作する実装をします。
 *
 */
public class RssLabel extends ExLabel {

	/** RSSアイテム */
	private final RssItem	rssItem;

	/** ブラウザー移動 */
    private final BrowserLocator	browserLocator;

	/**
	 * コンストラクタ
	 *
	 * RSSラベルの構築をします。
	 *
	 * @param rssItem RSSアイテム
	 * @param browserLocator ブラウザー移動ハンドラ
	 */
	public RssLabel(RssItem rssItem, BrowserLocator browserLocator) {
		this.rssItem = rssItem;
		this.browserLocator = browserLocator;

		setText(rssItem.getTitle());
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		// This click listener is added alongside the hover listener that ExLabel registers in
		// init.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {this_mouseClicked(e);}
		});
	}

	/**
	 * マウスクリック処理をします。
	 *
	 * ブラウザにこのアイテムのリンク先を表示します。
	 * 
	 * @param e マウスイベント
	 */
	public void this_mouseClicked(MouseEvent e) {
		// How the URL opens is up to the locator; for RssCanvas, that is showDocument or the exec
		// path in jumpUrl.
		browserLocator.jumpUrl(rssItem.getLink());
	}
}
