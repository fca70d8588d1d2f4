package jp.cynevex.lib.kwt;

/**
 * Toolkit-neutral popup menu; the window argument to show is left as a plain Object.
 */
public interface IPopupMenu {
	/**
	 * show this popupmenu
	 * 
	 * @param window
	 * @param x
	 * @param y
	 */
	public void show(final Object window, final int x, final int y);

	/**
	 * add a menu item
	 * 
	 * @param menu
	 */
	public void add(final IContextMenu menu);

	/**
	 * add a separator
	 */
	public void addSeparator();

	/**
	 * remove all children
	 */
	public void removeAll();

	/**
	 * get children length
	 * 
	 * @return int value
	 */
	public int getItemCount();
}
