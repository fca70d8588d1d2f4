/*
 * A labelled tree node that sizes itself from its font, title and optional image, then draws
 * itself at a position set from outside. The constructor fixes width and height; setPosition only
 * moves the rectangle. paint lays out inside that rectangle, in red text when active and black
 * otherwise. getPath builds a backslash-separated path by walking parent links, each of which must
 * be a NodeItem.
 */
package jp.cynevex.lib.gui.tree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import jp.cynevex.lib.gui.event.ActionItem;
import jp.cynevex.lib.kwt.KFont;
import jp.cynevex.lib.kwt.KFontMetrics;

public class NodeItem implements ActionItem {
	/** title */
	private String mTitle;

	/** font */
	protected KFont mFont;

	/** position and size of the node */
	protected Rectangle mPosRect;

	/** image */
	protected Image mRegularImage;

	private boolean mActive = false;

	/** parent */
	private Object mParent;

	/** node object */
	private Object mNodeObject;

	/** margin of Rect */
	protected int mSpace;

	/** visiblity */
	private boolean mIsVisible = true;

	/** Index */
	public int mIndex = -1;

	protected NodeItem(Object parent, String title, Image regularImage, int space, KFont font) {
		mFont = font;
		// A null title becomes the text none, so measuring and painting never see null.
		mTitle = title != null ? title : "none";
		mParent = parent;
		mRegularImage = regularImage;
		mSpace = space;
		mPosRect = new Rectangle(0, 0);
		// The node itself is passed as the measuring context, since no Graphics exists at
		// construction time.
		KFontMetrics metrics = mFont.getFontMetrics(this);
		// Width is the title width plus a margin on each side; an image adds its own width and one
		// more margin. Example: title 40, image 16, space 2 gives 40+4+16+2 = 62.
		mPosRect.width = (int) metrics.stringWidth(mTitle) + mSpace * 2;
		if (mRegularImage != null) {
			mPosRect.width += mRegularImage.getWidth(null) + mSpace;
		}
		mPosRect.height = (int) metrics.getHeight() + mSpace * 2;

		if (mRegularImage != null) {
			int imageHeight = mRegularImage.getHeight(null) + mSpace * 2;
			mPosRect.height = mPosRect.height > imageHeight ? mPosRect.height : imageHeight;
		}
	}

	public void setNodeObject(Object nodeObject) {
		mNodeObject = nodeObject;
	}

	public Object getNodeObject() {
		return mNodeObject;
	}

	@Override
	public Object getActionObject() {
		return null;
	}

	public String getTitle() {
		return mTitle;
	}

	public Rectangle setPosition(int x, int y) {
		mPosRect.x = x;
		mPosRect.y = y;

		return mPosRect;
	}

	public Rectangle getPosition() {
		return mPosRect;
	}

	public void setParent(Object parent) {
		mParent = parent;
	}

	public Object getParent() {
		return mParent;
	}

	public void paint(Graphics g) {
		paint(g, mRegularImage);
	}

	public void paint(Graphics g, Image image) {
		int x = mPosRect.x + mSpace;
		int y = mPosRect.y;
		KFontMetrics metrics = mFont.getFontMetrics(g);

		if (image != null) {
			g.drawImage(image, x, y + mSpace, null);
			x += image.getWidth(null);
		}

		if (mActive) {
			g.setColor(Color.red);
		} else {
			g.setColor(Color.black);
		}

		// Places the baseline so the ascent sits centred in the rectangle, less the margin.
		// Example: height 20, ascent 12, space 2 gives y+20-2-4 = y+14.
		y = mPosRect.y + mPosRect.height - mSpace - (int) ((mPosRect.height - metrics.getAscent()) / 2.);
		g.drawString(mTitle, x + mSpace, y);
	}

	@Override
	public void setActive(boolean active) {
		mActive = active;
	}

	public boolean isActive() {
		return mActive;
	}

	@Override
	public Object getSource() {
		return this;
	}

	/**
	 * The recursion prepends each ancestor's title, so leaf b under root a returns a\b.
	 */
	public String getPath(String path) {
		if (path != null) {
			path = mTitle + "\\" + path;
		} else {
			path = mTitle;
		}

		if (mParent != null) {
			path = ((NodeItem) mParent).getPath(path);
		}

		return path;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setVisible(boolean isVisible) {
		this.mIsVisible = isVisible;
	}
}
