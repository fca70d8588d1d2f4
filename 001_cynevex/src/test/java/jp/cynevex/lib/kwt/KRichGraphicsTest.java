/*
 * Tests KRichGraphics, which draws in real units onto an AWT Graphics2D. setUp binds it to a
 * 200×100 ARGB image at 2 device pixels per unit, with red as the colour. realToDevX/Y map a unit
 * point to a pixel with y growing upward, so at() reads the pixel under a unit coordinate. The
 * tests check that every drawing call leaves ink and that gradients run the right way. They also
 * cover line widths in units or pixels, local axes on paths, clip save and restore, keeping the GC
 * transform while text is rotated, and drawing nothing once the GC is released.
 */
package jp.cynevex.lib.kwt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.cynevex.lib.geom.KLocalAxis;

class KRichGraphicsTest {
	/**
	 * With false the alpha byte is ignored and the colour paints opaque (see
	 * coloursKeepAlphaBothWays).
	 */
	static final KColor RED = new KColor(0xff0000, false);
	static final KColor BLUE = new KColor(0x0000ff, false);

	BufferedImage img;
	KRichGraphics rg;

	@BeforeEach
	void setUp() {
		KAwtRuntime.install();
		img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		rg = new KRichGraphics();
		rg.setGC(img.createGraphics());
		rg.setDimension(new KDimension(200, 100));
		// Two pixels per unit, so the 200×100 image spans 100×50 units.
		rg.setDotPerLen(2);
		rg.setColor(RED);
	}

	/**
	 * Returns 0 for a pixel never painted, since a fresh TYPE_INT_ARGB image is all zero.
	 */
	int at(double x, double y) {
		return img.getRGB(rg.realToDevX(x), rg.realToDevY(y));
	}

	boolean blank() {
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) != 0) return false;
		return true;
	}

	void assertPaints(Runnable draw) {
		// Zeroes every pixel first so that each call is judged on its own ink alone.
		img.getRaster().setDataElements(0, 0, 200, 100, new int[200 * 100]);
		draw.run();
		assertFalse(blank());
	}

	/**
	 * Adapts a java.awt.Shape's untransformed path iterator to KPathIterator, for clip and
	 * pathAdd.
	 */
	static KPathIterator path(java.awt.Shape s) {
		PathIterator it = s.getPathIterator(null);
		return new KPathIterator() {
			public boolean isDone() { return it.isDone(); }
			public void next() { it.next(); }
			public int currentSegment(double[] c) { return it.currentSegment(c); }
		};
	}

	@Test
	void drawsInRealUnitsWithYGrowingUpward() {
		rg.setOffset(10, 5);
		rg.drawFillRect(20, 10, 30, 20, null);
		// With offset (10,5), unit x 25 maps to 2*(25-10)=30 and unit y 15 to 99-2*(15-5)=79,
		// counting up from the bottom row 99.
		assertEquals(0xffff0000, at(25, 15));
		assertEquals(2 * (25 - 10), rg.realToDevX(25));
		assertEquals(99 - 2 * (15 - 5), rg.realToDevY(15));
		assertTrue(rg.realToDevY(20) < rg.realToDevY(10));
		// x 35 stays blank, so the four numbers bound the rectangle from (20,10) to (30,20) rather
		// than giving a width and height.
		assertEquals(0, at(35, 15));

		KImage image = KRuntime.getRuntime().wrapNativeImage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
		// The second argument selects the width unit: 0 is real units and 1 is pixels, as
		// lineWidthIsInRealUnitsOrPixels shows.
		KLineType dashed = new KLineType(1, 0, new float[] {2, 1}, KLineType.Cap.ROUND, KLineType.Join.BEVEL, 10);
		KLineType pixels = new KLineType(3, 1, new float[] {4, 2}, KLineType.Cap.SQUARE, KLineType.Join.MITER, 10);
		KLineType plain = new KLineType(1, 1, null, KLineType.Cap.BUTT, KLineType.Join.ROUND, 10);
		// Gradient stops: fraction 0 is red and fraction 1 is blue.
		double[] fr = {0, 1};
		KColor[] cl = {RED, BLUE};
		// One lambda per drawing call, covering arc types, marks, images, rotated text, gradients
		// and paths. pathInit takes a winding-rule code, and unknownWindingRuleThrows shows that 1
		// is rejected.
		Runnable[] calls = {
			() -> rg.drawLine(12, 8, 50, 40, dashed),
			() -> rg.drawLine(12, 8, 50, 40, pixels),
			() -> rg.drawRect(20, 10, 30, 20, plain),
			() -> rg.drawRoundRect(20, 10, 40, 30, 4, null),
			() -> rg.drawFillRoundRect(20, 10, 40, 30, 4, null),
			() -> rg.drawCircle(40, 30, 10, 0, 0, KArcType.OPEN, null),
			() -> rg.drawCircle(40, 30, 10, 0, 90, KArcType.CHORD, null),
			() -> rg.drawFillCircle(40, 30, 10, 30, 120, KArcType.PIE, null),
			() -> rg.drawFillCircle(40, 30, 10, 0, 0, KArcType.CHORD, null),
			() -> rg.drawEllipse(40, 30, 5, 10, 0, 0, KArcType.OPEN, null),
			() -> rg.drawEllipse(40, 30, 5, 10, 0, 180, KArcType.PIE, null),
			() -> rg.drawFillEllipse(40, 30, 5, 10, 0, 0, KArcType.CHORD, null),
			() -> rg.drawFillEllipse(40, 30, 5, 10, 90, 300, KArcType.PIE, null),
			() -> rg.drawMark(40, 30, 3, 0),
			() -> rg.drawMark(40, 30, 3, 1),
			() -> rg.drawMark(40, 30, 3, 2),
			() -> rg.drawMark(40, 30, 3, 3),
			() -> rg.drawMark(40, 30, 3, 4),
			() -> rg.drawImage(image, 40, 30),
			() -> rg.drawImage(image, "id", 20, 10, 30, 20),
			() -> rg.drawImage(image, "p", "id", 20, 10, 30, 20),
			() -> rg.drawImage(image, 40, 30, 10, 5, 30),
			() -> rg.drawText("A", 20, 20, "Dialog", Font.PLAIN, 8, 0),
			() -> rg.drawText("ABC", 20, 20, "Dialog", Font.BOLD, 8, 0),
			() -> rg.drawText("ABC", 20, 20, "Dialog", Font.PLAIN, 8, -45),
			() -> rg.drawTextCenter(40, 30, KFont.getFont("Dialog", Font.PLAIN, 12), "ABC", BLUE),
			() -> { rg.setColor(new KLinearGradientFill(10, 0, 60, 0, fr, cl)); rg.drawFillRect(10, 5, 60, 50, null); },
			() -> { rg.setColor(new KRadialGradientFill(40, 30, 40, 30, 20, fr, cl)); rg.drawFillRect(10, 5, 60, 50, null); },
			() -> { rg.pathInit(4096); rg.pathMoveTo(20, 10, null); rg.pathQuadTo(30, 40, 40, 10, null);
				rg.pathCurveTo(45, 20, 50, 0, 60, 30, null); rg.pathClose(); rg.fillPath(null); },
			() -> { rg.pathInit(8192); rg.pathMoveTo(20, 10, null); rg.pathLineTo(40, 40, null); rg.drawPath(dashed); },
			() -> { rg.pathInit(8192); rg.pathAdd(path(new Rectangle2D.Double(20, 10, 20, 20)), null);
				rg.shadePath(null, 20, 10, 40, 30, RED, BLUE, false); rg.shadePath(null, 20, 10, 40, 30, RED, BLUE, true); },
		};
		for (Runnable call : calls) {
			// Resets to red because the gradient lambdas replace the colour.
			rg.setColor(RED);
			assertPaints(call);
		}
	}

	@Test
	void linearGradientRunsFromStartToEndColour() {
		rg.setColor(new KLinearGradientFill(0, 0, 100, 0, new double[] {0, 1}, new KColor[] {RED, BLUE}));
		rg.drawFillRect(0, 0, 100, 50, null);
		int left = at(1, 20), right = at(99, 20);
		// Red sits in bits 16–23 and blue in bits 0–7: the left edge must be nearly pure red and
		// the right edge nearly pure blue.
		assertTrue((left >> 16 & 0xff) > 240 && (left & 0xff) < 15);
		assertTrue((right & 0xff) > 240 && (right >> 16 & 0xff) < 15);
	}

	@Test
	void lineWidthIsInRealUnitsOrPixels() {
		KLineType real = new KLineType(4, 0, null, KLineType.Cap.BUTT, KLineType.Join.MITER, 10);
		KLineType pixel = new KLineType(4, 1, null, KLineType.Cap.BUTT, KLineType.Join.MITER, 10);
		// The line at unit y 20 lies on device row 99-40=59, and 4 units is 8 pixels wide, so the
		// row 3 below is inked.
		rg.drawLine(10, 20, 80, 20, real);
		assertEquals(0xffff0000, img.getRGB(rg.realToDevX(40), rg.realToDevY(20) + 3));
		// Rebuilds a clean image and graphics so that the first line's ink cannot satisfy the
		// second check.
		setUp();
		rg.drawLine(10, 20, 80, 20, pixel);
		// At 4 pixels wide, the row 3 below the centre stays blank but the row 1 below is inked.
		assertEquals(0, img.getRGB(rg.realToDevX(40), rg.realToDevY(20) + 3));
		assertEquals(0xffff0000, img.getRGB(rg.realToDevX(40), rg.realToDevY(20) + 1));
	}

	@Test
	void localAxisMovesAndTurnsAPath() {
		// Origin (50,10), turned 90 degrees counter-clockwise: local (x,y) goes to (50-y, 10+x),
		// so the 30×10 box covers x 40..50 and y 10..40. That holds (45,30) but not (65,15).
		KLocalAxis la = new KLocalAxis(50, 10, 90);
		rg.pathInit(8192);
		rg.pathMoveTo(0, 0, la);
		rg.pathLineTo(30, 0, la);
		rg.pathLineTo(30, 10, la);
		rg.pathLineTo(0, 10, la);
		rg.pathClose();
		rg.fillPath(null);
		assertEquals(0xffff0000, at(45, 30));
		assertEquals(0, at(65, 15));
	}

	@Test
	void clipKeepsOutsideUnpaintedAndRestoreBringsItBack() {
		rg.setClipArea(10, 10, 30, 30);
		// save is taken after the clip area is set, so restore returns to that area and not to no
		// clip.
		rg.save();
		rg.setColor(BLUE);
		// This shape does not overlap the area from (10,10) to (30,30), so the combined clip is
		// empty and nothing is painted.
		rg.clip(path(new Rectangle2D.Double(40, 0, 10, 10)));
		rg.drawFillRect(0, 0, 100, 50, null);
		assertEquals(0, at(20, 20));
		rg.restore();
		rg.drawFillRect(0, 0, 100, 50, null);
		assertEquals(0xffff0000, at(20, 20));
		assertEquals(0, at(40, 40));
		// After releaseClipArea the area no longer limits drawing, so (40,40) fills.
		rg.releaseClipArea();
		rg.drawFillRect(0, 0, 100, 50, null);
		assertEquals(0xffff0000, at(40, 40));

		// Fresh state: clip alone confines the fill to the 10..20 square.
		setUp();
		rg.clip(path(new Rectangle2D.Double(10, 10, 10, 10)));
		rg.drawFillRect(0, 0, 100, 50, null);
		assertEquals(0xffff0000, at(15, 15));
		assertEquals(0, at(25, 15));

		// The new KRichGraphics gets no setColor before save, so save captures the GC's own green.
		// restore brings green back over the blue set in between.
		Graphics2D g = img.createGraphics();
		g.setColor(Color.GREEN);
		rg = new KRichGraphics();
		rg.setGC(g);
		rg.setDimension(new KDimension(200, 100));
		rg.save();
		rg.setColor(BLUE);
		rg.restore();
		rg.drawFillRect(0, 0, 100, 50, null);
		assertEquals(0xff00ff00, at(20, 20));
	}

	@Test
	void rotatedTextKeepsTheGCTransform() {
		Graphics2D g = img.createGraphics();
		// With the GC shifted 100 pixels right, unit (5,5) lands near pixel (110,89). The blank
		// left half proves the rotated text left the translation in place.
		g.translate(100, 0);
		rg.setGC(g);
		rg.setColor(RED);
		rg.drawText("ABC", 20, 20, "Dialog", Font.PLAIN, 8, 90);
		rg.drawFillRect(0, 0, 10, 10, null);
		assertEquals(0xffff0000, img.getRGB(110, 90));
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < img.getHeight(); y++)
				assertEquals(0, img.getRGB(x, y));
	}

	@Test
	void unknownWindingRuleThrows() {
		assertThrows(IllegalArgumentException.class, () -> rg.pathInit(1));
	}

	@Test
	void nothingIsDrawnWithoutAGC() {
		// Once the GC is released, every drawing call here paints nothing, leaving the image
		// blank.
		rg.releaseGC();
		rg.setColor(BLUE);
		rg.drawLine(0, 0, 100, 50, null);
		rg.drawFillRect(0, 0, 100, 50, null);
		rg.drawFillCircle(40, 30, 10, 0, 0, KArcType.PIE, null);
		rg.drawText("ABC", 20, 20, "Dialog", Font.PLAIN, 8, 0);
		rg.pathInit(8192);
		rg.pathAdd(path(new Rectangle2D.Double(10, 10, 10, 10)), null);
		rg.fillPath(null);
		assertTrue(blank());
	}
}
