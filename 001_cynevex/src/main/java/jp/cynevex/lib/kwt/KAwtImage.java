/*
 * Adapts a java.awt.Image to KImage; getSize asks the image with no observer, so an image that is
 * still loading reports -1.
 */
package jp.cynevex.lib.kwt;

import java.awt.Image;

/**
 * java.awt.Image を包む KImage
 */
public class KAwtImage implements KImage {
	private final Image mImage;

	public KAwtImage(Image image) {
		mImage = image;
	}

	@Override
	public Object getNativeImage() {
		return mImage;
	}

	@Override
	public KDimension getSize() {
		return new KDimension(mImage.getWidth(null), mImage.getHeight(null));
	}
}
