/*
 * Maps KCursor values to AWT cursors through static tables. getCursor tries the fixed table first,
 * then a system custom cursor named after the enum constant. Next it tries a predefined cursor id
 * registered through registerCursor, and it throws NoSuchElementException when all three fail.
 */
package jp.cynevex.lib.kwt;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * マウスカーソルを管理するクラス．
 */
public class KCursorManager {
	private static Map<KCursor, Cursor> mCurs = new HashMap<KCursor, Cursor>();

	private static Map<KCursor, Integer> mCursType = new HashMap<KCursor, Integer>();

	static {
		mCurs.put(KCursor.CURSOR_DEF, new Cursor(Cursor.DEFAULT_CURSOR));
		mCurs.put(KCursor.CURSOR_VERT, new Cursor(Cursor.N_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_MOVE, new Cursor(Cursor.MOVE_CURSOR));
		mCurs.put(KCursor.CURSOR_HOR, new Cursor(Cursor.W_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_NE, new Cursor(Cursor.NE_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_NW, new Cursor(Cursor.NW_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_SW, new Cursor(Cursor.SW_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_SE, new Cursor(Cursor.SE_RESIZE_CURSOR));
		mCurs.put(KCursor.CURSOR_WAIT, new Cursor(Cursor.WAIT_CURSOR));
		mCurs.put(KCursor.CURSOR_HAND, new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * マウスカーソルを取得する．
	 * 
	 * @param type カーソル種別
	 * @return カーソル
	 * @throws NoSuchElementException 該当するカーソルがない場合
	 */
	public static Cursor getCursor(KCursor type) throws NoSuchElementException
	{
		if (mCurs.containsKey(type)) {
			return mCurs.get(type);
		} else {
			try {
				// requireNonNull turns a null result into an exception, so the registered-id
				// fallback below is used.
				return Objects.requireNonNull(Cursor.getSystemCustomCursor(type.name()));
			} catch (Exception e) {
				if (mCursType.containsKey(type)) {
					int cursorId = mCursType.get(type);
					return Cursor.getPredefinedCursor(cursorId);
				} else {
					throw new NoSuchElementException();
				}
			}
		}
	}

	/**
	 * A registration only takes effect for types absent from the fixed table that also have no
	 * system custom cursor of that name.
	 */
	public static void registerCursor(KCursor cursorType, int type)
	{
		mCursType.put(cursorType, type);
	}
}
