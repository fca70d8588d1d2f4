/*
 * Unwraps a KFont to its AWT Font; a non-Font object throws ClassCastException.
 */
package jp.cynevex.kwt;

import java.awt.Font;

import jp.cynevex.lib.kwt.KFont;

public class KFontUtil {
	public static Font getFontObject(KFont font) {
		return (Font)font.getFontObject();
	}
}
