package jp.cynevex.lib.kwt;

/**
 * グラデーションの塗りつぶし．fractions[i] の位置の色が colors[i] になる．
 */
public abstract class KGradientFill implements KFill {
	private final double[] mFractions;
	private final KColor[] mColors;

	/**
	 * @param fractions positions 0..1 of the colours, increasing
	 * @param colors one colour per fraction
	 */
	protected KGradientFill(double[] fractions, KColor[] colors) {
		mFractions = fractions;
		mColors = colors;
	}

	public double[] getFractions() {
		return mFractions;
	}

	public KColor[] getColor() {
		return mColors;
	}
}
