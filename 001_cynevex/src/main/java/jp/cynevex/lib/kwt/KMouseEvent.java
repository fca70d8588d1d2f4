package jp.cynevex.lib.kwt;

/**
 * マウス入力イベントデバイス
 */
public class KMouseEvent {
	/** SHIFTキー押下イベント */
	public static final int SHIFT_MASK = 1;
	/** ALTキー押下イベント */
	public static final int ALT_MASK = 8;
	/** CTRLキー押下イベント */
	public static final int CTRL_MASK = 2;
	/** 右クリック押下イベント */
	public static final int RIGHT_MASK = 4;


	/**
	 * 右クリックか判定しBooleanを返す
	 * @param modifiers Modifiers
	 * @return 判定結果
	 */
	public static boolean isRightButtonMask(int modifiers)
	{
		// Any bit set counts, so other bits combined with this one still match.
		if ((modifiers & RIGHT_MASK) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * SHIFTキーを押したか判定しBooleanを返す。
	 * @param modifiers Modifiers
	 * @return 判定結果
	 */
	public static boolean isShiftButtonMask(int modifiers)
	{
		if ((modifiers & SHIFT_MASK) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * ALTキーを押したか判定しBooleanを返す
	 * @param modifiers Modifiers
	 * @return 判定結果
	 */
	public static boolean isAltButtonMask(int modifiers)
	{
		if ((modifiers & ALT_MASK) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * CTRLキーを押したか判定しBooleanを返す
	 * @param modifiers Modifiers
	 * @return 判定結果
	 */
	public static boolean isCtrlButtonMask(int modifiers)
	{
		if ((modifiers & CTRL_MASK) != 0) {
			return true;
		}
		return false;
	}

}
