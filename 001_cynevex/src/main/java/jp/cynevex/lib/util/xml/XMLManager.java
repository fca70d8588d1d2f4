package jp.cynevex.lib.util.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import jp.cynevex.lib.io.AbstFile;
import jp.cynevex.lib.util.tree.ObjectFolder;

/**
 * XML を読み込み ObjectFolder の木にする．
 */
public class XMLManager {
	private ObjectFolder mTree;

	/**
	 * Parses the file's XML. Of an element that has child elements, text that is only white space
	 * is taken as layout and dropped.
	 * @param file the XML
	 * @param encoding encoding of the bytes; null: the parser reads it from the declaration
	 */
	public void load(AbstFile file, String encoding) {
		InputSource source = new InputSource(new ByteArrayInputStream(file.getData()));
		if (encoding != null) {
			source.setEncoding(encoding);
		}
		Handler handler = new Handler();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(source, handler);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mTree = handler.mRoot;
	}

	/**
	 * @return the root of the tree last loaded
	 */
	public ObjectFolder getTree() {
		return mTree;
	}

	private static class Handler extends DefaultHandler {
		ObjectFolder mRoot;
		Deque<ObjectFolder> mStack = new ArrayDeque<ObjectFolder>();
		Deque<StringBuilder> mTexts = new ArrayDeque<StringBuilder>();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			ObjectFolder folder = new ObjectFolder(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				folder.setAttribute(attributes.getQName(i), attributes.getValue(i));
			}
			if (mStack.isEmpty()) {
				mRoot = folder;
			} else {
				mStack.peek().addChild(folder);
			}
			mStack.push(folder);
			mTexts.push(new StringBuilder());
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			mTexts.peek().append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			ObjectFolder folder = mStack.pop();
			String text = mTexts.pop().toString();
			if (!folder.getChildren().isEmpty() && text.trim().isEmpty()) {
				text = "";
			}
			folder.setText(text);
		}
	}
}
