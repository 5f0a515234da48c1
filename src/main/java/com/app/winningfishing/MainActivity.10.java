package com.app.winningfishing;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.adapter.FishRecyclerViewAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Utills;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends AppCompatActivity implements
        View.OnClickListener {

    private Context context;

    private RecyclerView recyclerView;



    private TextView no_catchData;

    private ArrayList<FishModel> fishArrayList=null;


    private ArrayList<String> fishGUIDArrayList = null;



    private FishRecyclerViewAdapter rcAdapter;


    private String StrResponse = "";


    private String TAG = getClass().getName();

    private String endDate = "";

    private String message_giuldlist = "0";
    private int mLoadedItems = 1;

    private int count = 0;
    private String SyncFirstDate="";

     String progress_msg = "Loading...";

    // Stores the downloaded catches locally and refreshes the catch list.
    private class GetCatchAPI extends AsyncTask<String, Void, String> {
        private ProgressDialog mProgressDialog;



        @Override
        protected void onPostExecute(String aa) {

            if (aa.equals("true")) {



                Log.e(TAG,"fishGUIDArrayList 3"+fishGUIDArrayList.size());
                Log.e(TAG,"fishArrayList 3"+fishArrayList.size());
                Log.e(TAG,"count 3"+count);
                // Only store once every GUID has been downloaded; otherwise fetch again.
                if(fishArrayList.size()==fishGUIDArrayList.size()){

                    if (showCatchLitDetails().size() != 0) {
                        if (fishArrayList.size() != 0) {
                            for (int i = 0; i < fishArrayList.size(); i++) {
                                String m_GUID = fishArrayList.get(i).getM_Guid();

                                String InsertQuery = "";
                                InsertQuery = "SELECT * FROM fish_table WHERE M_Guid=" + DatabaseUtils.sqlEscapeString(m_GUID);

                                boolean b = DataBaseHelperCatches.CheckIsDataAlreadyInDBorNot(InsertQuery);
                                if (b) {

                                    UpdateCatchMethod(fishArrayList.get(i), m_GUID);
                                } else {
                                    InsertCatchMethod(fishArrayList.get(i), m_GUID);

                                }
                            }
                        }
                    } else {


                        if (fishArrayList.size() != 0) {
                            for (int i = 0; i < fishArrayList.size(); i++) {
                                String m_GUID = fishArrayList.get(i).getM_Guid();

                                InsertCatchMethod(fishArrayList.get(i), m_GUID);

                            }
                        }
                    }





                    ArrayList<FishModel> list = showCatchLitDetails();

                    fishArrayList.clear();
                    fishArrayList.addAll(list);

                    rcAdapter.refreshadapter(fishArrayList);

                    rcAdapter.notifyDataSetChanged();

                    if (fishArrayList.size() != 0) {



                        Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                        Utills.setLastSyncDatePref(MainActivity.this, SyncFirstDate);

                        recyclerView.setVisibility(View.VISIBLE);
                        no_catchData.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        no_catchData.setVisibility(View.VISIBLE);
                        no_catchData.setText("No catch list item found. Please create the catch items");
                    }
                }else {
                    count++;
                    methodDownloadcatch();

                }



            } else {

                Log.e(TAG,"fishGUIDArrayList 4"+fishGUIDArrayList.size());
                Log.e(TAG,"fishArrayList 4"+fishArrayList.size());
                Log.e(TAG,"count 4"+count);

                ArrayList<FishModel> list = showCatchLitDetails();

                fishArrayList.clear();
                fishArrayList.addAll(list);


                rcAdapter.refreshadapter(fishArrayList);



                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }


            }


            mProgressDialog.dismiss();





        }



    }


    // Downloads the GUIDs of the catches changed since the last sync.
    private class GetCatchIDAPI extends AsyncTask<String, Void, String> {
        private Context context;

        public GetCatchIDAPI(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected String doInBackground(String... strings) {

            endDate = getCurrentUTC();
            Log.e(TAG, "Robin GetCatchIDAPI param_userguid :" + Utills.getUserIDPref(context));
            Log.e(TAG, "Robin GetCatchIDAPI param_startdate :" + Utills.getLastSyncDatePref(MainActivity.this));
            Log.e(TAG, "Robin GetCatchIDAPI param_enddate :" + endDate);
            Log.e(TAG, "Robin GetCatchIDAPI param_blocksize :64");
            Log.e(TAG, "Robin GetCatchIDAPI param_blocknumber :" + mLoadedItems);
            Log.e(TAG, "Robin GetCatchIDAPI param_operation :0");

            SoapObject Request = new SoapObject("http://www.catchservice.example/", "DownloadCatchGuids");

            Request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            Request.addProperty("param_startdate", Utills.getLastSyncDatePref(MainActivity.this));
            Request.addProperty("param_enddate", endDate);
            Request.addProperty("param_blocksize", 64);
            Request.addProperty("param_blocknumber", mLoadedItems);
            Request.addProperty("param_operation", 0);
            try {
                Request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SECRET"));
            } catch (Exception e) {
                e.printStackTrace();
                Request.addProperty("param_signature", "");
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE aht = new HttpTransportSE("http://www.catchservice.example/service.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            try {
                aht.debug = true;
                MarshalDate md = new MarshalDate();
                md.register(envelope);
                aht.call("http://www.catchservice.example/DownloadCatchGuids", envelope);
                Log.e(TAG, "aht requestDump is :" + aht.requestDump);
                Log.e(TAG, "aht responseDump is :" + aht.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, "" + str);
                    StrResponse = str;
                } else {
                    SoapObject Response = (SoapObject) envelope.getResponse();
                    Log.e(TAG, "Response::" + Response.toString());
                    String responseText = Response.getProperty("Result").toString();

                    String sub = responseText.replace("anyType{}", "");

                    StrResponse = sub.toString();

                    Log.e(TAG, "Result" + sub);

                    fishGUIDArrayList.clear();

                    SoapObject responsegridNames = (SoapObject) Response.getProperty("ListOfGuid");

                    ArrayList newlist = new ArrayList(responsegridNames.getPropertyCount());

                    for (int i = 0; i < responsegridNames.getPropertyCount(); i++) {
                        newlist.add(responsegridNames.getProperty(i).toString());


                    }


                    fishGUIDArrayList.addAll(newlist);


                }


            } catch (Exception e) {
                System.out.println("Error" + e);
                StrResponse = "Error" + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String aa) {




            fishArrayList.clear();
            Log.e(TAG, "Robin onPostExecute fishGUIDArrayList" + String.valueOf(fishGUIDArrayList));


            if (fishGUIDArrayList.size()!= 0) {

                methodDownloadcatch();

            } else {

                fishArrayList = showCatchLitDetails();


                rcAdapter.refreshadapter(fishArrayList);


                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");

                    Utills.DisplayToast(MainActivity.this, "No catch list item found. Please create the cacth items");

                }

            }


        }


    }


    // Asks the service how many catches changed since the last sync.
    private class GetCatchCountAPI extends AsyncTask<String, Void, String> {
        private Context context;
        ProgressDialog mProgressDialog;

        public GetCatchCountAPI(Context context) {
            this.context = context;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage(progress_msg);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {

            endDate = getCurrentUTC();
            Log.e(TAG, "Robin GetCatchCountAPI param_userguid :" + Utills.getUserIDPref(context));
            Log.e(TAG, "Robin GetCatchCountAPI param_startdate :" + Utills.getLastSyncDatePref(MainActivity.this));
            Log.e(TAG, "Robin GetCatchCountAPI param_enddate :" + endDate);
            Log.e(TAG, "Robin GetCatchCountAPI param_operation :0");

            SoapObject Request = new SoapObject("http://www.catchservice.example/", "CatchCount");

            Request.addProperty("param_userguid", Utills.getUserIDPref(context));
            Request.addProperty("param_startdate", Utills.getLastSyncDatePref(MainActivity.this));
            Request.addProperty("param_enddate", endDate);
            Request.addProperty("param_operation", 0);
            try {
                Request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SECRET"));
            } catch (Exception e) {
                e.printStackTrace();
                Request.addProperty("param_signature", "");
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE aht = new HttpTransportSE("http://www.catchservice.example/service.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            try {
                aht.debug = true;
                MarshalDate md = new MarshalDate();
                md.register(envelope);
                aht.call("http://www.catchservice.example/CatchCount", envelope);
                System.out.println("aht requestDump is :" + aht.requestDump);
                System.out.println("aht responseDump is :" + aht.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("" + str);
                    StrResponse = str;
                } else {
                    SoapObject Response = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + Response.toString());
                    String responseText = Response.getProperty("Result").toString();

                    String sub = responseText.replace("anyType{}", "");

                    StrResponse = sub.toString();
                    message_giuldlist = sub.toString();



                    System.out.println("Result" + sub);


                }


            } catch (Exception e) {
                System.out.println("Error" + e);
                StrResponse = "Error" + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String aa) {
            if (!aa.equals("0")) {
                new GetCatchIDAPI(MainActivity.this).execute();


            } else {

                Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                Utills.setLastSyncDatePref(MainActivity.this, SyncFirstDate);

                ArrayList<FishModel> list = showCatchLitDetails();

                fishArrayList.clear();
                fishArrayList.addAll(list);


                rcAdapter.refreshadapter(fishArrayList);

                rcAdapter.notifyDataSetChanged();

                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }


            }



            mProgressDialog.dismiss();


        }
    }


}
