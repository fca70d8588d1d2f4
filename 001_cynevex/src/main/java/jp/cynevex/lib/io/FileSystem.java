package jp.cynevex.lib.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * ディスク上のフォルダをファイルの置き場とするファイルシステム
 */
public class FileSystem {
	private final File mRoot;

	/**
	 * @param root the folder that holds the files
	 */
	public FileSystem(File root) {
		mRoot = root;
	}

	/**
	 * @param folder sub folder of the root, or null for the root itself
	 * @param name file name
	 * @return the bytes of the file, or null when there is no such file
	 * @throws IOException when the file cannot be read
	 */
	public byte[] searchNode(String folder, String name) throws IOException {
		File dir = folder == null ? mRoot : new File(mRoot, folder);
		File file = new File(dir, name);
		if (!file.isFile()) {
			return null;
		}
		return Files.readAllBytes(file.toPath());
	}
}
