package com.app.winningfishing;

import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Utills;

import java.io.File;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private FishModel model;
    private String TAG = getClass().getName();
    private String Message = "";
    private String SubDirectoryPath = "";
    private int count_offline = 0;
    private String StrResponseoffline = "false";
    private String imagefile_local = "";
    private String FileUDIDname = "";
    private String strFileName = "";
    private String imagefile_Server = "";

    private class UplaodImage extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;
        private String filename = "";

        UplaodImage(String filename) {
            this.filename = filename;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Upload Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            File sourceFile = new File(filename);
            strFileName = sourceFile.getName();

            SoapObject request = new SoapObject("http://www.catchservice.example/",
                    "UploadMedia");
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT"));
            request.addProperty("param_catchguid", model.getM_Guid());
            request.addProperty("param_filename", FileUDIDname);
            request.addProperty("param_filecontent", encodeImageString(filename));
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://www.catchservice.example/catchservice.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;
                MarshalBase64 mmb = new MarshalBase64();
                mmb.register(envelope);
                androidHttpTransport.call(
                        "http://www.catchservice.example/UploadMedia", envelope);
                System.out.println("aht responseDump is :"
                        + androidHttpTransport.responseDump);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {
                    SoapObject root = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + root.toString());
                    Object effect = root.getProperty("Result");
                    String returnStatus = effect.toString().replace("anyType{}", "");
                    StrResponseoffline = returnStatus.toString();

                    System.out.println("Result" + returnStatus);
                    effect = root.getProperty("Message");
                    Message = effect.toString().replace("anyType{}", "");
                    Log.e(TAG, "Message :" + Message);
                    effect = root.getProperty("SubDirectoryPath");
                    SubDirectoryPath = effect.toString().replace("anyType{}", "");
                    Log.e(TAG, "Message" + SubDirectoryPath);
                }

            } catch (Exception e) {
                System.out.println("Error " + e);
                StrResponseoffline = "Error " + e;
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String unused) {
            mProgressDialog.dismiss();
            imagefile_local = "";
            if (unused.equals("0")) {
                DataBaseHelperCatches.execute(" UPDATE fish_table set Id='" + 9999 + "' where M_Guid=" + DatabaseUtils.sqlEscapeString(String.valueOf(model.getM_Guid())) + " ");
                imagefile_Server = "";
                count_offline++;
                methodUploadcreteOfflinecatch();
            } else {
                DataBaseHelperCatches.execute(" UPDATE fish_table set Id='" + 9999 + "' where M_Guid=" + DatabaseUtils.sqlEscapeString(String.valueOf(model.getM_Guid())) + " ");
                imagefile_Server = "";
                count_offline++;
                methodUploadcreteOfflinecatch();
            }

        }


    }

    private class UplaodImageforCreatedCatch extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;
        private String filename = "";

        public UplaodImageforCreatedCatch(String filename) {
            this.filename = filename;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Uploading Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            File sourceFile = new File(filename);
            strFileName = sourceFile.getName();

            SoapObject request = new SoapObject("http://www.catchservice.example/",
                    "UploadMedia");
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT"));
            request.addProperty("param_catchguid", model.getM_Guid());
            request.addProperty("param_filename", FileUDIDname);
            request.addProperty("param_filecontent", encodeImageString(filename));
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://www.catchservice.example/catchservice.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;
                MarshalBase64 mmb = new MarshalBase64();
                mmb.register(envelope);
                androidHttpTransport.call(
                        "http://www.catchservice.example/UploadMedia", envelope);
                System.out.println("aht responseDump is :"
                        + androidHttpTransport.responseDump);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {
                    SoapObject root = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + root.toString());
                    Object effect = root.getProperty("Result");
                    String returnStatus = effect.toString().replace("anyType{}", "");
                    StrResponseoffline = returnStatus.toString();

                    System.out.println("Result" + returnStatus);
                    effect = root.getProperty("Message");
                    Message = effect.toString().replace("anyType{}", "");
                    System.out.println("Message" + Message);
                    effect = root.getProperty("SubDirectoryPath");
                    SubDirectoryPath = effect.toString().replace("anyType{}", "");
                    System.out.println("Message" + SubDirectoryPath);
                }

            } catch (Exception e) {
                System.out.println("Error " + e);
                StrResponseoffline = "Error " + e;
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String unused) {
            mProgressDialog.dismiss();
            if (unused.equals("0")) {
                imagefile_Server = SubDirectoryPath;
                new UpdateCatch(model).execute();
            } else {
                methodUploadcreteOfflinecatch();
            }

        }


    }

    public class CreateCatch extends AsyncTask<String, String, String> {
        private FishModel model;
        ProgressDialog mProgressDialog;

        public CreateCatch(FishModel model) {
            this.model = model;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Uploading New Catch");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }


    }
}
