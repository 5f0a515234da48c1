/*
 * Extracts ZIP archives onto the file system and empties directories. Every extraction routine
 * first checks each entry path with entryFile, which rejects any entry whose canonical path lands
 * outside the target directory. It then writes the entry bytes in 1024-byte chunks. The overloads
 * differ in how a failure surfaces: the plain stream overload rethrows it as an IOException, the
 * one taking a Context only logs it, and the folder and filename overload returns false.
 */
package com.brinotor.android.nms.core.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
	
	private static final String TAG = FileUtils.class.getSimpleName();

	/**
	 * Canonical paths resolve .. before the comparison. With base /data/app/out, entry ../x gives
	 * /data/app/x, which lacks the prefix /data/app/out/ and throws. The added separator also
	 * keeps /data/app/outside from passing as a child, while the base itself is accepted.
	 */
	private static File entryFile(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry outside of target directory: " + target.getPath());
		}
		return target;
	}

	/**
	 * extract file from input stream to a folder. 
	 */
	public static void extractFile(InputStream is, String destination) throws IOException {
		Log.d(TAG, "Extracting to " + destination);
		File outputDir = new File(destination);
		ZipInputStream zin = null;
		try {
			try {
				zin = new ZipInputStream(is);
				ZipEntry ze = null;
				while ((ze = zin.getNextEntry()) != null) {
					// The parent path is cut at the last separator and created first, so a file
					// entry can arrive before, or without, an entry for its directory.
					File f = entryFile(outputDir, new File(outputDir, ze.getName()));
					String dirstr = f.getAbsolutePath();
					dirstr = dirstr.substring(0, dirstr.lastIndexOf(File.separator));
					File parentDir = new File(dirstr);
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					if (ze.isDirectory()) {
						f.mkdir();
					} else {
						// A file already at the entry path is deleted and then written again from
						// the archive.
						if (f.exists()) {
							f.delete();
						}
						FileOutputStream fout = new FileOutputStream(f);
						BufferedOutputStream bufferOut = new BufferedOutputStream(
								fout, 1024);
						byte[] buffer = new byte[1024];
						int read = 0;
						// read returns -1 at the end of the current entry, so this loop copies
						// exactly one entry's bytes.
						while ((read = zin.read(buffer, 0, 1024)) != -1) {
							bufferOut.write(buffer, 0, read);
						}
						bufferOut.flush();
						bufferOut.close();
					}
				}
			} finally {
				// If the ZipInputStream constructor threw, zin is still null here and this line
				// throws a NullPointerException, which the outer catch logs and passes on.
				zin.close();
			}
		} catch (Exception e) {
			// Every failure is logged and rethrown as an IOException naming the destination,
			// including a path rejected by entryFile; entries written earlier stay on disk.
			Log.e(TAG, "Exception when extracting:" + e.getMessage(), e);
			throw new IOException("Exception when extracting to " + destination, e);
		}
	}

	/**
	 * Extract a file.
	 * 
	 * @param folder folder where source is
	 * @param filename source filename
	 * @return success success result
	 */
	public static boolean extractFile(final String folder,
			final String filename) {
		// folder and filename are joined by plain concatenation, so folder must end with a
		// separator. Entries are written under folder and bounded by baseDir, the archive's
		// parent, and for a bare filename the two are the same directory.
		boolean success = false;
		InputStream gin = null;
		try {
			gin = new FileInputStream(folder+filename);
			final File baseDir = new File(folder + filename).getAbsoluteFile().getParentFile();
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(gin));
			ZipEntry entry;
			byte[] buf = new byte[1024];
	        while ((entry = zis.getNextEntry()) != null) {
	            String zipEntryName = entry.getName();
	            if (entry.isDirectory()) {
	                //Assume directories are stored parents first then children. 
	                File outDir = entryFile(baseDir, new File(folder + zipEntryName));
	                outDir.mkdirs();
	                continue;
	            }
	             //Not a directory then copy content
	            FileOutputStream out = new FileOutputStream(entryFile(baseDir, new File(folder + zipEntryName)));
	            int count;
	            while ((count = zis.read(buf)) != -1){
	                out.write(buf, 0, count);
	            }
	            out.close();
	            zis.closeEntry();
	        }
	        zis.close();
			success = true;
		} catch (IOException e) {
			success = false;
			// Any IOException stops extraction at that entry, including a path rejected by
			// entryFile; files already written are kept.
			Log.d(TAG, "Exception during unzipping "+e);
		} finally {
			if (gin != null) {
				try {
					gin.close();
				} catch (IOException e) {
					Log.e(TAG, "Exception during unzipping ", e);
				}
			}
		}
		return success;
	}
	
	/**
	 * extract file from input stream to a folder. 
	 */
	public static void extractFile(InputStream is, Context appContext, String destination) {
		Log.d(TAG, "Extracting to " + destination);
		File outputDir = new File(destination);
		ZipInputStream zin = null;
		try {
			try {
				zin = new ZipInputStream(is);
				ZipEntry ze = null;
				while ((ze = zin.getNextEntry()) != null) {
					File f = entryFile(outputDir, new File(outputDir, ze.getName()));
					String dirstr = f.getAbsolutePath();
					dirstr = dirstr.substring(0, dirstr.lastIndexOf(File.separator));
					File parentDir = new File(dirstr);
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					if (ze.isDirectory()) {
						f.mkdir();
					} else {
						if (f.exists()) {
							f.delete();
						}
						FileOutputStream fout = new FileOutputStream(f);
						BufferedOutputStream bufferOut = new BufferedOutputStream(
								fout, 1024);
						byte[] buffer = new byte[1024];
						int read = 0;
						while ((read = zin.read(buffer, 0, 1024)) != -1) {
							bufferOut.write(buffer, 0, read);
						}
						bufferOut.flush();
						bufferOut.close();
					}
				}
			} finally {
				zin.close();
			}
		} catch (Exception e) {
			// Failures are only logged and the method returns normally, so callers cannot tell a
			// partial extraction from a full one.
			Log.e(TAG, "Exception when extracting:" + e.getMessage(), e);
		}
	}

	

	/**
	 * if dir doesn't exist returns true. if dir is a file, will return false.
	 * else will remove all content under dir
	 * 
	 * @param dir
	 * @return true if dir cleanup finished
	 */
	public static boolean cleanupDir(final File dir) {
		// Only direct children are deleted. File.delete refuses non-empty directories, so such
		// subfolders remain and are only logged, and the result is still true when some deletions
		// fail.
		if (!dir.exists()) {
			return true;
		}
		if (!dir.isDirectory()) {
			Log.e(TAG, "dir is a file:" + dir.getName());
			// destination dir is a file
			return false;
		}
		final String[] content = dir.list();
		for (int j = 0; j < content.length; j++) {
			final File childFile = new File(dir,
					content[j]);
			try {
				if (!childFile.delete()) {
					Log.e(TAG, "cannot delete:" + content[j]);
				}
			} catch (Exception e) {
				Log.e(TAG, "Exception:" + e.toString() + " while deleting"
						+ content[j]);
			}
		}
		return true;
	}
	
}
