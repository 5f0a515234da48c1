/*
 * Uploads a Base64-encoded image as a hand-built multipart POST with HTTP Basic credentials on a
 * background thread, then shows a toast saying whether it worked. doInBackground reads six
 * positional strings, writes a three-part form body, and returns true only for a success status.
 * onPostExecute turns that Boolean into one of two messages. Any exception thrown inside the try
 * block is logged and leaves the result false.
 */
package com.app.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Params are the six argument strings, and the Boolean result is the upload outcome handed to
 * onPostExecute.
 */
public class CallWordpressAPI  extends AsyncTask< String, String, Boolean > {


    /**
     * Used only in onPostExecute, which runs on the main thread, to show the toast.
     */
    private Context mContext;

    public CallWordpressAPI(Context mContext ) {
        this.mContext = mContext;

    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(final String... args) {
        // Argument order is fixed: URL, Base64 image, username, password, file name, then
        // description.
        String url = args[0];
        String imageb64 =args[1];
        String username = args[2];
        String password = args[3];
        String imageName= args[4];
        String imageDesc= args[5];

        Boolean status = false;

        try
        {
            byte[] imageBytes;
            String boundary;
            String crlf = "\r\n";
            String twoHyphens = "--";

            // Base64.DEFAULT matches the flag ImageCompressor.execute encodes with, so its output
            // can be passed straight in as args[1].
            imageBytes = Base64.decode(imageb64, Base64.DEFAULT);
            // Upload the image data to the website.
            URL sUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) sUrl.openConnection();
            // NO_WRAP keeps the credentials on one line, because a line break inside the
            // Authorization header would corrupt it.
            String basicAuth =   Base64.encodeToString((username+":"+password).getBytes(), Base64.NO_WRAP);
             urlConnection.setRequestProperty ("Authorization", "Basic "+ basicAuth +"");
            // A random UUID serves as the part separator, so it is very unlikely to occur inside
            // the image bytes.
            boundary = UUID.randomUUID().toString();


            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream request = new DataOutputStream(
                    urlConnection.getOutputStream());

            // Three parts follow: description, the file bytes under the given file name, and
            // alt_text, which repeats the description. Each part opens with --boundary, and the
            // body closes with --boundary--.
            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"description\"" + crlf + crlf);
            request.writeBytes(imageDesc + crlf);
            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""+ imageName+ "\"" + crlf + crlf);
            request.write(imageBytes);
            request.writeBytes(crlf);

            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"alt_text\"" + crlf + crlf);
            request.writeBytes(imageDesc + crlf);
            request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
            request.flush();

            // Reading the response code is what completes the request and waits for the server's
            // reply.
            int respCode = urlConnection.getResponseCode();
            Log.d("TAG", "CallWordpressAPI respCode: "+respCode);
            Log.d("TAG", "CallWordpressAPI getResponseMessage: "+urlConnection.getResponseMessage());
            // Codes 200 through 208 count as success, for example 201 for a created resource;
            // redirects and errors leave status false.
            if(respCode >= 200 && respCode < 209)
            {
                //your file was saved.

                status = true;
            }
        } catch (Exception ex) {
            Log.d("TAG", "CallWordpressAPI Exception: "+ex.getMessage());
        }

        return  status;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        // Runs on the main thread, so showing the toast directly is allowed here.
        if (result){
            Utills.DisplayToast(mContext,"The photo has been uploaded!");
        }else {
            Utills.DisplayToast(mContext,"Error in upload. Please try again.");
        }
    }


}
