package jp.cynevex.lib.kwt;

import java.io.Serializable;

/**
 * 単色の塗りつぶし．値は java.awt.Color と同じ ARGB 形式で保持する．
 */
public class KColor implements KFill, Serializable {
	private static final long serialVersionUID = 1L;

	/** ARGB value */
	private final int mValue;

	/**
	 * @param rgb ARGB value
	 * @param hasAlpha false: the alpha byte of rgb is ignored and the colour is opaque
	 */
	public KColor(int rgb, boolean hasAlpha) {
		mValue = hasAlpha ? rgb : (0xff000000 | rgb);
	}

	/**
	 * @return ARGB value
	 */
	public int getRGB() {
		return mValue;
	}
}
