/*
 * Provides the AWT backend for KRuntime. install registers it, fonts come from a static cache of
 * KAwtFont objects, and images are either wrapped as KAwtImage or loaded from a file system
 * through ImageIO.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

import jp.cynevex.lib.io.FileSystem;
import jp.cynevex.lib.kwt.KAwtImage;
import jp.cynevex.lib.kwt.KFont;
import jp.cynevex.lib.kwt.KImage;
import jp.cynevex.lib.kwt.KRuntime;

public class KAwtRuntime extends KRuntime
{
	public static void install() {
		KRuntime.setRuntime(new KAwtRuntime());
	}
	
	@Override
	public KFont getFont(Object o)
	{
		if(o == null) return null;
		if(o instanceof java.awt.Font)
		{
			Font ff = (Font)o;
			// Only the name, the style and the integer size are carried over.
			return getFont(ff.getName(), ff.getStyle(), ff.getSize());
		}
		return null;
	}
	
	private static Vector<KFont> mFonts = new Vector<KFont>();
	private Component component; // これが必要？
	
	@Override
	public KFont getFont(String fontname, int fontstyle, double fontsize)
	{
		// This is a linear search: a cached font matches on a case-insensitive name, an exact
		// style and a size within 0.1, so a request for 12.05 reuses a 12-point font.
		for(int i = 0; i < mFonts.size(); i++)
		{
			KFont f = mFonts.elementAt(i);
			if(f.getName().equalsIgnoreCase(fontname) &&
					Math.abs(f.getSize() - fontsize) < 0.1f &&
					fontstyle == f.getStyle())
			{
				return f;
			}
		}
		KFont f = new KAwtFont(fontname, fontstyle, fontsize);
		mFonts.addElement(f);
		return f;
	}

	@Override
	public KImage wrapNativeImage(Object image) {
		if(image instanceof java.awt.Image) {
			return new KAwtImage((java.awt.Image)image);
		}
		return null;
	}

	@Override
	public ImageObserver getImageObserver() {
		return component;
	}

	@Override
	public KImage getImage(FileSystem fs, String s) throws IOException {
		byte[] data = fs.searchNode(null, s);
		if(data == null) throw new IOException();

		// ImageIO.read returns null when no reader fits the bytes, and wrapNativeImage then
		// returns null because null is not an Image.
		return wrapNativeImage(ImageIO.read(new ByteArrayInputStream(data)));
	}
}
