/*
 * Probes once, at class load, whether the mouse wheel listener and Graphics2D classes can be
 * loaded, and reports each result through its own getter.
 */
package jp.cynevex.lib.kwt;

/**
 * 与えられている処理系が有効 か,無効 かを判定します.
 */
@Deprecated
public class VersionCheck
{
	private static boolean isWheel = false;
	private static boolean isG2D = false;

	static {
		try {
			Class.forName("java.awt.event.MouseWheelListener");
			isWheel = true;
		} catch (Exception e) {
			isWheel = false;
		}

		try {
			Class.forName("java.awt.Graphics2D");
			isG2D = true;
		} catch (Exception e) {
			isG2D = false;
		}
	}

	public static boolean isMouseWheel()
	{
		return isWheel;
	}

	public static boolean isEnableGraphics2D()
	{
		return isG2D;
	}
}
