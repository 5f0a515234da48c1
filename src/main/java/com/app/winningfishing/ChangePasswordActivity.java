/*
 * Lets the user change their password: on submit, validate() checks the three fields, and only if
 * every check passes does a ChangepasswordRequest task start. The task shows a modal progress
 * dialog, then on a background thread builds an UpdateUser SOAP call. That call carries a user
 * record built from stored preferences and the confirmed password, plus an MD5-based signature.
 * onPostExecute treats the literal reply "true" as success: it stores the new password through
 * Utills.setPasswordPref and closes the screen. Any other reply is shown as a toast. The
 * background thread writes the fields returnDate and StrResponse, which the UI thread later reads
 * through the task result.
 */
package com.app.winningfishing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * SOAP_ACTION_UPDATEUSER is NAMESPACE followed by METHOD_NAME_UPDATEUSER; keep the three in
     * step if the namespace or method name changes.
     */
    private static final String NAMESPACE = "http://www.catchlog.example/";
    private static final String URL = "https://www.catchlog.example/catchlogv2.asmx?WSDL";
    private static final String METHOD_NAME_UPDATEUSER = "UpdateUser";
    private static final String SOAP_ACTION_UPDATEUSER = "http://www.catchlog.example/UpdateUser";

    private EditText edt_Oldpassword, edt_newpassword, edt_confirmpassword;
    /**
     * Set in doInBackground and sent as both LastModified and SubscriptionExpiry; it is null until
     * the first successful parse.
     */
    private Date returnDate = null;
    /**
     * Overwritten only on a normal response or an exception; a SoapFault leaves the value from an
     * earlier run, which starts as "".
     */
    private String StrResponse = "";

    private InterstitialAd mInterstitialAd;

    // MD5 digest of the input as lowercase hex; empty string on failure
    private static String encrypt1(String passToEncr) {
        // Stays null only on the exception path, which returns "" instead, so a non-null string is
        // always returned.
        StringBuffer hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes to bytes
            // that depend on that charset.
            md.update(passToEncr.getBytes());

            byte byteData[] = md.digest();

            //convert the byte to hex format method 1
            StringBuffer sb = new StringBuffer();
            // Adding 0x100 forces three hex digits and substring(1) drops the leading "1", so each
            // byte gives exactly two digits: 0x0a becomes 266, then "10a", then "0a".
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            // This first string is only printed; the value returned comes from the second loop,
            // which yields the same 32 characters for MD5's 16 bytes.
            System.out.println("Digest(in hex format):: " + sb.toString());

            //convert the byte to hex format method 2
            hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                String hex = Integer.toHexString(0xff & byteData[i]);
                // Single-digit results are zero-padded, so 0x0a gives "a", then "0a", keeping
                // every byte at two digits.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            System.out.println("Digest(in hex format):: " + hexString.toString());
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);

        //-------Advertaisement---------------------------------------------------------------------
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(ChangePasswordActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_changepassword));
        // Starts loading the interstitial once per screen creation; nothing here shows it.
        mInterstitialAd.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_chnage);
        setSupportActionBar(toolbar);
        // Only valid after setSupportActionBar, otherwise getSupportActionBar() has no toolbar to
        // return.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        edt_Oldpassword = (EditText) findViewById(R.id.edt_password_change);
        edt_newpassword = (EditText) findViewById(R.id.edt_newpassword_change);
        edt_confirmpassword = (EditText) findViewById(R.id.edt_confirmpassword_change);

        Button btn_submit = (Button) findViewById(R.id.btn_submit_change);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow simply closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_change:
                // A new task is created per valid click because an AsyncTask instance can execute
                // only once.
                if (validate())
                    new ChangepasswordRequest(ChangePasswordActivity.this).execute();
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. For example,
     * old "abcde" with new "abcde" stops at the old-equals-new check, and new "abcdef" with
     * confirm "abcdeg" stops at the final mismatch check. Emptiness is tested without trimming, so
     * a field holding only spaces counts as filled.
     */
    private boolean validate() {
        if (edt_Oldpassword == null || (edt_Oldpassword.length() == 0 || edt_Oldpassword.getText().toString().equals(""))) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Please enter the old password");
            return false;
        } else if (!Utills.isPasswordPref(ChangePasswordActivity.this, edt_Oldpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Old password does not match. Please try again");
            return false;
        } else if (edt_newpassword == null || (edt_newpassword.length() == 0 || edt_newpassword.getText().toString().equals(""))) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Please enter the new password");
            return false;
        } else if (!Commonclass.isValidPassword(edt_newpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "New password should be between 5 to 15 characters long");
            return false;
        } else if (edt_confirmpassword == null || (edt_confirmpassword.length() == 0 || edt_confirmpassword.getText().toString().equals(""))) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Please enter the confirm password");
            return false;
        } else if (!Commonclass.isValidPassword(edt_confirmpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Confirm password should be between 5 to 15 characters long");
            return false;
        } else if (edt_Oldpassword.getText().toString().equals(edt_newpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Old password and new password should not be same. Please use the different password.");
            return false;
        } else if (edt_Oldpassword.getText().toString().equals(edt_confirmpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Old password and confirm password should not be same. Please use the different password.");
            return false;
        } else if (!edt_newpassword.getText().toString().equals(edt_confirmpassword.getText().toString())) {
            Utills.DisplayToast(ChangePasswordActivity.this, "Please enter the both password same");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates no menu, so the toolbar shows only the up arrow.
        return true;
    }

    /**
     * The String parameters are never read; execute() is called with no arguments.
     */
    private class ChangepasswordRequest extends AsyncTask<String, Void, String> {

        private ProgressDialog mProgressDialog;
        private Context context;

        public ChangepasswordRequest(Context context) {
            this.context = context;
            // Built in the constructor, which runs on the UI thread from onClick; non-cancelable,
            // so the back key cannot dismiss it while the call is in flight.
            this.mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Formats the current local time and parses it back, which drops milliseconds:
            // 10:15:30.789 becomes 10:15:30.000. The result of format2.format is discarded.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c.getTime());

            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                returnDate = df2.parse(formattedDate);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format2.format(returnDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // Only GUID, FirstName, EmailAddress and Password come from the app; every other field
            // is a fixed zero, false or empty value.
            SoapObject request_user = new SoapObject(NAMESPACE, "WinningFishingUser");
            request_user.addProperty("Id", 0);
            request_user.addProperty("Title", "");
            request_user.addProperty("ItemOrder", 0);
            request_user.addProperty("LastModified", returnDate);
            request_user.addProperty("IsPublished", false);
            request_user.addProperty("GUID", Utills.getUserIDPref(ChangePasswordActivity.this));
            request_user.addProperty("FirstName", Utills.getUserNamePref(ChangePasswordActivity.this));
            request_user.addProperty("LastName", "");
            request_user.addProperty("EmailAddress", Utills.getEmaillPref(ChangePasswordActivity.this));
            // Sends the confirm field, which validate() has already required to equal the
            // new-password field.
            request_user.addProperty("Password", edt_confirmpassword.getText().toString());
            request_user.addProperty("Language", "");
            request_user.addProperty("Country", "");
            request_user.addProperty("DefaultCatchPrivacy", 0);
            request_user.addProperty("MarketingOptIn", false);
            request_user.addProperty("ThirdPartyMarketingOptIn", false);
            request_user.addProperty("FacebookApiKey", "");
            request_user.addProperty("FacebookSecretKey", "");
            request_user.addProperty("TwitterApiKey", "");
            request_user.addProperty("TwitterSecretKey", "");
            request_user.addProperty("TwitterAccessToken", "");
            request_user.addProperty("TwitterAccessTokenSecret", "");
            request_user.addProperty("SubscriptionType", 0);
            request_user.addProperty("SubscriptionExpiry", returnDate);
            request_user.addProperty("UnitPreferenceWeight", 0);
            request_user.addProperty("UnitPreferenceLength", 0);
            request_user.addProperty("UnitPreferenceDistance", 0);
            request_user.addProperty("UnitPreferenceSpeed", 0);
            request_user.addProperty("UnitPreferenceDepth", 0);
            request_user.addProperty("HomePort", "");
            request_user.addProperty("BoatName", "");
            request_user.addProperty("BoatType", "");
            request_user.addProperty("FavRodType", "");
            request_user.addProperty("FavRodName", "");
            request_user.addProperty("FavRodLengthInMeters", 0);
            request_user.addProperty("FavReelType", "");
            request_user.addProperty("FavReelName", "");
            request_user.addProperty("FavNetDetails", "");
            request_user.addProperty("FavLineType", "");
            request_user.addProperty("FavLineBreakingStrainInKg", 0);
            request_user.addProperty("FavLeaderDetails", "");
            request_user.addProperty("FavFloatDetails", "");
            request_user.addProperty("FavRigDetails", "");
            request_user.addProperty("FavWeightType", "");
            request_user.addProperty("FavWeightInKg", 0);
            request_user.addProperty("FavHookType", "");
            request_user.addProperty("FavHookSize", "");
            request_user.addProperty("FavCommentGear", "");
            request_user.addProperty("FavBaitType", "");
            request_user.addProperty("FavBaitDetails", "");
            request_user.addProperty("FavGroundBaitType", "");
            request_user.addProperty("FavGroundBaitDetails", "");
            request_user.addProperty("FavGroundBaitManufacturer", "");

            SoapObject objInfo = new SoapObject(NAMESPACE, METHOD_NAME_UPDATEUSER);
            // The user record is nested as the single param_user argument of UpdateUser.
            objInfo.addProperty("param_user", request_user);
            try {
                // The signature is the MD5 hex of the stored user ID joined to a fixed suffix.
                // encrypt1 catches its own errors, so this catch only runs if reading the
                // preference throws.
                objInfo.addProperty("signature", encrypt1(Utills.getUserIDPref(ChangePasswordActivity.this) + "SIGNATURE_SALT_PLACEHOLDER"));

            } catch (Exception e) {
                e.printStackTrace();
                objInfo.addProperty("signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {

                // dotNet switches ksoap2 to .NET-style encoding, and debug keeps responseDump
                // available for the print below.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(objInfo);
                androidHttpTransport.debug = true;

                // Registering these marshals lets the Date values in returnDate and any float
                // values be serialized into the envelope.
                new MarshalDate().register(envelope);
                new MarshalFloat().register(envelope);

                androidHttpTransport.call(SOAP_ACTION_UPDATEUSER, envelope);

                System.out.println("aht responseDump is :"
                        + androidHttpTransport.responseDump);
                // A fault is only logged; StrResponse is not updated on this path.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);
                } else {

                    SoapObject body = (SoapObject) envelope.bodyIn;
                    System.out.println("Response::" + body.toString());
                    // The string form of the first response value is what onPostExecute compares
                    // against "true".
                    Object response = envelope.getResponse();
                    StrResponse = response.toString();
                }
            } catch (Exception e) {
                System.out.println("Error" + e);
                StrResponse = "Error in Internet connection";
            }

            return StrResponse;
        }

        @Override
        protected void onPostExecute(String resultRegisterRequest) {
            // Dismissed first so the dialog closes on both the success and the failure path.
            mProgressDialog.dismiss();

            // Only the exact text "true" counts as success; "false", a fault text or "" are shown
            // as a toast instead.
            if (resultRegisterRequest.equals("true")) {
                Utills.DisplayToast(ChangePasswordActivity.this, "Your password has been changed successfully.");
                // Saving the confirmed password makes the next validate() compare the old-password
                // field against this new value.
                Utills.setPasswordPref(ChangePasswordActivity.this, edt_confirmpassword.getText().toString());
                // Closing the screen on success means the form cannot be resubmitted with the
                // stale old password.
                finish();
            } else {
                Utills.DisplayToast(ChangePasswordActivity.this, resultRegisterRequest);
            }
        }
    }

    /**
     * Shows the interstitial as soon as it reports loaded; load failures are ignored.
     */
    class InterstitialAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }

    /**
     * Rebuilds a fresh AdRequest and loads the interstitial again on the same InterstitialAd
     * instance.
     */
    private class ReloadAdRunnable implements Runnable {
        @Override
        public void run() {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
