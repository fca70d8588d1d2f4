package jp.cynevex.lib.kwt;

import jp.cynevex.lib.geom.KLocalAxis;

/**
 * 実座標 (実寸，Y は上向き) とデバイス座標 (ピクセル，Y は下向き) の変換を受け持つ．
 * 実座標の (offsetX, offsetY) がデバイス領域の左下のピクセルに，実寸 1 が mDotPerLen ピクセルになる．
 */
public abstract class AbstractRichGraphics {
	/** device area in pixels; 0 x 0 until it is set */
	protected KDimension mDimension = new KDimension(0, 0);
	/** pixels per real unit */
	protected double mDotPerLen = 1;
	/** real coordinates shown at the lower left pixel of the device area */
	protected double mOffsetX;
	protected double mOffsetY;

	public void setDimension(KDimension dimension) {
		mDimension = dimension;
	}

	public void setDotPerLen(double dotPerLen) {
		mDotPerLen = dotPerLen;
	}

	/**
	 * @param x real X shown at the left edge of the device area
	 * @param y real Y shown at its bottom edge
	 */
	public void setOffset(double x, double y) {
		mOffsetX = x;
		mOffsetY = y;
	}

	public double realToDevXd(double x) {
		return (x - mOffsetX) * mDotPerLen;
	}

	public double realToDevYd(double y) {
		return mDimension.height - 1 - (y - mOffsetY) * mDotPerLen;
	}

	public int realToDevX(double x) {
		return (int) Math.round(realToDevXd(x));
	}

	public int realToDevY(double y) {
		return (int) Math.round(realToDevYd(y));
	}

	/**
	 * @param la local axis of (x, y); null: (x, y) is in real coordinates
	 * @return device X of the point
	 */
	public double getx(double x, double y, KLocalAxis la) {
		return realToDevXd(la == null ? x : la.getRealX(x, y));
	}

	/**
	 * @param la local axis of (x, y); null: (x, y) is in real coordinates
	 * @return device Y of the point
	 */
	public double gety(double x, double y, KLocalAxis la) {
		return realToDevYd(la == null ? y : la.getRealY(x, y));
	}

	/**
	 * Adds every segment of the path to the path under construction.
	 */
	public void pathAdd(KPathIterator it, KLocalAxis la) {
		double[] c = new double[6];
		for (; !it.isDone(); it.next()) {
			switch (it.currentSegment(c)) {
			case KPathIterator.SEG_MOVETO:
				pathMoveTo(c[0], c[1], la);
				break;
			case KPathIterator.SEG_LINETO:
				pathLineTo(c[0], c[1], la);
				break;
			case KPathIterator.SEG_QUADTO:
				pathQuadTo(c[0], c[1], c[2], c[3], la);
				break;
			case KPathIterator.SEG_CUBICTO:
				pathCurveTo(c[0], c[1], c[2], c[3], c[4], c[5], la);
				break;
			case KPathIterator.SEG_CLOSE:
				pathClose();
				break;
			}
		}
	}

	public abstract void pathMoveTo(double x, double y, KLocalAxis la);

	public abstract void pathLineTo(double x, double y, KLocalAxis la);

	public abstract void pathQuadTo(double x1, double y1, double x2, double y2, KLocalAxis la);

	public abstract void pathCurveTo(double x1, double y1, double x2, double y2, double x3, double y3, KLocalAxis la);

	public abstract void pathClose();
}
