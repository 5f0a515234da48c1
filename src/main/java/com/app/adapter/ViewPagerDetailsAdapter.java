/*
 * Pages through a list of catch images, where each entry is either a local file path or a
 * server-relative name. instantiateItem shows a local file decoded at screen size, rotated by EXIF
 * orientation and scaled to screen width. Otherwise it loads the server image through Glide.
 * Tapping a page opens FullPagerActivity with the whole list and the tapped index. Page views are
 * added to and removed from the container by the pager callbacks.
 */
package com.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.utils.BitmapScaler;
import com.app.utils.Commonclass;
import com.app.winningfishing.FullPagerActivity;
import com.app.winningfishing.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerDetailsAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * The same entry is checked as a file path first and used as a URL suffix only when no such
     * file exists.
     */
    ArrayList<String> mImageList = null;
    String TAG = getClass().getSimpleName();
    /**
     * Overwritten with the current display size on every instantiateItem call.
     */
    private int screenHeight;

    private int screenwidth;

    public ViewPagerDetailsAdapter(Context context, ArrayList<String> array_images) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageList = array_images;
    }

    /**
     * Works like the thumbnail decoder, but here it is called with the screen size as the target.
     */
    public static Bitmap decodeSampledBitmapFromResource(String pathName,
                                                         int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        Log.e("inSampleSize", "inSampleSize______________in storage"
                + options.inSampleSize);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * For example, a 4000x3000 image requested at 1080x1920 gives round(3000/1920)=2 and
     * round(4000/1080)=4, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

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

    /**
     * The list is replaced even when null, and the pager is notified either way.
     */
    public void refreshAdapter(ArrayList<String> array_images) {
        this.mImageList = array_images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImageList != null ? mImageList.size() : 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the item layout's root to be a LinearLayout, which it is because
        // instantiateItem returns that root view.
        return view == ((LinearLayout) object);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.user_view_details_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_pager_detail);
        screenwidth = (mContext.getResources()).getDisplayMetrics().widthPixels;
        screenHeight = (mContext.getResources()).getDisplayMetrics().heightPixels;
        Log.e("Anselm", "screenwidth : " + screenwidth);
        Log.e("Anselm", "screenHeight : " + screenHeight);
        // Local file: decode, fix orientation and scale; otherwise load from the server
        File imgFile = new File(mImageList.get(position));
        // Whether the file exists decides between local decoding and the server load.
        if (imgFile.exists()) {
            Log.e(TAG,"if imgFile.exists()");
            Bitmap bt1 = decodeSampledBitmapFromResource(
                    imgFile.toString(), screenwidth, screenHeight);
            Bitmap bitmap = imageOreintationValidator(bt1,
                    imgFile.toString());
            // Decoded, then rotated, then scaled to the screen width. A null result from rotation
            // reaches the scaler as null.
            Bitmap scaledBit = BitmapScaler.scaleToFitWidth(bitmap,
                    screenwidth);
            imageView.setBackground(null);
            imageView.setImageBitmap(scaledBit);

        } else {
            Log.e(TAG,"else imgFile.exists() tutaj");
            Log.e(TAG,"else imgFile.exists() mImageList.get(position) :"+ mImageList.get(position));
            // The server URL is the base URL followed directly by the list entry.
            Glide.with(mContext).load(Commonclass.BASEIMAGE_URL + mImageList.get(position))
                    .override(300, 300).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        // The tag carries the page index to the click listener.
        itemView.setTag(position);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.i("TAG", "" + position);
                // Shadows the captured position with the value from the view's tag, and both hold
                // the same index.
                int position = (Integer) v.getTag();
                //Set intent
                Intent i = new Intent(mContext, FullPagerActivity.class);

                Bundle b1 = new Bundle();
                // The whole list is sent, and "position" tells FullPagerActivity which entry was
                // tapped.
                b1.putSerializable("user", mImageList);
                b1.putInt("position",position);
                i.putExtras(b1);
                //Start details activity
                mContext.startActivity(i);
            }
        });


        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page root that instantiateItem added to the container.
        container.removeView((LinearLayout) object);
    }

    /**
     * Static so that other code in the package can reuse it. An EXIF read failure returns the
     * bitmap unrotated.
     */
    static Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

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

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns a rotated, filtered copy, or null after recycling the source when memory runs out.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bmcon = null;
        try {
            bmcon = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            // Out of memory: free the source and drop the timestamped temp image if present
            source.recycle();
            // The file name comes from the current time down to the second, so only a file stamped
            // with that exact second is deleted.
            CharSequence mm = android.text.format.DateFormat.format(
                    "MM-dd-yy-hh-mm-ss", new java.util.Date().getTime());
            String strMyImagePath = Environment.getExternalStorageDirectory()
                    + "/IMG_/";
            strMyImagePath = strMyImagePath + mm.toString() + ".jpg";
            if (strMyImagePath != null && new File(strMyImagePath).exists()) {
                new File(strMyImagePath).delete();
            }
            e.printStackTrace();
        }

        return bmcon;
    }

}
