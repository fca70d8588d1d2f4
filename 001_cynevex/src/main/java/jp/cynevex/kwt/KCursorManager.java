/*
 * Resolves a cursor kind to an AWT cursor in three steps. It checks a fixed table of standard
 * cursors first, then a system custom cursor named after the enum, then a predefined cursor type
 * added through registerCursor. If none of these applies, getCursor throws NoSuchElementException.
 */
package jp.cynevex.kwt;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import jp.cynevex.lib.kwt.KCursor;

public class KCursorManager {
	// 各カーソル
	private static Map<KCursor, Cursor> mCurs;
	public static Cursor getCursor(KCursor type) throws NoSuchElementException {
		if(mCurs.containsKey(type)) return mCurs.get(type);
		// KWT独自のカスタムカーソルを探すテスト
		try {
			// A missing custom cursor comes back as null, and requireNonNull turns that into an
			// exception. That exception, like any other failure in this lookup, is swallowed so
			// that the next step runs.
			return Objects.requireNonNull(Cursor.getSystemCustomCursor(type.name()));
		} catch(Exception e) {		
		}
		// Java標準のカーソルを探す
		if(mCursType.containsKey(type)) {
			int t = mCursType.get(type);
			return Cursor.getPredefinedCursor(t);
		}
		throw new NoSuchElementException();
	}
	
	/**
	 * Registering a kind that is already in the fixed table does not change what getCursor
	 * returns, because that table is checked first.
	 */
	public static void registerCursor(KCursor cursorType, int type) {		
		mCursType.put(cursorType, type);
	}
	
	// すでにkwt標準のカーソルがまだ登録されていない場合の値
	private static Map<KCursor, Integer> mCursType = new HashMap<KCursor, Integer>();

	// KWT標準カーソルの登録
	static {
		mCurs = new HashMap<KCursor, Cursor>();
        mCurs.put(KCursor.CURSOR_DEF,  new Cursor(Cursor.DEFAULT_CURSOR));
        mCurs.put(KCursor.CURSOR_VERT, new Cursor(Cursor.N_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_MOVE, new Cursor(Cursor.MOVE_CURSOR));
        mCurs.put(KCursor.CURSOR_HOR,  new Cursor(Cursor.W_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_NE,   new Cursor(Cursor.NE_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_NW,   new Cursor(Cursor.NW_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_SW,   new Cursor(Cursor.SW_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_SE,   new Cursor(Cursor.SE_RESIZE_CURSOR));
        mCurs.put(KCursor.CURSOR_WAIT, new Cursor(Cursor.WAIT_CURSOR));
        mCurs.put(KCursor.CURSOR_HAND, new Cursor(Cursor.HAND_CURSOR));
	}
}
