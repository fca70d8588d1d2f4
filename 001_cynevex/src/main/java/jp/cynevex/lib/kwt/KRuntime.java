package jp.cynevex.lib.kwt;

import java.awt.image.ImageObserver;
import java.io.IOException;

import jp.cynevex.lib.io.FileSystem;

/**
 * 実行環境 (AWT など) のフォントと画像を提供するクラス．install されたものが使われる．
 */
public abstract class KRuntime {
	private static KRuntime mRuntime;

	public static void setRuntime(KRuntime runtime) {
		mRuntime = runtime;
	}

	public static KRuntime getRuntime() {
		return mRuntime;
	}

	/**
	 * @param font a font of the runtime
	 * @return the KFont for it, or null when it is none
	 */
	public abstract KFont getFont(Object font);

	public abstract KFont getFont(String fontname, int fontstyle, double fontsize);

	/**
	 * @return the KImage over the runtime's image, or null when it is none
	 */
	public abstract KImage wrapNativeImage(Object image);

	public abstract ImageObserver getImageObserver();

	/**
	 * @throws IOException when the file system holds no such file
	 */
	public abstract KImage getImage(FileSystem fs, String name) throws IOException;
}
