package jp.cynevex.lib.kwt;

import java.awt.Color;

public class KwtAwtConverter {
	/**
	 * KColorからjava.awt.Colorクラス への変換を行う。
	 * @param c KColorオブジェクト
	 * @return　変換されたColorクラス
	 */
	public static java.awt.Color asAwtColor(KColor c) {
		if (c == null) return null;

		// Passing true keeps the alpha byte of the packed ARGB value.
		return new java.awt.Color(c.getRGB(), true);
	}

	/**
	 * java.awt.Colorクラス からKColorクラス への変換を行う。
	 * @param c java.awt.Colorクラス
	 * @return　変換されたKColorクラス
	 */
	public static KColor asKwtColor(java.awt.Color c) {
		if (c == null) return null;

		return new KColor(c.getRGB(), true);
	}
}
