/*
 * Tests tree items in one pass. A plain NodeItem and two FolderItems are built with a font and
 * padding, and their sizes are checked. They are then nested so the leaf's path joins its
 * ancestors' titles with backslashes. Finally they are painted onto a canvas to see which icon a
 * closed or open folder draws and that an active leaf draws some red. KAwtRuntime.install runs
 * before any KFont is made.
 */
package jp.cynevex.lib.gui.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import jp.cynevex.lib.kwt.KAwtRuntime;
import jp.cynevex.lib.kwt.KFont;
import jp.cynevex.lib.kwt.KFontMetrics;

class NodeItemTest {
	/**
	 * Fills every pixel with one colour so that a painted icon can be recognised from a single
	 * pixel.
	 */
	static BufferedImage filled(int w, int h, int rgb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, rgb);
		return img;
	}

	@Test
	void itemsSizePaintNestAndJoinTheirPath() {
		KAwtRuntime.install();
		KFont font = KFont.getFont("Dialog", Font.PLAIN, 12);
		KFontMetrics fm = font.getFontMetrics(null);
		BufferedImage regular = filled(10, 40, 0xff00ff00);
		BufferedImage focused = filled(8, 50, 0xff0000ff);

		NodeItem leaf = new NodeItem(null, "leaf", null, 2, font);
		// Width is the text width plus the padding on both sides, so padding 2 gives
		// stringWidth("leaf") + 4; the height gets the same 4.
		assertEquals((int) fm.stringWidth("leaf") + 4, leaf.getPosition().width);
		assertEquals((int) fm.getHeight() + 4, leaf.getPosition().height);
		assertEquals("none", new NodeItem(null, null, null, 0, font).getTitle());

		FolderItem root = new FolderItem(null, "root", regular, focused, 3, font);
		// Folder width is the text, padding on both sides (6), the regular icon's width (10) and
		// one more padding (3). Height follows the taller icon: the focused one is 50, plus 6.
		assertEquals((int) fm.stringWidth("root") + 6 + 10 + 3, root.getPosition().width);
		assertEquals(50 + 6, root.getPosition().height);
		FolderItem sub = new FolderItem(null, "sub", regular, null, 3, font);
		// With no focused image, the height comes from the regular icon's 40 instead.
		assertEquals(40 + 6, sub.getPosition().height);

		assertFalse(root.hasChild());
		root.addChild(sub);
		sub.addChild(leaf);
		assertTrue(root.hasChild());
		assertSame(sub, root.getItems().get(0));
		assertSame(sub, leaf.getParent());
		assertEquals("root\\sub\\leaf", leaf.getPath(null));

		BufferedImage canvas = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		root.setPosition(10, 20);
		root.paint(canvas.createGraphics());
		// Pixel (13,23) is 3 in from the position (10,20), past the padding and inside the icon:
		// green while closed, blue (the focused image) once flipOpen has run.
		assertEquals(0xff00ff00, canvas.getRGB(13, 23));
		root.flipOpen();
		assertTrue(root.isOpen());
		root.paint(canvas.createGraphics());
		assertEquals(0xff0000ff, canvas.getRGB(13, 23));

		leaf.setActive(true);
		leaf.setPosition(0, 60);
		leaf.paint(canvas.createGraphics());
		// Scans the leaf's whole box, because where the red lands depends on the font.
		boolean red = false;
		for (int x = 0; x < leaf.getPosition().width; x++)
			for (int y = 60; y < 60 + leaf.getPosition().height; y++)
				red |= canvas.getRGB(x, y) == 0xffff0000;
		assertTrue(red);
	}
}
