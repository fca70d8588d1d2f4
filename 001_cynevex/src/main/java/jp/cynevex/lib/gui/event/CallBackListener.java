package jp.cynevex.lib.gui.event;

/**
 * メニュー項目が実行されたときに通知を受けるリスナ
 */
public interface CallBackListener {
	/**
	 * @param source what performed the action
	 */
	public void callBack(Object source);
}
