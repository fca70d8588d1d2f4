package jp.cynevex.lib.util.xml;

import java.io.PrintStream;
import java.util.Map;

import jp.cynevex.lib.util.tree.ObjectFolder;

/**
 * ObjectFolder の木を XML の要素として書き出す．XMLManager が同じ木に読み戻す．
 */
public class XMLWriter {
	/** 一段ごとの字下げ */
	private static final String INDENT = "\t";

	/**
	 * Writes the folder as one element, its attributes, its text, then its children, and ends the
	 * line. Children are written one level deeper, each on its own line; inside a folder that has
	 * text no line break or indent is added, so the text stays as it is.
	 * @param indent what the element's lines start with
	 */
	public static void write(ObjectFolder folder, String indent, PrintStream ps) {
		element(folder, indent, ps);
		ps.println();
	}

	/**
	 * @param indent null: no line break or indent anywhere in the element
	 */
	private static void element(ObjectFolder folder, String indent, PrintStream ps) {
		if (indent != null) {
			ps.print(indent);
		}
		ps.print("<" + folder.getName());
		for (Map.Entry<String, String> e : folder.getAttributes().entrySet()) {
			ps.print(" " + e.getKey() + "=\"" + escape(e.getValue(), true) + "\"");
		}
		String text = folder.getText() == null ? "" : folder.getText();
		if (text.isEmpty() && folder.getChildren().isEmpty()) {
			ps.print("/>");
			return;
		}
		ps.print(">" + escape(text, false));
		String inner = (indent == null || !text.isEmpty()) ? null : indent + INDENT;
		for (ObjectFolder child : folder.getChildren()) {
			if (inner != null) {
				ps.println();
			}
			element(child, inner, ps);
		}
		if (inner != null && !folder.getChildren().isEmpty()) {
			ps.println();
			ps.print(indent);
		}
		ps.print("</" + folder.getName() + ">");
	}

	/**
	 * @param attribute true: also keeps quotes, tabs and line breaks, which an attribute value
	 *        would otherwise lose
	 */
	private static String escape(String s, boolean attribute) {
		StringBuilder buf = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '\r': buf.append("&#13;"); break;
			case '"': buf.append(attribute ? "&quot;" : "\""); break;
			case '\n': buf.append(attribute ? "&#10;" : "\n"); break;
			case '\t': buf.append(attribute ? "&#9;" : "\t"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
