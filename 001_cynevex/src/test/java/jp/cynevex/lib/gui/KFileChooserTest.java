/*
 * Checks how a file chooser is picked and how both implementations behave, by driving real
 * dialogs. whenShown polls from its own thread for a showing window of a given type and then acts
 * on it in the event thread; answer uses it to press a button of the confirmation JDialog. The
 * factory test covers the default, the system property and the boolean argument. The JFileChooser
 * test covers adding the filter's extension and the prompt before overwriting. The FileDialog test
 * covers which parents are allowed, the order of preparing and then showing, and dispose.
 */
package jp.cynevex.lib.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.cynevex.lib.util.KEnvManager;

class KFileChooserTest {
	@TempDir
	Path dir;

	/** Waits on another thread for a showing window of the type, then acts on it in the event thread. */
	static <T extends Window> void whenShown(Class<T> type, Consumer<T> action) {
		// The watcher needs its own thread because the call under test blocks until its dialog
		// closes.
		new Thread(() -> {
			// 200 polls 50 ms apart give up after about 10 seconds without acting.
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows()) {
					if (type.isInstance(w) && w.isShowing()) {
						// Components are touched only on the event thread, so the action is queued
						// with invokeLater.
						EventQueue.invokeLater(() -> action.accept(type.cast(w)));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}

	/** Presses the index-th button of the confirmation dialog: 0 is OK, 1 is Cancel. */
	static void answer(int index) {
		// The index depends on buttons listing the JButtons depth first, in component order.
		whenShown(JDialog.class, d -> buttons(d, new ArrayList<>()).get(index).doClick());
	}

	/**
	 * Searches depth first; a JButton is itself a Container, so its children are searched too.
	 */
	static List<JButton> buttons(Container c, List<JButton> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton) found.add((JButton) child);
			if (child instanceof Container) buttons((Container) child, found);
		}
		return found;
	}

	@Test
	void factoryFollowsTheSettingAndTheArgument() {
		assertTrue(KFileChooserFactory.create() instanceof KFileChooserImplementedByJFileChooser);
		// false switches the default to FileDialog; the property is cleared in finally so that
		// later checks see the default.
		System.setProperty(KEnvManager.PROPERTY_USE_JFILECHOOSER, "false");
		try {
			assertTrue(KFileChooserFactory.create() instanceof KFileChooserImplementedByFileDialog);
		} finally {
			System.clearProperty(KEnvManager.PROPERTY_USE_JFILECHOOSER);
		}
		assertTrue(KFileChooserFactory.create(true) instanceof KFileChooserImplementedByJFileChooser);
		assertTrue(KFileChooserFactory.create(false) instanceof KFileChooserImplementedByFileDialog);
	}

	@Test
	void jFileChooserAppendsTheExtensionAndAsksBeforeOverwriting() throws IOException {
		KFileChooserImplementedByJFileChooser chooser = new KFileChooserImplementedByJFileChooser();
		List<String> approved = new ArrayList<>();
		chooser.addActionListener(e -> approved.add(e.getActionCommand()));
		chooser.setFileFilter(new KFileFilters.ExtFileFilter(".txt", "Text"));
		// With the .txt filter, a name without .txt gets the extension added when it is approved.
		chooser.setSelectedFile(dir.resolve("a").toFile());
		chooser.approveSelection();
		assertEquals(dir.resolve("a.txt").toFile(), chooser.getSelectedFile());
		// Only a trailing .txt counts: b.txt.bak still gets .txt added, becoming b.txt.bak.txt.
		chooser.setSelectedFile(dir.resolve("b.txt.bak").toFile());
		chooser.approveSelection();
		assertEquals(dir.resolve("b.txt.bak.txt").toFile(), chooser.getSelectedFile());
		assertEquals(2, approved.size());

		dir.resolve("c.txt").toFile().createNewFile();
		// In save mode an existing file brings up a prompt: Cancel (1) fires no approval, and OK
		// (0) fires the third one.
		chooser.setDialogType(KFileChooser.SAVE_DIALOG);
		chooser.setSelectedFile(dir.resolve("c.txt").toFile());
		// answer is started before approveSelection, because approveSelection blocks while the
		// prompt is showing.
		answer(1);
		chooser.approveSelection();
		assertEquals(2, approved.size());
		answer(0);
		chooser.approveSelection();
		assertEquals(List.of(KFileChooser.APPROVE_SELECTION, KFileChooser.APPROVE_SELECTION, KFileChooser.APPROVE_SELECTION), approved);
	}

	@Test
	void fileDialogPreparesThenShowsInGetSelectedFile() throws IOException {
		Frame frame = new Frame();
		// addNotify gives the frame a native peer without showing it.
		frame.addNotify();
		KFileChooserImplementedByFileDialog chooser = new KFileChooserImplementedByFileDialog();
		try {
			// A null parent and a Panel are refused, while a Dialog and a Frame are accepted
			// below. getSelectedFile fails until a show call has prepared the dialog.
			assertThrows(IllegalArgumentException.class, () -> chooser.showOpenDialog(null));
			assertThrows(IllegalArgumentException.class, () -> chooser.showSaveDialog(new Panel()));
			assertThrows(IllegalStateException.class, chooser::getSelectedFile);
			assertThrows(UnsupportedOperationException.class, () -> chooser.setSelectedFile(null));
			assertThrows(UnsupportedOperationException.class, () -> chooser.showDialog(frame, "Go"));

			chooser.setDialogTitle("Open");
			chooser.setFileFilter(new KFileFilters.ExtFileFilter(".txt", "Text"));
			// showOpenDialog only prepares the dialog and returns ERROR_OPTION. The FileDialog,
			// with the title and LOAD mode, appears inside getSelectedFile, which returns the
			// choice with .txt added.
			assertEquals(KFileChooser.ERROR_OPTION, chooser.showOpenDialog(new Dialog(frame)));
			List<Object> shown = new ArrayList<>();
			whenShown(FileDialog.class, d -> {
				shown.add(d.getTitle());
				shown.add(d.getMode());
				d.setDirectory(dir.toString());
				d.setFile("data");
				d.setVisible(false);
			});
			assertEquals(dir.resolve("data.txt").toFile(), chooser.getSelectedFile());
			assertEquals(List.of("Open", FileDialog.LOAD), shown);

			dir.resolve("data.txt").toFile().createNewFile();
			// In save mode, data.txt exists, so a prompt follows the dialog; pressing Cancel makes
			// getSelectedFile return null.
			assertEquals(KFileChooser.ERROR_OPTION, chooser.showSaveDialog(frame));
			whenShown(FileDialog.class, d -> {
				d.setDirectory(dir.toString());
				d.setFile("data");
				// The prompt appears only after the FileDialog is hidden, so its watcher is
				// started first.
				answer(1);
				d.setVisible(false);
			});
			assertNull(chooser.getSelectedFile());

			// After dispose, getSelectedFile fails again, the same as before any show call.
			chooser.dispose();
			assertThrows(IllegalStateException.class, chooser::getSelectedFile);
		} finally {
			frame.dispose();
		}
	}
}
