package jp.cynevex.lib.kwt;

import jp.cynevex.lib.gui.event.CallBackListener;

/**
 * Menu entry that notifies registered callbacks when performed.
 */
public interface IContextMenu {
	/**
	 * add a callback listener 
	 * 
	 * @param listener
	 */
	public void addCallBack(final CallBackListener listener);

	/**
	 * remove a callback listener
	 * 
	 * @param listener
	 */
	public void removeCallBack(final CallBackListener listener);

	/**
	 * perform
	 */
	public void performAction();

	/**
	 * perform
	 * 
	 * @param eve
	 *        event object
	 */
	public void performAction(Object eve);

	/**
	 * validate
	 * 
	 * @return boolean
	 */
	public boolean isEnabled();

	/**
	 * change enabled
	 * 
	 * @param enabled
	 */
	public void setEnabled(final boolean enabled);
}
