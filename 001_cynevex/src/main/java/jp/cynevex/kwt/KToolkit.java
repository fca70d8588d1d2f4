/*
 * Helpers that read the screen size and find the frame containing a component.
 */
package jp.cynevex.kwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class KToolkit {
	public static Dimension getScreenSize() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		return new Dimension(d.width, d.height);
	}

	public static Frame getParentFrame(Component host) {
		Frame f = null;
		Component parent = host;
		// The walk starts at host itself, so a Frame that is passed in is returned directly.
		while(parent != null)
		{
			if(parent instanceof Frame) {
				f = (Frame)parent;
				break;
			}
			parent = parent.getParent(); // nullならループが直接終わる
		}
		return f; // なければnull
	}
}
