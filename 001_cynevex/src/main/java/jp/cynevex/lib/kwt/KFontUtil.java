package jp.cynevex.lib.kwt;

import java.awt.Font;

/**
 * KWT拡張用のフォントユーティリティクラス
 */
public class KFontUtil {

	/**
	 * 現在の環境用のフォントオブジェクトを得る
	 * 
	 * @param font フォントクラス
	 * @return 現在の環境用クラス
	 */
	public static Font getFontObject(KFont font)
	{
		// Throws ClassCastException unless the font is backed by an AWT Font.
		return (Font) font.getFontObject();
	}
}
