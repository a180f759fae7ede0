package wellerix.ui;

/**
 * ブラウザ移動のリスナ・インタフェースです。
 *
 * ブラウザ移動のメソッドを定義したインタフェースです。
 *
 */
interface BrowserLocator {

	/**
	 * ブラウザ移動を請求します。
	 *
	 * @param url 移動先URL
	 */
	void jumpUrl(String url);

}
