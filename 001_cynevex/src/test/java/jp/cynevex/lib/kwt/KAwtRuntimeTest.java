/*
 * Runs the same font and image checks once after each runtime installer, first the
 * jp.cynevex.lib.kwt one and then the jp.cynevex.kwt one. KRuntime.getRuntime() reflects whichever
 * installed last. Fonts are cached by name without regard to case and with a size tolerance,
 * converted to java.awt.Font and back, and measured. Images are loaded through a FileSystem rooted
 * at a temporary directory.
 */
package jp.cynevex.lib.kwt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.cynevex.lib.io.FileSystem;

class KAwtRuntimeTest {
	static final Runnable[] INSTALLS = {KAwtRuntime::install, jp.cynevex.kwt.KAwtRuntime::install};

	@Test
	void fontsAreCachedConvertedAndMeasured() {
		for (Runnable install : INSTALLS) {
			install.run();
			KFont f = KFont.getFont("Dialog", Font.BOLD, 12);
			// Case in the name is ignored, and a size 0.05 off returns the cached instance, while
			// 0.2 off yields a different font.
			assertSame(f, KFont.getFont("dialog", Font.BOLD, 12.05));
			assertNotSame(f, KFont.getFont("Dialog", Font.PLAIN, 12));
			assertNotSame(f, KFont.getFont("Dialog", Font.BOLD, 12.2));
			assertSame(f, KRuntime.getRuntime().getFont(new Font("Dialog", Font.BOLD, 12)));
			assertNull(KRuntime.getRuntime().getFont("no font"));
			assertEquals(12f, KFontUtil.getFontObject(f).getSize2D());
			assertEquals(12f, jp.cynevex.kwt.KFontUtil.getFontObject(f).getSize2D());

			BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			KFontMetrics fm = f.getFontMetrics(img.getGraphics());
			assertTrue(fm.stringWidth("WWWW") > fm.stringWidth("W") * 3);
			// Height may differ from ascent plus descent by up to 3 units, allowing for leading.
			assertEquals(fm.getAscent() + fm.getDescent(), fm.getHeight(), 3);

			KFontMetrics small = KFont.getFont("Dialog", Font.BOLD, 3).getFontMetrics(null);
			KFontMetrics ref = KFont.getFont("Dialog", Font.BOLD, 12).getFontMetrics(null);
			// Metrics scale linearly with size: size 3 measures exactly a quarter of size 12,
			// within 1e-9.
			assertEquals(ref.stringWidth("WWWW") / 4, small.stringWidth("WWWW"), 1e-9);
			assertEquals(ref.getHeight() / 4, small.getHeight(), 1e-9);
		}
	}

	@Test
	void imagesComeFromAFileSystem(@TempDir Path dir) throws IOException {
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("a.png").toFile());
		Files.write(dir.resolve("b.png"), new byte[] {1, 2, 3});
		FileSystem fs = new FileSystem(dir.toFile());
		for (Runnable install : INSTALLS) {
			install.run();
			KImage image = KRuntime.getRuntime().getImage(fs, "a.png");
			assertEquals(7, image.getSize().width);
			assertEquals(5, image.getSize().height);
			// A missing file throws IOException, whereas a file that exists but holds three bytes
			// that are not an image yields null.
			assertThrows(IOException.class, () -> KRuntime.getRuntime().getImage(fs, "none.png"));
			assertNull(KRuntime.getRuntime().getImage(fs, "b.png"));
		}
	}
}
