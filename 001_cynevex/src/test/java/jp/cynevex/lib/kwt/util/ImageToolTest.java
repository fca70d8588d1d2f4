/*
 * Tests ImageTool, which is built on a displayable Frame. Its methods take an image with an
 * explicit width and height, and getPix returns ARGB ints row by row. Checks cover colour changes
 * (white made clear, the rest turned translucent grey), decoding from bytes and from an AbstFile,
 * and rendering text into images.
 */
package jp.cynevex.lib.kwt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jp.cynevex.lib.io.AbstFile;
import jp.cynevex.lib.kwt.KAwtRuntime;
import jp.cynevex.lib.kwt.KFont;

class ImageToolTest {
	Frame frame;
	ImageTool tool;

	@BeforeEach
	void setUp() {
		KAwtRuntime.install();
		frame = new Frame();
		// addNotify makes the frame displayable without showing it, before ImageTool is built on
		// it.
		frame.addNotify();
		tool = new ImageTool(frame);
	}

	@AfterEach
	void tearDown() {
		frame.dispose();
	}

	/**
	 * One-row image with one pixel per ARGB argument.
	 */
	static BufferedImage image(int... argb) {
		BufferedImage img = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
		return img;
	}

	@Test
	void changesColoursAndReadsPixels() {
		Image img = image(0xffffffff, 0xffff0000, 0xff0000ff);
		assertArrayEquals(new int[] {0xffffffff, 0xffff0000, 0xff0000ff}, ImageTool.getPix(img, 3, 1));
		// -1 as an int equals 0xffffffff, the white pixel, so only that pixel loses its alpha; red
		// and blue stay as they are.
		assertArrayEquals(new int[] {0x00ffffff, 0xffff0000, 0xff0000ff},
				ImageTool.getPix(tool.changeClear(img, 3, 1, -1), 3, 1));
		// The matching colour becomes clear, and the others become different greys carrying the
		// given alpha 0x80.
		assertArrayEquals(new int[] {0x00ffffff, 0x804c4c4c, 0x801d1d1d},
				ImageTool.getPix(tool.changeDarker(img, 3, 1, -1, 0x80), 3, 1));
		Image half = image(0x00000000, 0xffff0000);
		// A transparent pixel stays transparent, while the opaque one turns grey at alpha 0x40.
		assertArrayEquals(new int[] {0x00000000, 0x404c4c4c},
				ImageTool.getPix(tool.createEnableImage(half, 2, 1, 0x40), 2, 1));
	}

	@Test
	void readsImagesFromBytesAndFiles() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals(6, ImageTool.getImage(png.toByteArray(), frame).getWidth(null));
		AbstFile file = new AbstFile();
		// The AbstFile is loaded from the same PNG bytes under an empty name.
		file.read(new ByteArrayInputStream(png.toByteArray()), "");
		assertEquals(4, ImageTool.getImage(file, frame).getHeight(null));
		// null input yields null rather than an exception.
		assertNull(ImageTool.getImage((AbstFile) null, frame));
		assertNull(ImageTool.getImage((byte[]) null, frame));
	}

	/**
	 * True if any pixel in rows fromRow to toRow-1 differs from the background; pixels are
	 * row-major with width w.
	 */
	static boolean inked(int[] pix, int w, int fromRow, int toRow, int back) {
		for (int i = fromRow * w; i < toRow * w; i++) {
			if (pix[i] != back) return true;
		}
		return false;
	}

	@Test
	void drawsTextImages() {
		KFont font = KFont.getFont("Dialog", Font.PLAIN, 12);
		// The expected image is the text width plus 4 wide and the font height plus 2 tall.
		int w = (int) font.getFontMetrics(frame).stringWidth("Ab") + 4;
		int h = (int) font.getFontMetrics(frame).getHeight() + 2;
		Image one = tool.createStrImage("Ab", font, Color.black, null, 1, 4, 2);
		int[] pix = ImageTool.getPix(one, w, h);
		assertEquals(w, one.getWidth(null));
		// With a null background, the corner pixel is fully transparent.
		assertEquals(0, pix[0] >>> 24);
		assertTrue(inked(pix, w, 0, h, 0x00ffffff));

		Image two = tool.createStrImageWide("WWWWWWWWWW", font, Color.black, Color.yellow);
		pix = ImageTool.getPix(two, 50, 20);
		// Ink in both the upper and the lower band of the 50×20 image.
		assertTrue(inked(pix, 50, 0, 9, 0xffffff00));
		assertTrue(inked(pix, 50, 10, 18, 0xffffff00));

		// Into a fixed 50×20 image on yellow: the corner stays yellow, ink falls in rows 5–14, and
		// rows 17–19 stay clear.
		Image single = tool.createStrImageA("W", font, 50, 20, Color.black, Color.yellow, 1);
		pix = ImageTool.getPix(single, 50, 20);
		assertEquals(0xffffff00, pix[0]);
		assertTrue(inked(pix, 50, 5, 15, 0xffffff00));
		assertFalse(inked(pix, 50, 17, 20, 0xffffff00));
	}
}
