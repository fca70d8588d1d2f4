package jp.cynevex.lib.gui.event;

/**
 * 選択して実行できる項目
 */
public interface ActionItem {
	/**
	 * @return what the item performs, or null
	 */
	public Object getActionObject();

	public void setActive(boolean active);

	/**
	 * @return the item the action comes from
	 */
	public Object getSource();
}
