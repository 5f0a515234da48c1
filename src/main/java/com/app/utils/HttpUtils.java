/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null instead of throwing
 * when the URL, the connection, the status or the decode fails. The String overload only parses
 * the URL and delegates.
 */
package com.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils {

    /* returns null on error */
    public static Bitmap getImage(URL url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Only status 200 is decoded; any other code, such as 404, returns null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return BitmapFactory.decodeStream(connection.getInputStream());
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after decodeStream has finished reading, so the bitmap is complete before the
            // connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /* returns null on error */
    public static Bitmap getImage(String server) {
        try {
            return getImage(new URL(server));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
