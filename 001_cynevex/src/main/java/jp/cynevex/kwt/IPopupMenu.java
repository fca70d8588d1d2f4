/*
 * Declares a popup holding items and separators, shown at x, y over an invoker.
 */
package jp.cynevex.kwt;

public interface IPopupMenu {
	public void show(Object invoker, int x, int y);
	public void add(IContextMenu a);
	public void addSeparator();
	void removeAll();
	int getItemCount();
}
