/*
 * Declares a drawing surface addressed in real coordinates with Y pointing up: a fill and line
 * type are chosen, then lines, shapes, images, text and paths are drawn. A path is built with
 * pathMoveTo, pathLineTo, pathQuadTo, pathCurveTo and pathClose, and is then stroked by drawPath
 * or filled by fillPath. These five builder methods take the same arguments as the abstract
 * methods of AbstractRichGraphics, where a null KLocalAxis means the point is already in real
 * coordinates. Shapes given as a KPathIterator are read one segment at a time, in the way
 * KPathIterator describes.
 */
package jp.cynevex.lib.kwt;

import jp.cynevex.lib.geom.KLocalAxis;

/**
 * 実座標で描く描画面．座標は実寸，Y は上向き．
 */
public interface IRichGraphics {
	public void setQuality(boolean quality);

	public boolean getQuality();

	public void setTextDrawer(Object td);

	public Object getGC();

	public void releaseGC();

	/**
	 * The shape is read segment by segment through KPathIterator, the same way pathAdd reads a
	 * path in AbstractRichGraphics.
	 */
	public void clip(KPathIterator shape);

	public void setClipArea(double x1, double y1, double x2, double y2);

	public void releaseClipArea();

	public void save();

	public void restore();

	/**
	 * A KFill is either a KColor or a KGradientFill, so this one call sets either a solid colour
	 * or a gradient whose points are in real coordinates.
	 */
	public void setColor(KFill c);

	public void drawLine(double x1, double y1, double x2, double y2, KLineType lt);

	/**
	 * type chooses how the arc is closed, from the values of KArcType.
	 */
	public void drawCircle(double xc, double yc, double r, double ss, double ee, KArcType type, KLineType lt);

	public void drawFillCircle(double xc, double yc, double r, double ss, double ee, KArcType type, KLineType lt);

	public void drawEllipse(double xc, double yc, double v, double h, double ss, double ee, KArcType type, KLineType lt);

	public void drawFillEllipse(double xc, double yc, double v, double h, double ss, double ee, KArcType type, KLineType lt);

	public void drawRect(double x1, double y1, double x2, double y2, KLineType lt);

	public void drawFillRect(double x1, double y1, double x2, double y2, KLineType lt);

	public void drawRoundRect(double x1, double y1, double x2, double y2, double round, KLineType lt);

	public void drawFillRoundRect(double x1, double y1, double x2, double y2, double round, KLineType lt);

	public void drawImage(KImage img, double x1, double y1);

	public void drawImage(KImage img, String id, double x1, double y1, double x2, double y2);

	public void drawImage(KImage img, String prefix, String id, double x1, double y1, double x2, double y2);

	public void drawImage(KImage img, double x1, double y1, double x2, double y2);

	public void drawImage(KImage img, double cx, double cy, double width, double height, double angle);

	public void drawText(String s, double x1, double y1, String fontname, int fonttype, double size, double angl);

	public void drawTextCenter(double x1, double y1, KFont f, String s, KColor col);

	public void drawMark(double x, double y, int r, int type);

	public void pathInit(int i);

	public void pathClear();

	public void pathMoveTo(double x, double y, KLocalAxis la);

	public void pathLineTo(double x, double y, KLocalAxis la);

	public void pathQuadTo(double x1, double y1, double x2, double y2, KLocalAxis la);

	public void pathCurveTo(double x1, double y1, double x2, double y2, double x3, double y3, KLocalAxis la);

	public void pathClose();

	public void fillPath(KLineType lt);

	public void drawPath(KLineType lt);

	/**
	 * setColor also accepts a KLinearGradientFill.
	 */
	@Deprecated
	public void shadePath(KLineType lt, double x1, double y1, double x2, double y2, KColor c1, KColor c2, boolean cyclic);
}
