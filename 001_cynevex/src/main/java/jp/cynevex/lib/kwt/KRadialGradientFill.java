/*
 * Pairs a centre, a focus and a radius, in real coordinates and real units, with the fractions and
 * colours kept by KGradientFill, which stores the arrays as they are passed. The focus is a
 * separate pair of values, so it need not lie on the centre.
 */
package jp.cynevex.lib.kwt;

/**
 * 放射グラデーション．中心，焦点，半径は実座標・実寸．
 */
public class KRadialGradientFill extends KGradientFill {
	private final double mCenterX;
	private final double mCenterY;
	private final double mFocusX;
	private final double mFocusY;
	private final double mRadius;

	public KRadialGradientFill(double centerX, double centerY, double focusX, double focusY,
			double radius, double[] fractions, KColor[] colors) {
		super(fractions, colors);
		mCenterX = centerX;
		mCenterY = centerY;
		mFocusX = focusX;
		mFocusY = focusY;
		mRadius = radius;
	}

	public double getCenterX() {
		return mCenterX;
	}

	public double getCenterY() {
		return mCenterY;
	}

	public double getFocusX() {
		return mFocusX;
	}

	public double getFocusY() {
		return mFocusY;
	}

	public double getRadius() {
		return mRadius;
	}
}
