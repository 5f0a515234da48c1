/*
 * Registers a new user account with a remote SOAP service from a sign-up form. onCreate binds six
 * text fields and the submit button. onClick runs validate, which checks the fields in a fixed
 * order and toasts the first failure; only a full pass starts CreateUserRequest. That background
 * task builds the user record from the form with a fresh GUID, a current timestamp and an expiry
 * 365 days later, signs the GUID with an MD5 hex digest, and calls UploadUser, storing the result
 * code and message in activity fields. onPostExecute reads them: code "0" or "3" opens the login
 * screen, an empty code asks for a retry, and any other code shows the server's message.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SignUpActivity extends AppCompatActivity implements
		View.OnClickListener {
	
	/**
	 * Bound in onCreate; validate reads them on the UI thread, and doInBackground reads their text
	 * on the worker thread.
	 */
	private EditText firstname, lastname, email, email_confirm, password,
			password_confirm;
	/**
	 * Sent as the SOAP action header; it is NAMESPACE followed by METHOD_NAME_CREATEUSER.
	 */
	private static final String SOAP_ACTION_CREATEUSER = "http://www.angler-service.example/UploadUser";
	private static final String METHOD_NAME_CREATEUSER = "UploadUser";
	private static final String NAMESPACE = "http://www.angler-service.example/";

	/**
	 * Endpoint handed to HttpTransportSE for the call.
	 */
	private static final String URL = "https://www.angler-service.example/servicev2.asmx?WSDL";
	/**
	 * Written by doInBackground from getCurrentUTC and then parsed back there to derive the
	 * expiry; stays "" if formatting throws.
	 */
	private String returnDate = "";
	/**
	 * Result code read back by onPostExecute; set to "" on a SOAP fault or any exception, which
	 * the UI treats as "try again".
	 */
	private String StrResponse= "";
	/**
	 * Only replaced when a non-fault response is parsed, so after a fault or exception it keeps
	 * its earlier value.
	 */
	private String Message = "";
	
	private Tracker mTracker = null;
	
	
	
	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, always
	 * 32 characters, or "" if anything throws; callers cannot tell failure from a real digest
	 * except by that empty result.
	 */
	private static String encrypt1(String target) {
	     try {
	        //   Create MessageDigest instance for MD5
	         MessageDigest md = MessageDigest.getInstance("MD5");
	          //Add input bytes to digest
	         md.update(target.getBytes());
	         
	         //Get the hash's bytes
	         byte[] bytes = md.digest();
	         StringBuffer sb = new StringBuffer();
	             
	        for (int i=0; i< bytes.length ;i++)
	        {
	            // Adding 0x100 forces three hex digits so substring(1) keeps two: byte 0x0a gives
	            // 0x10a, "10a", then "0a"; a negative byte such as -13 masks to 243 and yields
	            // "f3".
	            sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
	        }		            
	        System.out.println("Digest(in hex format):: " + sb.toString());  
	           
	            //Get complete hash in hex format  
	          StringBuffer hexString = new StringBuffer();
	    	    	// Builds the same digest a second way; only this copy is returned.
	    	    	for (int i=0;i<bytes.length;i++) {
	    	    		String hex=Integer.toHexString(0xff & bytes[i]);
	    	   	     	// Pads single-digit values, so byte 0x0a gives "a" from toHexString and
	    	   	     	// becomes "0a".
	    	   	     	if(hex.length()==1) hexString.append('0');
	    	   	     		hexString.append(hex);
	    	    	}
	    	 System.out.println("Digest(in hex format):: " + hexString.toString());
	    	return hexString.toString();
	     } catch (Exception e) { return ""; }
	}	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is started before the layout is inflated, so a failure while building
		// the view is also reported.
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_signup);

		// Casts the application object, so this screen only works when the app's Application class
		// is AnalyticsApplication.
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_signup);
		setSupportActionBar(toolbar);

		// setDisplayOptions replaces every display flag with home-as-up alone, so show-home is
		// re-enabled on the next line.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Blank title leaves the toolbar free of the default activity label.
		setTitle("");

		firstname = (EditText) findViewById(R.id.edt_firstname_signup);
		lastname = (EditText) findViewById(R.id.edt_lastname_signup);
		email = (EditText) findViewById(R.id.edt_email_signup);
		email_confirm = (EditText) findViewById(R.id.edt_confirmemail_signup);
		password = (EditText) findViewById(R.id.edt_newpassword_signup);
		password_confirm = (EditText) findViewById(R.id.edt_confirmpassword_signup);

		Button btnSaveSignUp = (Button) findViewById(R.id.btn_signup);

		btnSaveSignUp.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Nothing is inflated, so the options menu is empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar up arrow closes this screen and returns to whatever launched it.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mTracker != null) {
			// The screen is reported under the fully qualified class name.
			mTracker.setScreenName(SignUpActivity.this.getClass().getName());
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_signup) {
			if (validate()) {
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_signup_submit").build());
				// A new task per valid tap; the non-cancelable progress dialog covers the screen
				// while it runs, which blocks a second submission.
				new CreateUserRequest(this).execute();
			}
		} 
	}

	/**
	 * Each field is checked for a missing view, zero length and empty text in that order, and the
	 * first failing rule returns false after its toast; the confirm fields are compared only after
	 * both pass format checks, using exact, case-sensitive equals.
	 */
	private boolean validate() {

		if (firstname == null || firstname.length() == 0
				|| firstname.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the first name");

			return false;
		}
		if (lastname == null || lastname.length() == 0
				|| lastname.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the last name");

			return false;
		}
		if (email == null || email.length() == 0
				|| email.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the email");

			return false;
		}

		if (!Commonclass.emailValidator(email.getText().toString())) {
			Utills.DisplayToast(this, "Please enter the valid email");

			return false;
		}
		if (email_confirm == null || email_confirm.length() == 0
				|| email_confirm.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the confirm email");

			return false;
		}
		if (!Commonclass.emailValidator(email_confirm.getText().toString())) {
			Utills.DisplayToast(this, "Please enter the valid confirm email");

			return false;
		}
		if (!email_confirm.getText().toString()
				.equals(email.getText().toString())) {
			Utills.DisplayToast(this, "Please enter the both email same");

			return false;
		}
		if (password == null || password.length() == 0
				|| password.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the password");

			return false;
		}
		// The length rule itself lives in Commonclass.isValidPassword; this message text is all
		// this class states about it.
		if (!Commonclass.isValidPassword(password.getText().toString())) {
			Utills.DisplayToast(this,
					"Password should be between 5 to 15 characters long");

			return false;
		}
		if (password_confirm == null || password_confirm.length() == 0
				|| password_confirm.getText().toString().equals("")) {
			Utills.DisplayToast(this, "Please enter the confirm password");

			return false;
		}
		if (!Commonclass.isValidPassword(password_confirm.getText().toString())) {
			Utills.DisplayToast(this,
					"Password should be between 5 to 15 characters long");

			return false;
		}
		if (!password.getText().toString().equals(password_confirm.getText().toString())) {
			Utills.DisplayToast(this, "Please enter the both password same");

			return false;
		}

		return true;
	}

	/**
	 * Setting the calendar to UTC does not change the Date instant; only the formatter's
	 * Europe/London zone decides the printed text, which has no zone suffix.
	 */
	public String getCurrentUTC() throws ParseException {

		String LOCAL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

		Date now = new Date();
		final Calendar cal = Calendar.getInstance();
		TimeZone tz = TimeZone.getTimeZone("UTC");
		cal.setTimeZone(tz);
		cal.setTime(now);

		Date date = cal.getTime();

		SimpleDateFormat dt1 = new SimpleDateFormat(LOCAL_FORMAT);
		TimeZone tz1 = TimeZone.getTimeZone("Europe/London");
		dt1.setTimeZone(tz1);
		String d = dt1.format(date);
		System.out.println(d);
		return d;
	}

	/**
	 * The String parameters are ignored; all input comes from the activity's fields, and the
	 * returned string is StrResponse.
	 */
	private class CreateUserRequest extends AsyncTask<String, Void, String> {

		private ProgressDialog mProgressDialog;
		private Context context;

		/**
		 * The dialog is built here, so the task must be created on the UI thread with an Activity
		 * context.
		 */
		public CreateUserRequest(Context context) {
			this.context = context;

			mProgressDialog = new ProgressDialog(context);

			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);

		}

		@Override
		protected void onPreExecute() {

			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				returnDate = getCurrentUTC();
			} catch (ParseException e2) {

				e2.printStackTrace();
			}

			final SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");

			Calendar c = Calendar.getInstance();
			try {
				// Parsing and formatting both use the device's default zone, so the wall-clock
				// text survives the round trip; if parsing fails the calendar keeps the current
				// device time.
				c.setTime(sdf.parse(returnDate));
			} catch (ParseException e2) {

				e2.printStackTrace();
			}

			// Adds 365 days rather than one calendar year, so across a leap day the expiry lands
			// one date earlier.
			c.add(Calendar.DATE, 365); // number of days to add
			final String output = sdf.format(c.getTime());

			// The same GUID identifies the user and is the input to the request signature, so both
			// must come from this one value.
			String GuId = UUID.randomUUID().toString();

			SoapObject request = null;
			// Empty strings, zeros and false fill the profile fields the form does not collect;
			// the numeric codes are passed through as they stand.
			SoapObject client_details = new SoapObject(NAMESPACE,
					"WinningFishingUserV2");
			client_details.addProperty("M_GUID", GuId);
			client_details.addProperty("M_sTitle", "");
			client_details.addProperty("M_sFirstName",
					firstname.getText().toString());
			client_details.addProperty("M_sLastName",
					lastname.getText().toString());
			client_details.addProperty("M_sEmailAddress",
					email.getText().toString());
			client_details.addProperty("M_sPassword", password.getText()
					.toString());
			client_details.addProperty("M_sLanguage", "EN");
			client_details.addProperty("M_sCountry", "");
			// Last-modified uses the formatted current time, while the expiry below uses the
			// shifted output.
			client_details.addProperty("M_CTLastModifiedInUTC", returnDate);
			client_details.addProperty("M_iDefaultCatchPrivacy", -1);
			client_details.addProperty("M_bMarketingOptIn", false);
			client_details.addProperty("M_bThirdPartyMarketingOptIn", false);
			client_details.addProperty("M_sFacebookApiKey", "");
			client_details.addProperty("M_sFacebookSecretKey", "");
			client_details.addProperty("M_sTwitterApiKey", "");
			client_details.addProperty("M_sTwitterSecretKey", "");
			client_details.addProperty("M_sTwitterAccessToken", "");
			client_details.addProperty("M_sTwitterAccessTokenSecret", "");
			client_details.addProperty("M_iSubscriptionType", 20);
			client_details.addProperty("M_CTSubscriptionExpiryInUTC", output);
			client_details.addProperty("M_iUnitPreferenceWeight", 2);
			client_details.addProperty("M_iUnitPreferenceLength", 1);
			client_details.addProperty("M_iUnitPreferenceLengthSmall", 3);
			client_details.addProperty("M_iUnitPreferenceDistance", 2);
			client_details.addProperty("M_iUnitPreferenceSpeed", 1);
			client_details.addProperty("M_iUnitPreferenceDepth", 0);
			client_details.addProperty("M_iUnitPreferenceTemperature", 0);
			client_details.addProperty("M_iUnitPreferencePressure", 0);
			client_details.addProperty("M_sHomePort", "");
			client_details.addProperty("M_sBoatName", "");
			client_details.addProperty("M_sBoatType", "");
			client_details.addProperty("M_sFavouriteRodType", "");
			client_details.addProperty("M_sFavouriteRodName", "");
			client_details.addProperty("M_dFavouriteRodLengthInMeters", 0.00);
			client_details.addProperty("M_sFavouriteReelType", "");
			client_details.addProperty("M_sFavouriteReelName", "");
			client_details.addProperty("M_sFavouriteReelDrag", "");
			client_details.addProperty("M_sFavouriteNetDetails", "");
			client_details.addProperty("M_sFavouriteLineType", "");
			client_details.addProperty("M_dFavouriteLineBreakingStrainInKg",
					0.00);
			client_details.addProperty("M_sFavouriteLeaderDetails", "");
			client_details.addProperty("M_sFavouriteFloatDetails", "");
			client_details.addProperty("M_sFavouriteRigDetails", "");
			client_details.addProperty("M_sFavouriteWeightType", "");
			client_details.addProperty("M_dFavouriteWeightInKg", 0.00);
			client_details.addProperty("M_sFavouriteHookType", "");
			client_details.addProperty("M_sFavouriteHookSize", "");
			client_details.addProperty("M_sFavouriteBaitType", "");
			client_details.addProperty("M_sFavouriteBaitDetails", "");
			client_details.addProperty("M_sFavouriteGroundBaitType", "");
			client_details.addProperty("M_sFavouriteGroundBaitDetails", "");
			client_details.addProperty("M_sFavouriteGroundBaitManufacturer", "");

			request = new SoapObject(NAMESPACE, METHOD_NAME_CREATEUSER);

			request.addProperty("param_user", client_details);
			try {
				// The signature is the MD5 hex of the GUID followed by a fixed salt string;
				// encrypt1 catches its own exceptions and returns "", so this catch does not
				// normally run.
				request.addProperty("param_signature", encrypt1(GuId + "YOUR_SIGNATURE_SALT"));
			} catch (Exception e1) {

				e1.printStackTrace();

				request.addProperty("param_signature", "");
			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			// Makes ksoap2 serialize in the .NET style, qualifying child elements with the
			// namespace.
			envelope.dotNet = true;
			String strresp = null;
			envelope.setOutputSoapObject(request);
			try {
				// Debug mode keeps responseDump filled so the raw reply can be printed below.
				androidHttpTransport.debug = true;

				MarshalDate dateMarshal = new MarshalDate();
				// Since the service might be a .NET service, register the date
				// marshal so we can
				// serialize dates correctly
				dateMarshal.register(envelope);
				// Needed so the double-valued rod, line and weight fields can be serialized.
				MarshalFloat marshallFloat = new MarshalFloat();
				marshallFloat.register(envelope);

				androidHttpTransport.call(SOAP_ACTION_CREATEUSER, envelope);
				System.out.println("aht responseDump is :"
						+ androidHttpTransport.responseDump);

				// A fault leaves StrResponse empty and Message unchanged, so the UI shows "Please
				// try again."
				if (envelope.bodyIn instanceof SoapFault) {

					String str = ((SoapFault) envelope.bodyIn).faultstring;

					Log.i("", str);

					StrResponse = "";

				} else {

					SoapObject result = (SoapObject) envelope.getResponse();

					System.out.println("Response::" + result.toString());
					strresp = result.getProperty("Result").toString();
					// ksoap2 renders an empty element as "anyType{}", so stripping it turns an
					// empty Result into "".
					strresp = strresp.replace("anyType{}", "");
					StrResponse = strresp.toString();
					Log.d("Result", strresp);

					String msg;
                    msg = result.getProperty("Message").toString();
                    msg = msg.replace("anyType{}", "");
                    Message = msg;
                    Log.d("Message", msg);

				}
			} catch (Exception exception) {
				// Any failure, whether network, parse or a missing Result property, also ends as
				// an empty code.
				System.out.println("Error" + exception);

				StrResponse = "";
			}

			return StrResponse;
		}

		@SuppressLint("WrongConstant")
		@Override
		protected void onPostExecute(String result) {

			// Dismissed before any toast or navigation, so the dialog never outlives the task's
			// result.
			mProgressDialog.dismiss();

			// Only these two codes count as success; comparing the literals against result depends
			// on doInBackground never returning null.
			if (result.equals("0") || result.equals("3")) {

				Utills.DisplayToast(SignUpActivity.this,
						"Your signup has been successfully completed.");

				// Stores a fixed early timestamp as the last sync date.
				Utills.setLastSyncDatePref(SignUpActivity.this,
						"1971-01-01T00:00:00");

				Intent intent = new Intent(SignUpActivity.this,
						LoginActivity.class);
				// Clearing the task makes the login screen the new root, so Back does not return
				// to this form.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();

			}

			else if (result.equals("")) {
				Utills.DisplayToast(SignUpActivity.this, "Please try again.");
			} else {
				// Any other code shows the server's Message, which is empty if the service sent
				// none.
				Utills.DisplayToast(SignUpActivity.this, Message);
			}

		}
	}

}
