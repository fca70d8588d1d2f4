/*
 * Declares a menu item with callback listeners and an enabled flag, triggered with or without a
 * source.
 */
package jp.cynevex.kwt;

import jp.cynevex.lib.gui.event.CallBackListener;

public interface IContextMenu {
	public void addCallBack(CallBackListener cbk);
	public void removeCallBack(CallBackListener cbk);
	public void performAction();
	public void performAction(Object src);
	public boolean isEnabled();
	public void setEnabled(boolean s);
}
