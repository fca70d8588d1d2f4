/*
 * Installs an AWT-backed runtime into KRuntime and serves fonts and images for it. Fonts are
 * cached in a static list shared by all instances. Images are loaded from a FileSystem and wrapped
 * as KAwtImage.
 */
package jp.cynevex.lib.kwt;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

import jp.cynevex.lib.io.FileSystem;

public class KAwtRuntime extends KRuntime {

	public static void install() {
		KRuntime.setRuntime(new KAwtRuntime());
	}

	@Override
	public KFont getFont(Object o)
	{
		if(o != null && o instanceof Font) {
			Font ff = (Font) o;
			return getFont(ff.getName(), ff.getStyle(), ff.getSize());
		}
		return null;
	}

	private static Vector<KFont> mFonts = new Vector<KFont>();
	private Component component;

	/**
	 * Linear search that compares the name ignoring case, the size within 0.1 and the style
	 * exactly. A miss creates a KAwtFont and appends it, so the list only grows.
	 */
	public KFont getFont(String fontname, int fontstyle, double fontsize)
	{
		// reuse a cached font with the same name, size and style
		for(int i=0; i<mFonts.size(); i++) {
			KFont f = mFonts.elementAt(i);
			if( f.getName().equalsIgnoreCase(fontname) &&
					Math.abs(f.getSize() - fontsize) < 1e-1f &&
					fontstyle == f.getStyle() ) {
				return f;
			}
		}

		KFont f = new KAwtFont(fontname, fontstyle, fontsize);
		mFonts.addElement(f);
		return f;
	}

	@Override
	public KImage wrapNativeImage(Object image) {
		if(image instanceof Image) {
			return new KAwtImage((Image)image);
		}
		return null;
	}

	public ImageObserver getImageObserver() {
		return component;
	}

	public KImage getImage(FileSystem fs, String name) throws IOException
	{
		// Missing data throws IOException. Bytes that ImageIO cannot decode give a null image, and
		// wrapNativeImage then returns null.
		byte[] data = fs.searchNode(null, name);
		if(data == null) {
			throw new IOException();
		}
		return wrapNativeImage(ImageIO.read(new ByteArrayInputStream(data)));
	}
}
