/*
 * Tests single bits of a modifier value against fixed masks.
 */
package jp.cynevex.kwt;

public class KMouseEvent {
	public final static int SHIFT_MASK = 1;
	public final static int ALT_MASK = 8;
	public final static int CTRL_MASK = 2;
	public final static int RIGHT_MASK = 4;
	
	/**
	 * Example: 5 has bits 4 and 1 set, so the right and shift tests return true and the ctrl and
	 * alt tests return false.
	 */
	public static boolean isRightButtonMask(int i) {
		return (i & RIGHT_MASK) != 0;
	}

	public static boolean isShiftButtonMask(int i)
	{
		return (i & SHIFT_MASK) != 0;
	}

	public static boolean isAltButtonMask(int i)
	{
		return (i & ALT_MASK) != 0;
	}

	public static boolean isCtrlButtonMask(int i)
	{
		return (i & CTRL_MASK) != 0;
	}
}
