package jp.cynevex.lib.geom;

/**
 * 局所座標系：実座標上の原点と回転角 (度，反時計回り) で置かれ，局所座標の点を実座標に変換する．
 */
public class KLocalAxis {
	private final double mOriginX;
	private final double mOriginY;
	private final double mCos;
	private final double mSin;

	/**
	 * @param originX real X of the local origin
	 * @param originY real Y of the local origin
	 * @param angle rotation of the local axes in degrees, counter-clockwise
	 */
	public KLocalAxis(double originX, double originY, double angle) {
		mOriginX = originX;
		mOriginY = originY;
		mCos = Math.cos(Math.toRadians(angle));
		mSin = Math.sin(Math.toRadians(angle));
	}

	/**
	 * @return real X of the local point (x, y)
	 */
	public double getRealX(double x, double y) {
		return mOriginX + x * mCos - y * mSin;
	}

	/**
	 * @return real Y of the local point (x, y)
	 */
	public double getRealY(double x, double y) {
		return mOriginY + x * mSin + y * mCos;
	}
}
