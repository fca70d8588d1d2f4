package jp.cynevex.lib.kwt;

/**
 * KRichGraphics の補助
 */
public class RichGraphicsUtil {
	/** 同一点とみなす距離 */
	private static final double EPSILON = 1e-6;

	/**
	 * @return true when the two points are the same within EPSILON on each axis
	 */
	public static boolean isSame2D(double x1, double y1, double x2, double y2) {
		return Math.abs(x1 - x2) < EPSILON && Math.abs(y1 - y2) < EPSILON;
	}
}
