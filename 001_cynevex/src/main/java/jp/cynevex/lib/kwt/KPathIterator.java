package jp.cynevex.lib.kwt;

import java.awt.geom.PathIterator;

/**
 * 呼び出し側が渡すパス．java.awt.geom.PathIterator と同じく区間を一つずつたどる．
 */
public interface KPathIterator {
	public static final int SEG_MOVETO = PathIterator.SEG_MOVETO;
	public static final int SEG_LINETO = PathIterator.SEG_LINETO;
	public static final int SEG_QUADTO = PathIterator.SEG_QUADTO;
	public static final int SEG_CUBICTO = PathIterator.SEG_CUBICTO;
	public static final int SEG_CLOSE = PathIterator.SEG_CLOSE;

	/**
	 * @return true when every segment has been read
	 */
	public boolean isDone();

	/**
	 * moves to the next segment
	 */
	public void next();

	/**
	 * @param coords receives the segment's points as x, y pairs: 1 for a move or a line, 2 for a
	 *        quad, 3 for a cubic, none for a close
	 * @return the segment type, one of the SEG_ constants
	 */
	public int currentSegment(double[] coords);
}
