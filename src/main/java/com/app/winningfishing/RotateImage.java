/*
 * Shows the picture at a given path, lets the user turn it a quarter turn at a time, and hands the
 * working copy's path back to the caller. onCreate decodes the file at its own size, writes it as
 * a JPEG working copy under /sdcard/Demo and displays it. Each Rotate press advances the EXIF
 * orientation tag of that copy, decodes it turned by that tag, and writes the result over the same
 * copy. Save records the copy's path in a static list and returns it as the result; Cancel just
 * closes. imageWidth and imageHeight are shared by the decoding steps and are swapped on every
 * quarter turn.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.fragment.SpeciesFragment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RotateImage extends AppCompatActivity implements View.OnClickListener {
	private boolean bool;
	public static String stringImage;
	/**
	 * imageWidth and imageHeight hold the picture's decoded size, not the screen size; getBitmap
	 * swaps them on each quarter turn.
	 */
	int screenWidth, screenHeight, imageWidth, imageHeight;
	String finalFile;
	/**
	 * Static, so code outside this activity can read the current path; both start as the incoming
	 * path and switch to the /sdcard/Demo copy once createDirectory finds that file.
	 */
	public static String finalFilee, finalFilee2;
	String strPath1, strPath3;

	ImageView dialogImageView;
	LinearLayout linearLayout2;
	RelativeLayout flRoot;
	Button dialogSave, dialogRotate, dialogCancel;
	String Tag = getClass().getSimpleName();
	Bitmap screenshotbitmap, bitmap;
	float fromDegree = 0;
	float toDegree = 90;

	ProgressBar progressBar;
	File imagePath;
	Uri imageUri;
	/**
	 * Gains one path per Save and is not cleared here, so entries pile up across activity
	 * instances.
	 */
	public static ArrayList<String> fetchListImage = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_rotate_image);
		finalFile = getIntent().getStringExtra("imagePath");
		imageUri = Uri.parse(finalFile);

		finalFilee = finalFile;
		finalFilee2 = finalFilee;

		// Order matters here. The size must be known before initialCReateFile scales to it, and
		// views must exist before listeners are set. storeImage must write the copy before
		// createDirectory, which sets strPath3 only if that file already exists; otherwise the
		// first Rotate press would get a null path.
		getWidth_Height();
		getDropboxIMGSize(imageUri);
		initViews();
		registerClickListener();
		initialCReateFile(imageUri.getPath());
		storeImage(bitmap, "myImage.jpg");
		createDirectory(bitmap);
		dialogImageView.setImageBitmap(bitmap);

		Log.e(Tag, "bitmap : " + bitmap);
		Log.e(Tag, "finalFile : " + finalFile);
		Log.e(Tag, "imageUri : " + imageUri);

	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 to /sdcard/Demo/myImage.jpg, creating the folder
	 * first. Returns false on a file or write error and true otherwise.
	 */
	private boolean storeImage(Bitmap imageData, String filename) {
		// get path to external storage (SD card) and create the directory if it doesn't exist
		File sdIconStorageDir = new File("/sdcard/Demo/");
		File imgDirectory = new File(sdIconStorageDir.getAbsolutePath());
		if (!imgDirectory.exists()) {
			imgDirectory.mkdirs();
		}

		FileOutputStream fileOutputStream = null;
		try {
			String filePath2 = imgDirectory.toString() + "/" + "myImage.jpg";

			Log.e(Tag, "filePath is storeImage :" + filePath2);

			fileOutputStream = new FileOutputStream(filePath2);

			BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

			imageData.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			System.gc();
			bos.flush();
			bos.close();

		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return false;
		}

		catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
			return false;
		}

		return true;
	}

	private void initialCReateFile(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		bitmap = BitmapFactory.decodeFile(file, options);

		// The target is the size getDropboxIMGSize read from this same file, so the size stays as
		// it is: a 4000x3000 photo stays 4000x3000.
		bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);

	}

	private void getWidth_Height() {
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		Log.e(Tag, "screenWidth width : " + screenWidth);
		Log.e(Tag, "screenWidth height : " + screenHeight);
	}

	/**
	 * The first pass reads only the bounds. The full decode after it overwrites both values with
	 * the decoded bitmap's own size, so the stored size is what BitmapFactory actually produces.
	 */
	private void getDropboxIMGSize(Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(uri.getPath(), options);
		imageHeight = options.outHeight;
		imageWidth = options.outWidth;
		options.inJustDecodeBounds = false;
		Bitmap b1 = BitmapFactory.decodeFile(uri.getPath(), options);
		imageHeight = b1.getHeight();
		imageWidth = b1.getWidth();
		Log.e(Tag, "bitmap : " + b1);
		Log.e(Tag, "imageWidth : " + imageWidth);
		Log.e(Tag, "imageHeight : " + imageHeight);

	}

	private void registerClickListener() {
		dialogRotate.setOnClickListener(this);
		dialogSave.setOnClickListener(this);
		dialogCancel.setOnClickListener(this);

	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		dialogImageView = (ImageView) findViewById(R.id.dialogimage);
		linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		flRoot = (RelativeLayout) findViewById(R.id.flRoot);
		dialogRotate = (Button) findViewById(R.id.dialogRotate);
		dialogSave = (Button) findViewById(R.id.dialogSave);
		dialogCancel = (Button) findViewById(R.id.dialogCancel);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.dialogRotate: {
				progressBar.setVisibility(View.VISIBLE);
				Log.e(Tag, "onClick strPath3 : " + strPath3);
				Log.e(Tag, "onClick strPath1 : " + strPath1);
				// The turned bitmap is written back over strPath3 by createDirectory, so the next
				// press starts from pixels that are already turned.
				Bitmap bitmap = rotateImage(strPath3);
				createDirectory(bitmap);
				dialogImageView.setImageBitmap(bitmap);
				break;
			}

			case R.id.dialogSave: {
				// Once createDirectory has run, finalFilee is the working copy's path, not the
				// incoming one.
				fetchListImage.add(finalFilee);
				givingBackResult();
				break;
			}

			case R.id.dialogCancel: {

				finish();
				break;
			}

		}

	}

	private void givingBackResult() {

		Intent intent = new Intent();
		intent.putExtra("DATA", finalFilee);
		// ROTATE_SAVED is the result code the caller must check for; the edited file's path is passed in
		// the "DATA" extra.
		setResult(SpeciesFragment.ROTATE_SAVED, intent);

		finish();

	}

	/**
	 * Writes the given bitmap as a JPEG at quality 90 over /sdcard/Demo/myImage.jpg and points
	 * strPath3, finalFilee and finalFilee2 at it. It also hides the progress bar that a Rotate
	 * press shows.
	 */
	private void createDirectory(Bitmap getbmp) {
		File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Demo" + "/myImage.jpg");
		strPath1 = imagePath.getAbsolutePath();
		Log.e(Tag, "strPath1 : " + strPath1);
		File directory = null;

		// if the file doesn't exist, create the output directory
		if (imagePath.exists() == false) {
			directory = new File("/sdcard/Demo/");
			String strPath2 = directory.getAbsolutePath();
			Log.e(Tag, "strPath2 : " + strPath2);
			directory.mkdirs();
		}

		File file = new File(new File("/sdcard/Demo/"), "myImage.jpg");
		if (file.exists()) {
			strPath3 = file.getAbsolutePath();
			Log.e(Tag, "strPath3 : " + strPath3);
			finalFilee = strPath3;
			finalFilee2 = finalFilee;
			Log.e(Tag, "finalFilee : " + finalFilee);
			Uri.parse(finalFilee);

		}

		// write the bitmap to the file
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);

			getbmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			// The progress bar is hidden only after a successful write; if the write throws, it
			// stays visible.
			progressBar.setVisibility(View.GONE);
			System.gc();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Inserts the bitmap into the media store with the title "Title" and returns the string it
	 * gives back, parsed as a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

		String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);

		return Uri.parse(path);
	}

	/**
	 * Steps the file's EXIF orientation one quarter turn further (1 or 0 becomes 6, 6 becomes 3, 3
	 * becomes 8, 8 becomes 1) and then decodes the file turned by that tag. Flipped orientations
	 * are left as they are.
	 */
	public Bitmap rotateImage(String image_path) {
		File imgFile = new File(image_path);
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imgFile.getPath());

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_NORMAL | orientation == ExifInterface.ORIENTATION_UNDEFINED) {
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "3");
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {

				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "8");
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// Saves the changed tag into the file; this is skipped if the EXIF data could not be
			// opened. The bitmap is still decoded either way.
			if (exif != null)
				exif.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap b = getBitmap(image_path);
		dialogImageView.setImageBitmap(b);
		return b;
	}

	@SuppressLint("NewApi")
	private Bitmap getBitmap(final String path) {

		Log.e("inside of", "getBitmap = " + path);
		Bitmap b = null;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			// rotation in degrees derived from the EXIF orientation
			int degrees = 0;

			Matrix matrix = new Matrix();

			ExifInterface exifReader = new ExifInterface(path);
			// Any value other than the four handled cases, including the -1 default for a missing
			// tag, leaves degrees at 0.
			int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
				degrees = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			}

			matrix.postRotate(degrees);

			try {
				// The target size is the image's own decoded size from onCreate, not the screen
				// size; a quarter turn turns it too, so the photo keeps its size press after press.
				if (degrees == 90 || degrees == 270) {
					int width = imageWidth;
					imageWidth = imageHeight;
					imageHeight = width;
				}
				// For example, a 4000x3000 picture tagged 6 gives 90 degrees, so the target
				// becomes 3000x4000.
				b = loadBitmap(path, degrees, imageWidth, imageHeight);
			} catch (OutOfMemoryError e) {
			}
			System.gc();
			return b;
		} catch (Exception e) {
			Log.e("my tag", e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Decodes the file with subsampling, turns it by the given degrees, then scales it down or up
	 * to fit within dstWidth x dstHeight while keeping its aspect.
	 */
	public static Bitmap loadBitmap(String path, int orientation, final int dstWidth, final int dstHeight) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
			BitmapFactory.decodeFile(path, options);
			int outWidth = 0, outHeight = 0;
			// For a quarter turn, the file's bounds are swapped so they can be compared with the
			// already-swapped target. A 4000x3000 file at 90 degrees is checked as 3000x4000.
			if (orientation == 90 || orientation == 270) {
				outWidth = options.outHeight;
				outHeight = options.outWidth;
			} else {
				outWidth = options.outWidth;
				outHeight = options.outHeight;
			}

			if (outWidth > dstWidth || outHeight > dstHeight) {

				// if image size is larger than the required size, find a suitable sample size
				float ratio = Math.max((float) outWidth / dstWidth, (float) outHeight / (float) dstHeight);

				options.inJustDecodeBounds = false;
				// The ratio is cut down to a whole number: 2.5 becomes a sample size of 2.
				// BitmapFactory also rounds the sample size down to a power of two.
				options.inSampleSize = (int) ratio;
				bitmap = BitmapFactory.decodeFile(path, options); // decode the file
			} else {
				bitmap = BitmapFactory.decodeFile(path); // get the bitmap without options
			}

			if (orientation > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(orientation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
						matrix, true);
			}

			int srcWidth = bitmap.getWidth();
			int srcHeight = bitmap.getHeight();

			// rescale to fit the expected dimensions if the size differs
			if (srcWidth != dstWidth || srcHeight != dstHeight) {
				float widthRatio = (float) srcWidth / (float) dstWidth;
				float higthRatio = (float) srcHeight / (float) dstHeight;

				// use the most appropriate
				float ratio = Math.max(widthRatio, higthRatio);
				int desiredWidth = (int) ((float) srcWidth / ratio);
				int desiredHeight = (int) ((float) srcHeight / ratio);

				bitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
			}
		} catch (Exception ignored) {
		}

		return bitmap;
	}
}
