/*
 * Checks that the AWT bridge helpers in jp.cynevex.lib.kwt and jp.cynevex.kwt give the same
 * answers. It covers cursor lookup by KCursor, matching key names and modifiers, mouse mask tests,
 * accelerator matching, colour conversion with alpha kept, screen size, and finding the enclosing
 * Frame of a component.
 */
package jp.cynevex.lib.kwt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import jp.cynevex.lib.gui.event.AccelKey;

class KwtAwtTest {
	@Test
	void cursorsOfEachType() {
		// Expected AWT cursor types indexed by KCursor ordinal, so this array must follow the
		// enum's declaration order and length.
		int[] awt = {Cursor.DEFAULT_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.MOVE_CURSOR, Cursor.W_RESIZE_CURSOR,
			Cursor.NE_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR,
			Cursor.WAIT_CURSOR, Cursor.HAND_CURSOR};
		for (KCursor type : KCursor.values()) {
			int expected = awt[type.ordinal()];
			assertEquals(expected, CursorManager.getInstance().getCursor(type).getType());
			assertEquals(expected, KCursorManager.getCursor(type).getType());
			assertEquals(expected, jp.cynevex.kwt.CursorManager.getInstance().getCursor(type).getType());
			assertEquals(expected, jp.cynevex.kwt.KCursorManager.getCursor(type).getType());
		}
	}

	@Test
	void keysMasksAndAccelerators() {
		// Names are matched against the exact VK_ names: lowercase "enter" and unknown names never
		// match.
		assertTrue(KKeyEvent.isMatchKey(KeyEvent.VK_ENTER, "ENTER"));
		assertFalse(KKeyEvent.isMatchKey(KeyEvent.VK_A, "B"));
		assertFalse(KKeyEvent.isMatchKey(KeyEvent.VK_A, "NO_SUCH_KEY"));
		assertTrue(jp.cynevex.kwt.KKeyEvent.isMatchKey(KeyEvent.VK_F1, "F1"));
		assertFalse(jp.cynevex.kwt.KKeyEvent.isMatchKey(KeyEvent.VK_A, "enter"));
		// Tests one named modifier bit within a mask of several; an unknown name gives false even
		// with every bit set (-1).
		assertTrue(KKeyEvent.isMaskKey(InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK, "CTRL"));
		assertFalse(KKeyEvent.isMaskKey(InputEvent.SHIFT_MASK, "ALT"));
		assertFalse(KKeyEvent.isMaskKey(-1, "NOPE"));
		assertTrue(jp.cynevex.kwt.KKeyEvent.isMaskKey(InputEvent.ALT_MASK, "ALT"));
		assertFalse(jp.cynevex.kwt.KKeyEvent.isMaskKey(0, "SHIFT"));

		// Each mouse predicate tests only its own bit of the combined mask.
		int m = KMouseEvent.SHIFT_MASK | KMouseEvent.RIGHT_MASK;
		assertTrue(KMouseEvent.isShiftButtonMask(m) && KMouseEvent.isRightButtonMask(m));
		assertFalse(KMouseEvent.isAltButtonMask(m) || KMouseEvent.isCtrlButtonMask(m));
		int n = jp.cynevex.kwt.KMouseEvent.ALT_MASK | jp.cynevex.kwt.KMouseEvent.CTRL_MASK;
		assertTrue(jp.cynevex.kwt.KMouseEvent.isAltButtonMask(n) && jp.cynevex.kwt.KMouseEvent.isCtrlButtonMask(n));
		assertFalse(jp.cynevex.kwt.KMouseEvent.isRightButtonMask(n) || jp.cynevex.kwt.KMouseEvent.isShiftButtonMask(n));

		// The flags ask for Ctrl alone: an extra Shift, no modifier, or a different key all fail.
		AccelKey key = new AccelKey("S", false, true, false, "save");
		assertTrue(key.equal(InputEvent.CTRL_MASK, KeyEvent.VK_S));
		assertFalse(key.equal(InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, KeyEvent.VK_S));
		assertFalse(key.equal(0, KeyEvent.VK_S));
		assertFalse(key.equal(InputEvent.CTRL_MASK, KeyEvent.VK_A));
		// An unknown key name never matches, even a zero mask with key code 0.
		assertFalse(new AccelKey("NO_SUCH", false, false, false, null).equal(0, 0));
	}

	@Test
	void coloursKeepAlphaBothWays() {
		Color awt = new Color(10, 20, 30, 40);
		// The round trip keeps the alpha of 40.
		assertEquals(awt, KwtAwtConverter.asAwtColor(KwtAwtConverter.asKwtColor(awt)));
		assertEquals(awt, jp.cynevex.kwt.KwtAwtConverter.asAwtColor(jp.cynevex.kwt.KwtAwtConverter.asKwtColor(awt)));
		// With false, alpha becomes 0xff; with true, the zero alpha survives.
		assertEquals(0xff102030, KwtAwtConverter.asAwtColor(new KColor(0x00102030, false)).getRGB());
		assertEquals(0x00102030, jp.cynevex.kwt.KwtAwtConverter.asAwtColor(new KColor(0x00102030, true)).getRGB());
		// null converts to null in both directions and in both packages.
		assertNull(KwtAwtConverter.asAwtColor(null));
		assertNull(KwtAwtConverter.asKwtColor(null));
		assertNull(jp.cynevex.kwt.KwtAwtConverter.asAwtColor(null));
		assertNull(jp.cynevex.kwt.KwtAwtConverter.asKwtColor(null));
	}

	@Test
	void screenSizeAndParentFrame() {
		assertTrue(KToolkit.getScreenSize().width > 0);
		assertEquals(KToolkit.getScreenSize(), jp.cynevex.kwt.KToolkit.getScreenSize());
		Frame frame = new Frame();
		Panel outer = new Panel(), inner = new Panel();
		outer.add(inner);
		frame.add(outer);
		// The lookup climbs through the nested panels to the frame. A frame returns itself, and an
		// unparented panel or null gives null.
		assertSame(frame, KToolkit.getParentFrame(inner));
		assertSame(frame, jp.cynevex.kwt.KToolkit.getParentFrame(frame));
		assertNull(KToolkit.getParentFrame(new Panel()));
		assertNull(jp.cynevex.kwt.KToolkit.getParentFrame(null));
		frame.dispose();
	}
}
