/*
 * Holds a pixel width and height in public fields that can be changed.
 */
package jp.cynevex.lib.kwt;

/**
 * 幅と高さ (ピクセル)
 */
public class KDimension {
	public int width;
	public int height;

	public KDimension(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
