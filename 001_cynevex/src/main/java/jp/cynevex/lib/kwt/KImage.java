package jp.cynevex.lib.kwt;

/**
 * 実行環境の画像を包むクラス
 */
public interface KImage {
	/**
	 * @return the image of the runtime, such as a java.awt.Image
	 */
	public Object getNativeImage();

	/**
	 * @return size in pixels
	 */
	public KDimension getSize();
}
