/*
 * Builds a scrollable single column with one RssLabel per item, in list order, all sharing one
 * BrowserLocator. The list is read only in the constructor, so later changes to it do not appear
 * in the pane.
 */
package wellerix.ui;

import wellerix.util.RssItemList;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.ScrollPane;

/**
 * RSSリストペインクラスです。
 *
 * RSSアイテムリストをラベルリストとして表面化するペインを実装します。
 *
 */
public class RssListPane extends ScrollPane {

	/** RSSアイテムリスト */
	private final RssItemList	rssItemList;

	/** 内部構築用パネル */
	private final Panel 		panel = new Panel();

	/** リンク用のブラウザーイベント制御 */
	private final BrowserLocator	browserLocator;

	/** 内部のレイアウトマネージャ */
	private final GridLayout	gridLayout;

	/**
	 * コンストラクタです。
	 *
	 * RSSアイテムリストペインの構築をします。
	 * 
	 * @param rssItemList RSSアイテムリスト
	 * @param browserLocator ブラウザロケータ
	 */
	public RssListPane(RssItemList rssItemList, BrowserLocator browserLocator) {

		super(SCROLLBARS_AS_NEEDED);

		this.rssItemList = rssItemList;
		this.browserLocator = browserLocator;

		// One row per item; an empty list gives GridLayout(0, 1), which AWT accepts because the
		// column count is non-zero.
		gridLayout = new GridLayout(rssItemList.size(), 1);
		panel.setLayout(gridLayout);
		
		// ラベルを並べる
		for (int i = 0; i < rssItemList.size(); i++) {
			panel.add(new RssLabel(rssItemList.get(i), browserLocator));
		}
		
		add(panel);
		// validate lays out the panel and its labels once they have all been added.
		validate();
		
		// 背景色
		setBackground(Color.white);
	}
}
