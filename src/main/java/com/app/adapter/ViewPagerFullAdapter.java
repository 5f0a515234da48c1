package com.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.utils.Commonclass;
import com.app.winningfishing.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-size pages of the photo list that ViewPagerDetailsAdapter shows: an entry that exists as a
 * local file is decoded at screen size, any other entry is loaded from BASEIMAGE_URL.
 */
public class ViewPagerFullAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> mImageList;

    public ViewPagerFullAdapter(Context context, ArrayList<String> array_images) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mImageList = array_images;
    }

    @Override
    public int getCount() {
        return mImageList != null ? mImageList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.user_view_details_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_pager_detail);
        File imgFile = new File(mImageList.get(position));
        if (imgFile.exists()) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            Bitmap bitmap = ViewPagerDetailsAdapter.decodeSampledBitmapFromResource(imgFile.toString(), width, height);
            imageView.setBackground(null);
            imageView.setImageBitmap(rotateByExif(bitmap, imgFile.toString()));
        } else {
            Glide.with(mContext).load(Commonclass.BASEIMAGE_URL + mImageList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private static Bitmap rotateByExif(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
