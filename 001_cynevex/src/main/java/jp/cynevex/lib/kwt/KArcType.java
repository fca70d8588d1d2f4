/*
 * Passed to the IRichGraphics circle and ellipse methods to pick how an arc is closed.
 */
package jp.cynevex.lib.kwt;

/**
 * 円弧の閉じ方：弦で閉じる，開いたまま，扇形
 */
public enum KArcType {
	CHORD,
	OPEN,
	PIE
}
