/*
 * Shows one image sized to the screen, using the path in the "Image" extra. If a file exists at
 * that path, it is decoded at a reduced sample size for the screen and then turned upright using
 * its EXIF orientation. Otherwise the path is appended to Commonclass.BASEIMAGE_URL and Glide
 * loads it at 300×300 with disk caching.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.Commonclass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class FullScreenImageActivity extends Activity {
	TextView btnClose;
	private ImageView imgDisplay;
	/**
	 * Decodes in two passes: the first reads only the dimensions into options without allocating
	 * pixels, and the second decodes at the computed sample size. It returns null if the file
	 * cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String pathName,
                                                         int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        Log.e("inSampleSize", "inSampleSize______________in storage" + options.inSampleSize);


        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }
	/**
	 * Example: a 4000×3000 photo for a 1080×1920 screen gives heightRatio round(3000/1920)=2 and
	 * widthRatio round(4000/1080)=4, so the result is 2 and the decoded size is about 2000×1500.
	 * The decoder rounds non-power-of-two values down to a power of two. An image no larger than
	 * the request in both dimensions keeps 1.
	 */
	public static int calculateInSampleSize(

			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_full);
		imgDisplay = (ImageView) findViewById(R.id.profile_image_pager);
		
		  // The full display size in pixels serves both as the view's layout size and as the
		  // decode target passed to decodeSampledBitmapFromResource.
		  int width = getResources().getDisplayMetrics().widthPixels;
		  int height = getResources().getDisplayMetrics().heightPixels;

		  Log.e("Alex","width : "+width); 
		  LinearLayout.LayoutParams
		  linearParams = new LinearLayout.LayoutParams(width ,
		   height); 
		  imgDisplay.setLayoutParams( linearParams);

		btnClose = (TextView) findViewById(R.id.btnClose);

		String _path = getIntent().getStringExtra("Image");
		
		
		Log.e("FullImage","_path : "+_path);
		
		File file = new File(_path);
		
		
		// A path that exists on the device is decoded locally; any other value is treated as a
		// path on the image server.
		if(file.exists()){
			Bitmap out = decodeSampledBitmapFromResource(file.toString(), width, height);
			
			Bitmap orientBitmap = imageOreintationValidator(out, file.toString());
			
			// setBackground exists only from API 16, hence the NewApi suppression on onCreate.
			imgDisplay.setBackground(null);
			imgDisplay.setImageBitmap(orientBitmap);
		}else{
		
			Glide.with(FullScreenImageActivity.this) //passing context
			.load(Commonclass.BASEIMAGE_URL + _path) //passing your url to load image.
			.override(300, 300) // resizing
			.diskCacheStrategy(DiskCacheStrategy.ALL) // enabling disk cache
			.into(imgDisplay); // to inject in to your imageview.
		}
		
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}//===================================================================================================================
	
	
	/**
	 * Only the 90, 180 and 270 EXIF orientations cause a rotation; normal, flipped or missing tags
	 * return the bitmap unchanged, as does an IOException while reading the EXIF data.
	 */
	private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Returns a new rotated copy drawn with filtering; the source is left as is on success. On
     * OutOfMemoryError the source is recycled and null is returned, so the ImageView gets no
     * image. In that case the method also deletes any file under IMG_ in external storage whose
     * name is the current time formatted as MM-dd-yy-hh-mm-ss.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap Bmp = null;
        try {
            Bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            source.recycle();
            CharSequence timeStamp = DateFormat.format("MM-dd-yy-hh-mm-ss", new Date().getTime());
            String path = Environment.getExternalStorageDirectory() + "/IMG_/" + timeStamp.toString() + ".jpg";
            if (path != null) {
                if (new File(path).exists()) {
                    new File(path).delete();
                }
            }
            e.printStackTrace();
        }
        return Bmp;


    }

}
