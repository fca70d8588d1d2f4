/*
 * One node of a tree: a name fixed when the node is made, attributes in the order their keys were
 * first set (a LinkedHashMap keeps a key's place when its value is replaced), text that starts out
 * empty, and children in the order they were added. XMLManager builds these nodes from XML and
 * XMLWriter writes them back. getAttributes and getChildren return the live collections, so any
 * change made through them changes the node.
 */
package jp.cynevex.lib.util.tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 名前，属性，テキスト，子フォルダを順序どおりに持つ木のノード
 */
public class ObjectFolder {
	private String mName;
	private Map<String, String> mAttributes = new LinkedHashMap<String, String>();
	private String mText = "";
	private List<ObjectFolder> mChildren = new ArrayList<ObjectFolder>();

	public ObjectFolder(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setAttribute(String name, String value) {
		mAttributes.put(name, value);
	}

	/**
	 * @return the attributes, in the order they were set
	 */
	public Map<String, String> getAttributes() {
		return mAttributes;
	}

	public String getText() {
		return mText;
	}

	public void setText(String text) {
		mText = text;
	}

	public void addChild(ObjectFolder child) {
		mChildren.add(child);
	}

	public List<ObjectFolder> getChildren() {
		return mChildren;
	}
}
