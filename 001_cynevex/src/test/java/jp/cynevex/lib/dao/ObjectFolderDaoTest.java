/*
 * Checks that ObjectFolderDao saves a tree and loads the same tree back through each form of
 * output and input: a File, a path string, a stream, an AbstFile and a gzip file. tree builds a
 * sample with escaped characters, line breaks, Japanese text, a node with both text and children,
 * and empty elements. assertSameTree compares two trees node by node, including attribute order.
 * The tests also fix Shift_JIS as the encoding used when none is given, and check that an encoding
 * passed to load overrides the document's declaration.
 */
package jp.cynevex.lib.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jp.cynevex.lib.io.AbstFile;
import jp.cynevex.lib.util.tree.ObjectFolder;

class ObjectFolderDaoTest {
	@TempDir
	Path dir;

	static ObjectFolder tree() {
		ObjectFolder root = new ObjectFolder("root");
		// The value holds a quote, markup characters, a line break and a tab; XMLWriter writes
		// these as entities inside an attribute, so they survive the round trip.
		root.setAttribute("name", "日本語 \"<&>\"\n\tend");
		root.setAttribute("a", "1");
		ObjectFolder text = new ObjectFolder("text");
		// The leading and trailing spaces and the line break must come back unchanged; XMLManager
		// drops white-space text only from nodes that have children.
		text.setText(" 表示 <b> & \n 改行 ");
		ObjectFolder mixed = new ObjectFolder("mixed");
		// This node has both text and children, so XMLWriter adds no indentation inside it, and no
		// layout white space gets into the text.
		mixed.setText("前");
		mixed.addChild(new ObjectFolder("empty"));
		// This node has children but no text; the indentation written around x is only white
		// space, and XMLManager drops it, so the text stays empty.
		ObjectFolder deep = new ObjectFolder("deep");
		deep.addChild(new ObjectFolder("x"));
		mixed.addChild(deep);
		root.addChild(text);
		root.addChild(mixed);
		root.addChild(new ObjectFolder("empty"));
		return root;
	}

	static void assertSameTree(ObjectFolder expected, ObjectFolder actual) {
		assertEquals(expected.getName(), actual.getName());
		assertEquals(expected.getAttributes(), actual.getAttributes());
		// Map equality ignores order, so the key lists are compared as well, to check that
		// attribute order survives.
		assertEquals(String.join(",", expected.getAttributes().keySet()), String.join(",", actual.getAttributes().keySet()));
		assertEquals(expected.getText(), actual.getText());
		assertEquals(expected.getChildren().size(), actual.getChildren().size());
		for (int i = 0; i < expected.getChildren().size(); i++) {
			assertSameTree(expected.getChildren().get(i), actual.getChildren().get(i));
		}
	}

	@Test
	void savesAndLoadsTheSameTree() throws IOException {
		File file = dir.resolve("a.xml").toFile();
		ObjectFolderDao dao = new ObjectFolderDao();
		dao.setOutput(file);
		dao.save(tree());
		byte[] bytes = Files.readAllBytes(file.toPath());
		// With no encoding given, save writes a Shift_JIS declaration and Shift_JIS bytes, which
		// MS932 decodes.
		assertTrue(new String(bytes, "MS932").startsWith("<?xml version='1.0' encoding='Shift_JIS'?>"));
		assertTrue(new String(bytes, "MS932").contains("日本語"));
		dao.setInput(file);
		assertSameTree(tree(), dao.load());

		dao.setOutput(dir.resolve("b.xml").toString());
		dao.save(tree(), "UTF-8");
		dao.setInput(dir.resolve("b.xml").toString());
		assertSameTree(tree(), dao.load());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		dao.setOutput(out);
		dao.save(tree(), "EUC-JP", "EUC-JP");
		dao.setInput(new ByteArrayInputStream(out.toByteArray()));
		assertSameTree(tree(), dao.load());
		AbstFile abst = new AbstFile();
		abst.read(new ByteArrayInputStream(out.toByteArray()), "");
		dao.setInput(abst);
		assertSameTree(tree(), dao.load());
	}

	@Test
	void gzipFileIsWrittenAndFoundOnLoad() throws IOException {
		File file = dir.resolve("a.xml.gz").toFile();
		ObjectFolderDao dao = new ObjectFolderDao();
		// true makes save gzip the file; load is given the same File and must still return the
		// tree.
		dao.setOutput(file, true);
		dao.save(tree());
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(file))) {
			assertTrue(new String(in.readAllBytes(), "MS932").contains("日本語"));
		}
		dao.setInput(file);
		assertSameTree(tree(), dao.load());
	}

	@Test
	void loadUsesTheEncodingGiven() {
		String xml = "<?xml version='1.0' encoding='Shift_JIS'?><root>日本語</root>";
		ObjectFolderDao dao = new ObjectFolderDao();
		// The bytes are UTF-8 although the declaration says Shift_JIS: load("UTF-8") overrides the
		// declaration, while load() follows it and decodes the text wrongly.
		dao.setInput(new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8"))));
		assertEquals("日本語", dao.load("UTF-8").getText());
		dao.setInput(new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8"))));
		assertNotEquals("日本語", dao.load().getText());
	}
}
