/*
 * Builds the pages of a ViewPager from a list of image strings, one page per entry. Each page
 * inflates a layout and fills its image view either by decoding a file on the device or by loading
 * through Glide from a remote base address. The pager calls getCount, instantiateItem and
 * destroyItem. The page view itself is the key object those calls pass around, so isViewFromObject
 * compares by identity.
 */
package com.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import java.util.ArrayList;

/**
 * Full-size pages of the photo list that ViewPagerDetailsAdapter shows: an entry that exists as a
 * local file is decoded at screen size, any other entry is loaded from BASEIMAGE_URL.
 */
public class ViewPagerFullAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is held, not copied, and a null list gives zero pages.
     */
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
        // instantiateItem returns the page view itself, so the pager's key and the view are one
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.user_view_details_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_pager_detail);
        // The entry is first tried as a device path. An entry naming no existing file falls
        // through to the remote load below.
        File imgFile = new File(mImageList.get(position));
        if (imgFile.exists()) {
            // The screen's pixel width and height are passed as the target size for decoding the
            // local file.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            Bitmap bitmap = ViewPagerDetailsAdapter.decodeSampledBitmapFromResource(imgFile.toString(), width, height);
            imageView.setBackground(null);
            imageView.setImageBitmap(ViewPagerDetailsAdapter.imageOreintationValidator(bitmap, imgFile.toString()));
        } else {
            // The entry is appended to BASEIMAGE_URL as it stands. DiskCacheStrategy.ALL has Glide
            // keep both the fetched and the resized image on disk.
            Glide.with(mContext).load(Commonclass.BASEIMAGE_URL + mImageList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        // The page has to be attached to the container here, and destroyItem later removes this
        // same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem returned, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
