package jp.cynevex.lib.kwt;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Map;

/**
 * a class for manegement the mouse cursor
 */
public class CursorManager {
	/** a instance */
	protected static CursorManager mInstance = new CursorManager();
	/** a dictionary for Cursors */
	Map<String, Cursor> mDict = new HashMap<String, Cursor>();

	/**
	 * create a instance
	 */
	protected CursorManager() {
		// Keys are enum names, so lookups go by name rather than by the enum value itself.
		mDict.put(KCursor.CURSOR_DEF.name(), new Cursor(Cursor.DEFAULT_CURSOR));
		mDict.put(KCursor.CURSOR_VERT.name(), new Cursor(Cursor.N_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_MOVE.name(), new Cursor(Cursor.MOVE_CURSOR));
		mDict.put(KCursor.CURSOR_HOR.name(), new Cursor(Cursor.W_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_NE.name(), new Cursor(Cursor.NE_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_NW.name(), new Cursor(Cursor.NW_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_SW.name(), new Cursor(Cursor.SW_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_SE.name(), new Cursor(Cursor.SE_RESIZE_CURSOR));
		mDict.put(KCursor.CURSOR_WAIT.name(), new Cursor(Cursor.WAIT_CURSOR));
		mDict.put(KCursor.CURSOR_HAND.name(), new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * get the shared instance
	 * 
	 * @return the cursor manager
	 */
	public static CursorManager getInstance() {
		return mInstance;
	}

	/**
	 * get cursor 
	 * 
	 * @param type
	 *        a cursor type
	 * @return a cursor
	 */
	public Cursor getCursor(KCursor type) {
		// Any type without an entry falls back to the default cursor instead of returning null.
		if (mDict.containsKey(type.name())) {
			return mDict.get(type.name());
		}
		return mDict.get(KCursor.CURSOR_DEF.name());
	}
}
