/*
 * Pairs a key name and required Shift, Ctrl and Alt states with an arbitrary object that getObject
 * returns once a key press matches.
 */
package jp.cynevex.lib.gui.event;

import jp.cynevex.lib.kwt.KKeyEvent;

public class AccelKey {
	private boolean mShift;
	private boolean mCtrl;
	private boolean mAlt;
	private String mKey;
	private Object mOp;

	public AccelKey(String key, boolean shift, boolean ctrl, boolean alt, Object op) {
		this.mShift = shift;
		this.mCtrl = ctrl;
		this.mAlt = alt;
		this.mKey = key;
		this.mOp = op;
	}

	public Object getObject() {
		return mOp;
	}

	/**
	 * Each modifier must match exactly, so a binding without Ctrl rejects a press with Ctrl held;
	 * KKeyEvent then resolves the key name.
	 */
	public boolean equal(int modifiers, int keycode) {
		if (KKeyEvent.isMaskKey(modifiers, "SHIFT") != mShift) {
			return false;
		}
		if (KKeyEvent.isMaskKey(modifiers, "CTRL") != mCtrl) {
			return false;
		}
		if (KKeyEvent.isMaskKey(modifiers, "ALT") != mAlt) {
			return false;
		}
		if (!KKeyEvent.isMatchKey(keycode, mKey)) {
			return false;
		}
		return true;
	}
}
