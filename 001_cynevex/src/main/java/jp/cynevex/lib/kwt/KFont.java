package jp.cynevex.lib.kwt;

import java.io.Serializable;

/**
 * 実行環境に依存しないフォント．実体は KRuntime が作る．
 */
public abstract class KFont implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mName;
	private int mStyle;
	private double mSize;

	public KFont(String name, int style, double size) {
		mName = name;
		mStyle = style;
		mSize = size;
	}

	/**
	 * Asks the installed KRuntime for the font.
	 */
	public static KFont getFont(String name, int style, double size) {
		return KRuntime.getRuntime().getFont(name, style, size);
	}

	public String getName() {
		return mName;
	}

	public int getStyle() {
		return mStyle;
	}

	public double getSize() {
		return mSize;
	}

	/**
	 * @return the font of the runtime, such as a java.awt.Font
	 */
	public abstract Object getFontObject();

	/**
	 * @param context what the text is measured on, such as a Graphics or a Component
	 */
	public abstract KFontMetrics getFontMetrics(Object context);
}
