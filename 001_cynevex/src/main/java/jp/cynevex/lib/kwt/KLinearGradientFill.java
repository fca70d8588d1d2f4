/*
 * Pairs a start point and an end point in real coordinates with the fractions and colours kept by
 * KGradientFill. Its constructor hands those arrays to the superclass as they are.
 */
package jp.cynevex.lib.kwt;

/**
 * 線形グラデーション．始点と終点は実座標．
 */
public class KLinearGradientFill extends KGradientFill {
	private final double mStartX;
	private final double mStartY;
	private final double mEndX;
	private final double mEndY;

	public KLinearGradientFill(double startX, double startY, double endX, double endY,
			double[] fractions, KColor[] colors) {
		super(fractions, colors);
		mStartX = startX;
		mStartY = startY;
		mEndX = endX;
		mEndY = endY;
	}

	public double getStartX() {
		return mStartX;
	}

	public double getStartY() {
		return mStartY;
	}

	public double getEndX() {
		return mEndX;
	}

	public double getEndY() {
		return mEndY;
	}
}
