package com.app.winningfishing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Utills;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = getClass().getName();

    private Context context;
    private Intent intent;


    Thread thread;

    private String SyncFirstDate = "";


    private String	Message = "";


    //Offline Catch
    private int count_offline = 0;
    private ArrayList<FishModel> fishArrayListOffline = null;
    private FishModel model;

    private String StrResponseoffline = "false";
    private String imagefile_local = "";
    private String FileUDIDname = "";
    private String driverdirectory_image = "";

    private String strFileName = "";
    private String imagefile_Server = "";

    int LOADER_TIME_IN_MILLIS = 18000;


    //magage your catch offline methods start

    private void methodUploadcreteOfflinecatch() {
        if (fishArrayListOffline.size() != 0) {
            if (count_offline < fishArrayListOffline.size()) {

                model = fishArrayListOffline.get(count_offline);

                if (model.getId_assigned() != 10000 && model.getId_assigned() != 10001) {
                    // Existing catch: upload its first image if present, otherwise update it
                    if (!model.getM_sDriveAndDirectoryOrUrl().equals("")) {

                        String allImages = model.getM_sDriveAndDirectoryOrUrl();
                        ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                        if (listImages.size() != 0) {

                            File imgFile = new File(listImages.get(0));

                            if (imgFile.exists()) {

                                UplaodImageforCreatedCatch uploadImage = new UplaodImageforCreatedCatch(imgFile.toString());
                                uploadImage.execute();

                            } else {
                                UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                updateOfflineCatch.execute();
                            }
                        }

                    } else {

                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                        updateOfflineCatch.execute();
                    }

                } else if (model.getId_assigned() == 10000) {
                    // CREATE Offline Catch

                    if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                        if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                            String allImages = fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl();
                            ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                            if (listImages.size() != 0) {

                                if (listImages.size() != 0) {

                                    ArrayList<String> listNewImages = new ArrayList<String>();

                                    for (int i = 0; i < listImages.size(); i++) {
                                        File imgFile = new File(listImages.get(i));
                                        if (imgFile.exists()) {
                                            listNewImages.add(imgFile.toString());
                                        }
                                    }

                                    if (listNewImages.size() != 0) {


                                        imagefile_local = listNewImages.get(0);

                                        CreateCatch cOfflineCatch = new CreateCatch(model);
                                        cOfflineCatch.execute();

                                    } else {
                                        CreateCatch cOfflineCatch = new CreateCatch(model);
                                        cOfflineCatch.execute();
                                    }
                                }

                            }
                        }

                    } else {

                        CreateCatch cOfflineCatch = new CreateCatch(model);
                        cOfflineCatch.execute();
                    }

                } else if (model.getId_assigned() == 10001) {
                    // UPDATE Offline Catch
                    if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {
                        if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                            String allImages = fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl();
                            ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                            if (listImages.size() != 0) {

                                ArrayList<String> listNewImages = new ArrayList<String>();

                                for (int i = 0; i < listImages.size(); i++) {
                                    File imgFile = new File(listImages.get(i));
                                    if (imgFile.exists()) {
                                        listNewImages.add(imgFile.toString());
                                    }
                                }
                                if (listNewImages.size() != 0) {


                                    File imgFile = new File(listNewImages.get(0));
                                    if (imgFile.exists()) {


                                        imagefile_local = imgFile.toString();

                                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                        updateOfflineCatch.execute();

                                    } else {
                                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                        updateOfflineCatch.execute();
                                    }

                                }else {
                                    UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                    updateOfflineCatch.execute();
                                }

                            }
                        }

                    } else {

                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                        updateOfflineCatch.execute();
                    }

                }
            } else {

                count_offline = 0;
                SyncFirstDate = getCurrentUTC();

                GetCatchCountAPI ccaAPI = new GetCatchCountAPI(this);
                ccaAPI.execute();
            }
        }

    }

    //magage your catch offline methods ends



    public String getCurrentUTC(){
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        Date currentLocalTime = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        String currentDateTime = sdf.format(currentLocalTime);

        Log.e(TAG, "currentDateTime : " + currentDateTime);
        return currentDateTime;

    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private class DeleteMediaAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;
        private String filenameURL = "";
        private Context context;

        public DeleteMediaAsyncTask(Context context, String filenameURL)
        {
            this.filenameURL = filenameURL;
            this.context = context;
            mProgressDialog= new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Deleing Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();

        }
        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject("http://www.catchlog.example/", "DeleteMedia");

            request.addProperty("param_userguid",Utills.getUserIDPref(MainActivity.this));

            String signature=encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT");

            request.addProperty("param_signature", signature);
            request.addProperty("param_catchguid", model.getM_Guid());

            request.addProperty("param_filename", filenameURL );

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://www.catchlog.example/servicev2.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope); // serialization

                androidHttpTransport.call("http://www.catchlog.example/DeleteMedia", envelope);

                System.out.println("aht requestDump is :"+androidHttpTransport.requestDump);
                System.out.println("aht responseDump is :"+androidHttpTransport.responseDump);
                if (envelope.bodyIn instanceof SoapFault) {

                    String str_error=((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, ""+str_error);

                    StrResponseoffline=str_error;
                }
                else
                {
                    SoapObject sresponse = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + sresponse.toString());
                    String result = sresponse.getProperty("Result").toString();
                    result =result.replace("anyType{}", "");
                    StrResponseoffline=result.toString();

                    System.out.println("Result" + result);


                    Message=sresponse.getProperty("Message").toString();
                    Message=Message.replace("anyType{}", "");

                    System.out.println("Message"+Message);
                }
            } catch (Exception e) {

                System.out.println("Error "+e);

                StrResponseoffline = "Error " + e;
            }

            return StrResponseoffline;

        }
        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();
            if(result.equals("0"))
            {

                    imagefile_local= "";
                    strFileName= "";
                    FileUDIDname= "";
                    driverdirectory_image= "";

                DataBaseHelperCatches.execute(" UPDATE fish_table set Id='"+9999+"' where M_Guid="+DatabaseUtils.sqlEscapeString(model.getM_Guid())+" ");
                imagefile_Server= "";

                count_offline++;
                methodUploadcreteOfflinecatch();
            }
            else if(result.contains("-"))
            {

            }
        }

    }

    private void showAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Subscription Expired!");
        builder.setMessage("Your Catch Sync limit exceeded, Do you want to increase it now!!");

        builder.setIcon(R.mipmap.ic_launcher);

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String url = "http://www.catchlog.example/upgrade.aspx?guid=" + Utills.getUserIDPref(MainActivity.this);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);



            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        builder.show();
    }
    public void showLoader(String message) {
        final ProgressDialog mProgressDialog;



        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();


        // Dismisses the loader after LOADER_TIME_IN_MILLIS
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(LOADER_TIME_IN_MILLIS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally{
                    mProgressDialog.dismiss();
                }
            }
        };
        thread.start();
    }

    // Filtering start
    public ArrayList<FishModel> getFishArrayListFilteredBySpecies(ArrayList<FishModel> arrayList, String SpeciesName) {

        ArrayList<FishModel> filteredArrayList = new ArrayList<FishModel>();

        SpeciesName = SpeciesName.toLowerCase();
        for (FishModel fishModel : arrayList) {

            if (fishModel.getM_sSpecies().toLowerCase().equals(SpeciesName)) {
                filteredArrayList.add(fishModel);
            }
        }
        return filteredArrayList;
    }

    public ArrayList<FishModel> getFishArrayListFilteredByDate(ArrayList<FishModel> arrayList, String StartDate, String EndDate) {

        ArrayList<FishModel> filteredArrayList = new ArrayList<FishModel>();

        Date CatchesDate;
        Date fromDate;
        Date toDate;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (FishModel fishModel : arrayList) {

            String dateStr = fishModel.getM_CDateAndTimeOfCatchInLocalTime();
            CatchesDate = new Date();
            fromDate = new Date();
            toDate = new Date();

            try {
                CatchesDate = simpleDateFormat.parse(dateStr);
                fromDate = simpleDateFormat.parse(StartDate);
                toDate = simpleDateFormat.parse(EndDate);

            } catch (Exception ex) {
                Log.e(TAG, "Wrong date format");
            }


            if (CatchesDate.compareTo(fromDate) >= 0 && CatchesDate.compareTo(toDate) <= 0) {
                filteredArrayList.add(fishModel);
            }
        }
        return filteredArrayList;
    }
    // Filtering over
}
