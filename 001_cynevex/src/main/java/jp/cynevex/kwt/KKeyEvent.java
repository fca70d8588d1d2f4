package jp.cynevex.kwt;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

public class KKeyEvent {
	/**
	 * キーコードからkeycharがそれにマッチするか調べる。
	 * @param input なんらかのキーコード(int)
	 * @param keychar KeyEvent.VK_***で定義されているフィールドの **の部分
	 * @return キーコードがkeycharと一致した場合はtrue, それ以外の場合やその定数がない場合、その他例外発生時はfalseを返す
	 */
	public static boolean isMatchKey(int input, String keychar) {
		try {
			// keychar is appended to "VK_", so "ENTER" is looked up as VK_ENTER; case must match
			// exactly.
			Field f = KeyEvent.class.getField("VK_" + keychar);
			if(f == null) return false;
			if(f.getInt(null) != input) return false;
			
			return true;
		} catch (NoSuchFieldException | SecurityException | IllegalAccessException e) {
			return false;
		}
	}

	/**
	 * なんらかの修飾キー(SHIFTキーやコントロールキーの状態)を調べる
	 * @param input なんらかのキーコード(int)
	 * @param maskstr 修飾キーを表す文字列(SHIFT, CTRLで定義されているものなど)
	 * @return もし存在しないフィールド/例外発生ならfalseを返す
	 */
	public static boolean isMaskKey(int input, String maskstr) {
		try {
			// Matches mask fields such as SHIFT_MASK; any set bit shared with input returns true.
			Field f = KeyEvent.class.getField(maskstr + "_MASK");
			if(f == null) return false;

			return (f.getInt(null) & input) != 0;
		} catch (NoSuchFieldException | SecurityException | IllegalAccessException e) {
			return false;
		}
	}
}
