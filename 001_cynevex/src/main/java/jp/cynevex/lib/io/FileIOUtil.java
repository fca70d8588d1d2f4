package jp.cynevex.lib.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * 入出力の補助
 */
public class FileIOUtil {
	/**
	 * Closes the stream, if any, ignoring any error.
	 */
	public static void close(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
		}
	}
}
