package jp.cynevex.lib.kwt;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

/**
 * キー入力イベントデバイス
 */
public class KKeyEvent {

	/**
	 * キーコードの比較
	 * @param input キーコード
	 * @param keychar キー文字
	 * @return 一致したら true
	 */
	public static boolean isMatchKey(int input, String keychar) {
		try {
			// Resolves the name reflectively as a KeyEvent VK_ constant, so it must match the
			// constant suffix, e.g. "A" or "F1"; unknown names give false.
			Field f = KeyEvent.class.getField("VK_" + keychar);
			if (f == null)
				return false;
			if (f.getInt(null) != input)
				return false;
			return true;
		} catch (NoSuchFieldException | SecurityException
				| IllegalAccessException e) {
			return false;
		}
	}

	/**
	 * 修飾キーの判定
	 * @param input 修飾キーのビットマスク
	 * @param  maskstr 修飾キー名
	 * @return  押下されていたら true
	 */
	public static boolean isMaskKey(int input, String maskstr) {
		try {
			// Looks up constants such as SHIFT_MASK by name; an unknown name reads as not pressed.
			Field f = KeyEvent.class
					.getField(maskstr + "_MASK");
			if (f == null)
				return false;
			if ((f.getInt(null) & input) != 0) {
				return true;
			}
			return false;
		} catch (NoSuchFieldException | SecurityException
				| IllegalAccessException e) {
			return false;
		}
	}
}
