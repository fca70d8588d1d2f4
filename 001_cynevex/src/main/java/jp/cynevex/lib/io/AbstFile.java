package jp.cynevex.lib.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * メモリ上に保持するファイル
 */
public class AbstFile {
	private byte[] mData = new byte[0];

	public AbstFile() {
	}

	/**
	 * Reads the stream to its end as this file's data, then closes it.
	 * @param is the stream
	 * @param name entry name within the file; a file in memory has only one, so it is not used
	 */
	public void read(InputStream is, String name) {
		try {
			mData = is.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			FileIOUtil.close(is);
		}
	}

	public byte[] getData() {
		return mData;
	}

	/**
	 * @param name entry name within the file; a file in memory has only one, so it is not used
	 * @return a stream whose bytes become this file's data once it is closed
	 */
	public OutputStream openOutputStream(String name) {
		return new ByteArrayOutputStream() {
			@Override
			public void close() {
				mData = toByteArray();
			}
		};
	}

	/**
	 * Writes this file's data to the stream, which stays open.
	 */
	public void write(OutputStream os) throws IOException {
		os.write(mData);
		os.flush();
	}
}
