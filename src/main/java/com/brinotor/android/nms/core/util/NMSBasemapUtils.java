/*
 * Installs and checks basemap data shipped with the app, extracting ZIP assets and a raw resource
 * into folders named by the NMSApplicationPath singleton. The local entryFile check keeps every
 * entry inside its target folder. copyRawProtoPlani fills the plani and basemap folders and
 * reports whether all the files it expects exist. initBasemaps unpacks the basemap asset into the
 * rpd folder, either from scratch or by repairing files that are missing or have the wrong size.
 * unzipBasemaps expands ZIP files already in the basemap folder through extractZipFile.
 */
package com.brinotor.android.nms.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.brinotor.android.nms.R;
import com.brinotor.android.nms.core.NMSApplicationPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NMSBasemapUtils {
	private static final String TAG = NMSBasemapUtils.class.getSimpleName();

	/**
	 * Applies the same canonical prefix test as FileUtils: an entry such as ../a that resolves
	 * outside baseDir raises an IOException, while baseDir and its descendants are returned
	 * unchanged.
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
	
	public static final String planiAssetFile = "basemap/plani.zip";
	public static final String BASEMAP_ASSET = "basemap/basemaps.zip";
	public static final String planiFile = "PL013G08.nv2";
	public static final String protoCkAssets = "nav.ck";
	/**
	 * Extract a ZIP file from assets into the destination folder.
	 * 
	 * @param assetFile assetFile 
	 */
	public static void install(Context appContext, String assetFile, String destination) throws IOException	{
		Log.i(TAG, "Install " + assetFile + " in " + destination);
		InputStream asset = appContext.getResources().getAssets().open(assetFile);
		FileUtils.extractFile(asset, destination);
	}
	
	/**
	 * Copy the proto planiFile from the assets.
	 * If not already existing.
	 */
	public static boolean copyRawProtoPlani(Context context, boolean cleanupMode) throws IOException {
		Log.i(TAG, "copyRawProtoPlani called from thread: "+Thread.currentThread().getId());
		final NMSApplicationPath appPath = NMSApplicationPath.getInstance();
		final File planiDir = new File(appPath.basemap);
		final File protoFile = new File(appPath.plani, protoCkAssets);
		final File dest = new File(appPath.plani, planiFile);
		// The basemap folder must already exist; otherwise this throws before anything is copied.
		if (!planiDir.exists() || !planiDir.isDirectory()) {
			Log.e(TAG, "destination folder doesn't exists:" + planiDir.getName());
			throw new IOException("destination folder doesn't exists:" + planiDir.getName());
		} else {
			final File destFile = new File(planiDir, planiFile);			
			InputStream is = null;
			final Resources res = context.getResources();
			// Outside cleanup mode an existing proto file is kept; otherwise it is rewritten from
			// the raw resource. A failed copy is only logged and shows up later as a false result.
			if (!cleanupMode && protoFile.exists()) {
				//all ok
			} else {
				try {
					is = res.openRawResource(R.raw.nav);
					StreamUtils.copy(is, protoFile);
				} catch (Exception e) {
					Log.e(TAG, "Failed in copy proto from resources:" + e.toString(), e);
				} finally {
					if (is != null) {
						is.close();
					}
				}
			}
			
			// The plani asset is extracted twice, into the plani folder for dest and into the
			// basemap folder for destFile. Each step runs only when its file is missing or cleanup
			// is requested. Extraction errors are only logged inside FileUtils, while failing to
			// open the asset throws.
			if (cleanupMode || !dest.exists()) {
				try {
					is = context.getAssets().open(planiAssetFile);
					FileUtils.extractFile(is, context, new File(appPath.plani).getAbsolutePath());
				} finally {
					if (is != null) is.close();
				}
			}
			
			if (cleanupMode || !destFile.exists()) {
				try {
					is = context.getAssets().open(planiAssetFile);
					FileUtils.extractFile(is, context, planiDir.getAbsolutePath());
				} finally {
					if (is != null) is.close();
				}
			}
						
			// Success rests on file presence alone: true only when the proto file and both copies
			// of planiFile exist.
			if (protoFile.exists() && dest.exists() && destFile.exists()) {
				Log.i(TAG, "copyRawProtoPlani succesfully created files (tid:"+Thread.currentThread().getId()+")");
				return true;
			} else {
				Log.e(TAG, "copyRawProtoPlani error creating files (tid:"+Thread.currentThread().getId()+")");
				return false;
			}
		}
	}
	
	/**
	 * Check that the basemap dir exists.
	 * when create is set if directory doesn't exist, create it, 
	 * else just return the existence result
	 * 
	 * @param create create non existing base maps dir
	 * @return if the basemap dir exists
	 */
	public static boolean checkBasemapDir(final boolean create) {
		// mkdirs also creates missing parents, and exists is checked again because mkdirs can
		// fail.
		File basemapDir = new File(NMSApplicationPath.getInstance().basemap);
		if (basemapDir.exists()) {
			return true;
		} else {
			if (create) {
				basemapDir.mkdirs();
				return basemapDir.exists();
			}
			return false;
		}
	}

	/**
	 * initialize basemap.
	 * 
	 * @param context
	 * @param consistencyCheck true if only check that existing files are
	 *            consistent, so no cleanup the base map directory
	 */
	public static boolean initBasemaps(Context context, boolean consistencyCheck) throws IOException {
		// Becomes true once any file is written, so the result tells whether anything on disk
		// changed.
		boolean filesRefreshed = false;
		final File basemapDir = new File(NMSApplicationPath.getInstance().rpd);
		Log.d(TAG, "initBasemaps - recovery?" + consistencyCheck+ "thread:"+Thread.currentThread().getId());
		// A full install empties the rpd folder first; if that fails, for example because rpd is a
		// file, it aborts with an IOException.
		if (!consistencyCheck) {
			if (!FileUtils.cleanupDir(basemapDir)) {
				throw new IOException("Basemap dir cannot be cleaned up");
			}
		}

		// This checks and creates the basemap folder, a different path from the rpd folder that
		// receives the entries.
		if (!checkBasemapDir(true)) {
			throw new IOException("Basemap dir doesn't exists and cannot be created");
		}
		
		final InputStream is = context.getAssets().open(BASEMAP_ASSET);
		final ZipInputStream zis = new ZipInputStream(is);
		ZipEntry entry;		
		try {
			while ((entry = zis.getNextEntry()) != null) {
				final String zipEntryName = entry.getName();
				final File destination = entryFile(basemapDir, new File(basemapDir, zipEntryName));
				// In check mode a missing file is copied, and a present file must be readable and
				// match entry.getSize or it is recopied. getSize gives -1 when the size is
				// unknown, so such entries are recopied on every check.
				if (consistencyCheck) {
					Log.d(TAG, "Consistency check for " + zipEntryName);
					if (!destination.exists()) {
						// recover missing content
						Log.d(TAG, "Recovering missing file " + zipEntryName);
						StreamUtils.copy(zis, destination);
						filesRefreshed = true;
					} else {
						// check file content consistency
						if (!destination.canRead()) {
							throw new IOException("Cannot read" + destination.getAbsolutePath());
						} else if (destination.length() != entry.getSize()) {
							// the basemap element has an incorrect size
							Log.d(TAG, "Recovering corrupted file " + zipEntryName);
							StreamUtils.copy(zis, destination);
							filesRefreshed = true;
						}
					}
				} else {
					Log.d(TAG, "Extracting basemap file to " + destination.getAbsolutePath());
					StreamUtils.copy(zis, destination);
					filesRefreshed = true;
				}
			}
		} finally {
			// The ZIP stream is closed in every case, including when an unreadable file throws.
			StreamUtils.close(zis);
		}
		return filesRefreshed;
	}

	/**
	 * unzip basemaps needed files.
	 */
	public static void unzipBasemaps() {
		final File baseDir = new File(NMSApplicationPath.getInstance().basemap);
		final String[] files = baseDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".zip");
			}
		});
		// The basemap path is joined to each file name by concatenation, so it must end with a
		// separator; a missing archive is logged and the loop moves to the next one.
		for (String filename : files) {
			FileInputStream fin;
			try {
				fin = new FileInputStream(NMSApplicationPath.getInstance().basemap+filename);
				final ZipInputStream zin = new ZipInputStream(fin);
				if (!NMSBasemapUtils.extractZipFile(zin, NMSApplicationPath.getInstance().basemap)) {
					Log.e(TAG, "Error extracting basemap file:" + filename);
				} else {
					Log.i(TAG, "Extracted basemap file:" + filename);
				}
			} catch (FileNotFoundException e) {
				Log.e(TAG, "Error extracting basemap file:" + filename);
			}
		}

	}
	
	/**
	 * Extract the entries of a ZIP to a specified directory.
	 * 
	 * @param zip
	 *            Contents of the ZIP to extract
	 * @param directory
	 *            Extraction directory, where extraction should take place.
	 * @return true if the zip has been successfully extracted.
	 */
	public static boolean extractZipFile(final ZipInputStream zip, String directory) {
		// A null stream, or a null or empty directory, skips extraction and still returns true.
		if(zip != null && directory != null && !directory.isEmpty()) {
			ZipEntry entry = null;
			try {
				// Any failure stops at that entry and returns false, including an entry that
				// resolves outside the directory; earlier entries stay written and the stream is
				// closed either way.
				while ((entry = zip.getNextEntry()) != null) {
					final String zipEntryName = entry.getName();
					
					final File destination = entryFile(new File(directory), new File(directory, zipEntryName));
					Log.d(TAG, "Extracting basemap file to " + destination.getAbsolutePath());
					StreamUtils.copy(zip, destination);
				}
			} catch(Exception e) {
	            Log.e("TAG", "Error extracting " + entry + ": " + e.getMessage());
				return false;
			} finally {
				StreamUtils.close(zip);
			}
		}
		return true;
	}

}
