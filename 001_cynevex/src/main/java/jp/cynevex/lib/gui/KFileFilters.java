package jp.cynevex.lib.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ファイル選択ダイアログ用のフィルタ
 */
public class KFileFilters {

	/**
	 * 一つの拡張子 (".txt" など) のファイルとフォルダを選ぶフィルタ
	 */
	public static class ExtFileFilter extends FileFilter {
		private final String mExtension;
		private final String mDescription;

		/**
		 * @param extension the extension with its dot, in lower case, such as ".txt"
		 * @param description what the chooser shows for the filter
		 */
		public ExtFileFilter(String extension, String description) {
			mExtension = extension;
			mDescription = description;
		}

		public String getExtension() {
			return mExtension;
		}

		@Override
		public boolean accept(File f) {
			return f.isDirectory() || f.getName().toLowerCase().endsWith(mExtension);
		}

		@Override
		public String getDescription() {
			return mDescription;
		}
	}
}
