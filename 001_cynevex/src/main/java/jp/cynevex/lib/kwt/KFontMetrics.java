/*
 * Gives the sizes of a font, as returned by KFont.getFontMetrics for a context.
 */
package jp.cynevex.lib.kwt;

/**
 * フォントの寸法
 */
public interface KFontMetrics {
	public double stringWidth(String text);

	public double getHeight();

	public double getAscent();

	public double getDescent();
}
