/*
 * Binds a list of fish catch records to RecyclerView rows, each showing a thumbnail, species
 * title, subtitle, converted weight and a reformatted catch time. For the thumbnail,
 * onBindViewHolder first looks for the record's local image files, which it decodes, downsamples
 * and rotates by their EXIF orientation. If none of those files exist, or no local path is stored,
 * it loads a server image through Glide instead. A row tap opens DetailsActivity with the tapped
 * record, but only once a depth unit preference has been saved.
 */
package com.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.app.winningfishing.DetailsActivity;
import com.app.winningfishing.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FishRecyclerViewAdapter extends RecyclerView.Adapter<FishRecyclerViewAdapter.FishListViewHolders> {
    /**
     * Replaced by refreshadapter and read by every bind. getItemCount treats null as an empty
     * list.
     */
    private List<FishModel> itemList;
    private Context context;
    String Tag = getClass().getSimpleName();

    public FishRecyclerViewAdapter(Context context, List<FishModel> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Decodes in two passes. The bounds-only pass fills outWidth and outHeight without allocating
     * pixels, and the second pass decodes using the sample size chosen from them.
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
     * Uses the smaller of the rounded height and width ratios. For example, a 1600x1200 image
     * requested at 300x300 gives round(1200/300)=4 and round(1600/300)=5, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the request on both sides keeps inSampleSize 1 and is decoded at
        // full size.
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
     * A null list keeps the current data, but the RecyclerView is still told to redraw.
     */
    public void refreshadapter(List<FishModel> myArrayList) {
        if (myArrayList != null)
            this.itemList = myArrayList;
        notifyDataSetChanged();
    }

    @Override
    public FishListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list, null);
        return new FishListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(FishListViewHolders holder, final int position) {
        File imgFile;
        Date newDate = null;
        try {


            // The field holds one or more local paths separated by commas. A null value throws
            // here, the catch below handles it, and the image is cleared.
            final String _path = itemList.get(position).getM_sDriveAndDirectoryOrUrl();
            if (!_path.equals("")) {
                Log.e(Tag, "if _path !=empty :" + _path);
                // Something like "a.jpg,b.jpg" yields two entries. A string made only of commas
                // splits to an empty list, which sets nothing on the image view.
                final List<String> myList = new ArrayList<>(Arrays.asList(_path.split(",")));
                if (myList.size() != 0) {
                    Log.e(Tag, "if myList.size() != 0");
                    // Keep only the local paths that still exist on the device
                    ArrayList<String> myAListStringNew = new ArrayList<>();
                    // Paths whose files are gone are dropped, so the first surviving file is the
                    // one shown.
                    for (int i = 0; i < myList.size(); ++i) {
                        imgFile = new File(myList.get(i));
                        if (imgFile.exists()) {
                            myAListStringNew.add(imgFile.toString());
                        }
                    }
                    if (myAListStringNew.size() != 0) {
                        imgFile = new File(myAListStringNew.get(0));
                        Log.e(Tag, "if myAListStringNew.size() != 0" + imgFile);
                        if (imgFile.exists()) {
                            Log.e(Tag, "if imgFile.exists()");
                            // Decodes to roughly 300x300 and then rotates by EXIF. If rotation
                            // runs out of memory, realBitmap is null.
                            Bitmap bt1 = decodeSampledBitmapFromResource(
                                    imgFile.toString(), 300, 300);
                            Bitmap realBitmap = imageOreintationValidator(bt1,
                                    imgFile.toString());
                            holder.user_photo.setBackground(null);
                            holder.user_photo.setImageBitmap(realBitmap);
                        } else {
                            Log.e(Tag, "else imgFile.exists()");
                            context.getResources().getDrawable(R.mipmap.icon);
                            holder.user_photo.setImageDrawable(null);
                        }
                    } else {
                        System.gc();
                        // Used only when none of the stored local files exist. The URL is made
                        // from the base URL, the user id, the record's guid and its associated
                        // file name, each joined by "/".
                        Log.e(Tag, "else myAListStringNew.size() != 0" + Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1());
                        // Glide fetches the server copy off the main thread and displays it,
                        // overridden to 300x300.
                        Glide.with(context).load(Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1()).override(300, 300).into(holder.user_photo);
                        Log.e(this.getClass().getSimpleName(), "image url in home adapter : " + Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1());
                    }
                }

            } else {
                Log.e(Tag, "else _path !=empty :" + _path);
                // An empty associated file name means there is no server image. A null name throws
                // and reaches the catch.
                if (!itemList.get(position).getM_sAssociatedFile1().equals("")) {

                    // These sizes are only logged. A view that has not been laid out yet reports 0
                    // for both.
                    int ivWidth = holder.user_photo.getWidth();
                    int ivHeight = holder.user_photo.getHeight();
                    Log.e(Tag, "ivWidth : " + ivWidth);
                    Log.e(Tag, "ivHeight : " + ivHeight);
                    // Both branches issue the same Glide request with disk caching of all
                    // versions, so connectivity only changes the log text.
                    if (!Commonclass.hasInternetConnection(context)) {
                        Log.e(Tag, "internet not Available: ");
                        Glide.with(context).load(Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1()).override(300, 300).
                                diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.user_photo);
                    } else {
                        Log.e(Tag, "internet Available: ");
                        Log.e(Tag, "image : " + Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1());
                        // Glide fetches off the main thread; no download here sizes the request.
                        Glide.with(context).load(Commonclass.BASEIMAGE_URL + Utills.getUserIDPref(context) + "/" + itemList.get(position).getM_Guid() + "/" + itemList.get(position).getM_sAssociatedFile1()).override(300, 300).
                                diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.user_photo);
                    }
                } else {
                    context.getResources().getDrawable(R.mipmap.icon);
                    holder.user_photo.setImageDrawable(null);
                }
            }


        } catch (Exception e) {
            // Any exception from the image part of the bind lands here and clears the image. The
            // text fields below are still bound.
            Log.e("image issue adapter", e.toString());
            context.getResources().getDrawable(R.mipmap.icon);
            holder.user_photo.setImageDrawable(null);
        }
        // parseInt runs outside the image try, so a count that is not numeric is not caught here.
        // A count of 3 shows "3 " plus the species, while 1 or 0 shows the species alone.
        if (Integer.parseInt(itemList.get(position).getM_iNumberCaught()) > 1) {
            holder.title.setText(itemList.get(position).getM_iNumberCaught()
                    + " " + itemList.get(position).getM_sSpecies());
        } else {
            holder.title.setText(itemList.get(position).getM_sSpecies());
        }
        holder.description.setText(itemList.get(position).getM_sSpeciesSub());
        holder.description.setVisibility(View.VISIBLE);
        // The stored kilogram weight goes through the unit conversion for the saved weight
        // preference, and that preference string is appended as the unit label.
        holder.numberof_fishing .setText((Commonclass.getInstance().Edit_KG_METER_Units((itemList.get(position).getM_dFishWeightInKg()),Utills.getWeightSetiingPref(context)))
                + " "+ Utills.getWeightSetiingPref(context));
        holder.date_txt.setVisibility(View.VISIBLE);

        String input_date = itemList.get(position).getM_CDateAndTimeOfCatchInLocalTime();
        // format1 reads the stored local time, which has no zone. format2 renders day, short month
        // name, year and 24-hour time, using the default locale.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy HH:mm");

        try {
            newDate = format1.parse(input_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A time that does not parse is shown as stored.
        String output_date = newDate != null ? format2.format(newDate) : input_date;
        holder.date_txt.setText(output_date);

    }

    @Override
    public int getItemCount() {
        // Null-safe, so a list that was never set shows no rows.
        return this.itemList != null ? this.itemList.size() : 0;
    }

    /**
     * Downloads and decodes the whole image on the calling thread just to log its width and
     * height. Only an IOException is caught.
     */
    private void getDropboxIMGSize(final String urlString) {
        try {
            Bitmap image = BitmapFactory.decodeStream(new URL(urlString).openConnection().getInputStream());
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            Log.e(Tag, "bitmap : " + image);
            Log.e(Tag, "imageWidth : " + imageWidth);
            Log.e(Tag, "imageHeight : " + imageHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file's EXIF orientation and rotates by 90, 180 or 270 degrees to match. Any other
     * value, or a failure to read EXIF, returns the bitmap unchanged.
     */
    private Bitmap imageOreintationValidator(Bitmap bitmap, String path) {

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
     * Returns a rotated copy with filtering on. When memory runs out, the source is recycled and
     * null is returned.
     */
    private Bitmap rotateImage(Bitmap source, float angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bmcon = null;
        try {
            bmcon = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            // Out of memory: free the source and drop the timestamped temp image if present
            source.recycle();
            // The name comes from the current time down to the second, so only a file named for
            // that exact second is deleted.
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

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Caches the row's five views and handles taps and long presses on the whole row.
     */
    public class FishListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView title;
        public TextView description;
        public TextView numberof_fishing;
        public TextView date_txt;
        public ImageView user_photo;

        public FishListViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            user_photo = (ImageView) itemView.findViewById(R.id.user_photo);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            numberof_fishing = (TextView) itemView.findViewById(R.id.numberoffishing);
            date_txt = (TextView) itemView.findViewById(R.id.fishaverage);
        }

        @Override
        public void onClick(View view) {
            // An empty depth preference blocks the details screen and shows a toast instead.
            if ((Utills.getDepthSetiingPref(context)).equals("")){
                Utills.DisplayToast(context, "Please go to setting and save the units after that you can go for the details catch");
            }else {
                Log.e("array click position", "" + itemList.get(getPosition()));
                Log.e(Tag, "click position" + getPosition());
                Intent i = new Intent(context, DetailsActivity.class);
                Bundle b1 = new Bundle();
                // Passes the tapped record itself, serialized under the "user" key.
                b1.putSerializable("user", itemList.get(getPosition()));
                i.putExtras(b1);
                context.startActivity(i);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
