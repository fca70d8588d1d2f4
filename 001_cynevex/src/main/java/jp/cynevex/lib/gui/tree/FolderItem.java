/*
 * A tree node that holds child nodes and an open or closed state, and draws a second image while
 * open. addChild appends a child and makes this folder its parent, so NodeItem.getPath can walk
 * upward through it. flipOpen toggles the state that paint reads.
 */
package jp.cynevex.lib.gui.tree;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import jp.cynevex.lib.kwt.KFont;

public class FolderItem extends NodeItem {
	private Vector<NodeItem> mItem;
	private boolean mOpen = false;

	private Image mFocusedImage;

	protected FolderItem(Object parent, String title, Image regularImage, Image focusedImage, int space, KFont font) {
		super(parent, title, regularImage, space, font);
		this.mFocusedImage = focusedImage;

		// The row grows to fit the focused image plus a margin above and below, as the base
		// constructor does for the regular image.
		if (mFocusedImage != null) {
			int imageHeight = mFocusedImage.getHeight(null) + mSpace * 2;
			mPosRect.height = mPosRect.height > imageHeight ? mPosRect.height : imageHeight;
		}

		mItem = new Vector<NodeItem>();
	}

	public void addChild(Object child) {
		mItem.addElement((NodeItem) child);
		((NodeItem) child).setParent(this);
	}

	public Vector<NodeItem> getItems() {
		return mItem;
	}

	public boolean hasChild() {
		if (mItem.size() > 0)
			return true;
		return false;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void flipOpen() {
		mOpen = !mOpen;
	}

	@Override
	public void paint(Graphics g) {
		// An open folder paints the focused image and a closed one the regular image.
		if (mOpen) {
			paint(g, mFocusedImage);
		} else {
			paint(g, mRegularImage);
		}
	}
}
