package wellerix.ui;

/**
 * ウインドウチェッカのリスナ・インタフェースです。
 *
 * ウインドウチェッカで定期的にウインドウ位置などをチェックし、必要ならコールバック
 * メソッドを呼び出します。
 *
 */
interface WindowCheckerListener {

	/**
	 * ウインドウが移動された場合に呼び出すメソッドです。
	 *
	 */
	public void windowMoved();

	/**
	 * ウインドウの再サイズが起きた場合に呼び出すメソッドです。
	 *
	 */
	public void windowResized();

}
