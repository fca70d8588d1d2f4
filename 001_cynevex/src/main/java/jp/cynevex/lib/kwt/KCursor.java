/*
 * Lists mouse cursor kinds by name only; it has no behaviour.
 */
package jp.cynevex.lib.kwt;

/**
 * マウスカーソルの種別
 */
public enum KCursor {
	CURSOR_DEF,
	CURSOR_VERT,
	CURSOR_MOVE,
	CURSOR_HOR,
	CURSOR_NE,
	CURSOR_NW,
	CURSOR_SW,
	CURSOR_SE,
	CURSOR_WAIT,
	CURSOR_HAND
}
