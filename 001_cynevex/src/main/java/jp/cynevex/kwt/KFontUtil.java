package jp.cynevex.kwt;

import java.awt.Font;

public class KFontUtil {
	/**
	 * Assumes the font came from the AWT runtime; any other font object fails the cast.
	 */
	public static Font getFontObject(KFont font) {
		return (Font)font.getFontObject();
	}
}
