package com.brinotor.android.nms.core.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	/**
	 * Writes the rest of in to dest, creating its folder. in stays open, so a zip stream can go on
	 * to its next entry.
	 */
	public static void copy(InputStream in, File dest) throws IOException {
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is ignored; a failure surfaces as the FileOutputStream error
			// below.
			parent.mkdirs();
		}
		// An existing dest is truncated and overwritten.
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// Only out is closed here; in stays with the caller.
			out.close();
		}
	}

	/**
	 * Closes c if not null, ignoring errors.
	 */
	public static void close(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			// nothing to do
		}
	}
}
