package jp.cynevex.lib.kwt;

/**
 * 線種：太さ，破線，端点と角の形
 */
public class KLineType {
	/** 端点の形 */
	public enum Cap {
		BUTT, ROUND, SQUARE
	}

	/** 角の形 */
	public enum Join {
		BEVEL, MITER, ROUND
	}

	private final float mWidth;
	private final int mWidthType;
	private final float[] mStroke;
	private final Cap mCap;
	private final Join mJoin;
	private final double mMiterLimit;

	/**
	 * @param width line width
	 * @param widthType 0: width and dashes are in real units, else in pixels
	 * @param stroke dash lengths, or null for a solid line
	 * @param cap end of the line
	 * @param join corner of the line
	 * @param miterLimit limit of a MITER join, at least 1
	 */
	public KLineType(float width, int widthType, float[] stroke, Cap cap, Join join, double miterLimit) {
		mWidth = width;
		mWidthType = widthType;
		mStroke = stroke;
		mCap = cap;
		mJoin = join;
		mMiterLimit = miterLimit;
	}

	public float getWidth() {
		return mWidth;
	}

	public int getWidthType() {
		return mWidthType;
	}

	public float[] getStroke() {
		return mStroke;
	}

	public Cap getCap() {
		return mCap;
	}

	public Join getJoin() {
		return mJoin;
	}

	public double getMiterLimit() {
		return mMiterLimit;
	}
}
