/*
 * Maps each cursor kind to an AWT cursor through one shared instance, which is built eagerly when
 * the class loads. The table is filled once in the constructor and is only read afterwards.
 */
package jp.cynevex.kwt;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Map;

import jp.cynevex.lib.kwt.KCursor;

public class CursorManager {
    protected static CursorManager mInstance = new CursorManager();

    /**
     * Keys are the enum constant names rather than the constants, so every lookup goes through
     * type.name().
     */
    Map<String, Cursor> mDict = new HashMap<String, Cursor>();
    protected CursorManager() {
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
    
    public static CursorManager getInstance() {
        return mInstance;
    }

    public Cursor getCursor(KCursor type) {
        if(mDict.containsKey(type.name())) {
            return mDict.get(type.name());
        }
        // Any kind without an entry gets the default cursor, while a null type throws
        // NullPointerException earlier, in type.name().
        return mDict.get(KCursor.CURSOR_DEF.name());
    }
}
