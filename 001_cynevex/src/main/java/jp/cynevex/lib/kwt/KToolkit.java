/*
 * Static helpers over the AWT Toolkit: a copy of the screen size, and the nearest enclosing Frame
 * of a component.
 */
package jp.cynevex.lib.kwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * KWTツールキットクラスです。
 */
public class KToolkit {
	/**
	 * スクリーンサイズをDemension型で得る．
	 * 
	 * @return サイズ
	 */
	public static Dimension getScreenSize()
	{
		java.awt.Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension(d.width, d.height);
	}

	/**
	 * コンポーネントを含む親Frameを取得する．
	 * 
	 * @param host 起点となるコンポーネント
	 * @return  親Frame（見つからなければ null）
	 */
	public static Frame getParentFrame(Component host)
	{
		java.awt.Frame f = null;
		java.awt.Component parent = host;

		// Starts at the component itself, so a Frame passed in is returned as is; a null host or
		// no Frame ancestor gives null.
		while(parent != null) {
			if(parent instanceof java.awt.Frame) {
				f = (java.awt.Frame) parent;
				break;
			}
			parent = parent.getParent();
		}
		return f;
	}
}
