/*
 * Signs a user in through a SOAP web service and sends password-reset requests, running both calls
 * off the main thread. The login button checks the email and password fields, then GetUserRequest
 * sends the email with an MD5 signature, compares the stored password the server returns with the
 * typed one, and on a match saves the user's id, names, credentials and sync dates before opening
 * the terms screen or the main screen. The forgot-password link opens a dialog whose email goes to
 * ForgotRequest. Both tasks write their outcome code into the shared StrResponse field, which
 * their onPostExecute methods then read.
 */
package com.app.winningfishing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.database.DataBaseHelperSpeciesCopy;
import com.app.database.DatabasehelperSpeciesnew;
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

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginActivity extends AppCompatActivity  implements View.OnClickListener{
	private EditText email,password;
	private TextView rememberme;
	private String TAG=getClass().getName();

	private static final String URL="https://www.catchlog.example/anglerv2.asmx?WSDL";
	private static final String NAMESPACE="http://www.catchlog.example/";
	private static final String METHOD_NAME_LOGIN="DownloadUser";
	private static final String METHOD_NAME_FORGOT="ResetPassword";
	private static final String SOAP_ACTION_LOGIN="http://www.catchlog.example/DownloadUser";
	private static final String SOAP_ACTION_FORGOT="http://www.catchlog.example/ResetPassword";
	/**
	 * Outcome code of the latest SOAP call, shared by both tasks: "0" means the login user was
	 * found, "5" means the reset was accepted, "11" is set locally when the passwords differ, and
	 * "" marks a SOAP fault or any exception.
	 */
	private String StrResponse="";
	/**
	 * User id from the last matching login, written on the background thread and saved to
	 * preferences in GetUserRequest.onPostExecute.
	 */
	private String M_GUID="";

	/**
	 * Server message text from the last response, also written to the debug log.
	 */
	private String Message="";

	/**
	 * Returns the lowercase hex MD5 digest of txt, hashed with the platform default charset,
	 * giving 32 characters, or "" if any exception is thrown.
	 */
	private static String encrypt1(String txt) {
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(txt.getBytes());
			byte[] bs = m.digest();
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < bs.length; i++) {
				// Adding 0x100 forces three hex digits, so dropping the first keeps a leading
				// zero: byte 0x0a gives "10a", which becomes "0a"; this result is only printed.
				s.append(Integer.toString((bs[i] & 0xff) + 0x100, 16).substring(1));
			}
			System.out.println("Digest(in hex format):: " + s.toString());
			// convert the byte to hex format method 2
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < bs.length; i++) {
				String hex = Integer.toHexString(0xff & bs[i]);
				// toHexString drops leading zeros, so single digits are padded: byte 0x0a gives
				// "a", which is appended as "0a", the same as the first loop.
				if (hex.length() == 1)
					hexString.append('0');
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
		// Crash reporting is started before the layout is inflated, so failures during setup are
		// also captured.
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_login);
		// The cast needs the application class to be AnalyticsApplication; any other class throws
		// ClassCastException here.
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

		Commonclass.createInstance(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_login);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(null);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		toolbar.setTitle("");

		email=(EditText)findViewById(R.id.edt_email_login);
		password=(EditText)findViewById(R.id.edt_password_login);
		rememberme=(TextView)findViewById(R.id.remember_me);
		rememberme.setOnClickListener(this);
		// The remember-me text still gets a listener but stays hidden, so users cannot tap it.
		rememberme.setVisibility(View.INVISIBLE);
		Commonclass.createInstance(this);
		// The species, catches and species-copy databases are opened when the login screen is
		// created, each under its own file name.
		new DatabasehelperSpeciesnew(getApplicationContext());
		DataBaseHelperSpecies.getInstance(this,"species_db.db");
		DataBaseHelperCatches.getInstance(this, "WININGFISHING_DB_NEW");
		DataBaseHelperSpeciesCopy.getInstance(this,"species_db_copy.db");


		Log.d("Application Id : ","com.app.winning_fishing");
		TextView textView = (TextView)findViewById(R.id.forgot_password);
		textView.setOnClickListener(this);

		TextView signupText = (TextView) findViewById(R.id.login_signup);
		SpannableString ss = new SpannableString("Don't have an account yet? Sign Up");
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				Intent intent = new Intent(LoginActivity.this,SignUpActivity.class);
				startActivity(intent);
			}
		};
		// Offsets 27 to 34 (end exclusive) cover exactly "Sign Up", the last 7 characters of the
		// 34-character text.
		ss.setSpan(clickableSpan, 27, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		signupText.setText(ss);
		// Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
		signupText.setMovementMethod(LinkMovementMethod.getInstance());

		Button btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

	}

	private Tracker mTracker=null;
	@Override
	protected void onResume() {
		super.onResume();
		// The tracker may be null if onResume runs before onCreate has assigned it.
		if(mTracker!=null){
			mTracker.setScreenName(getClass().getName());
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			if(validate()){
				// The event is sent only after validation passes, so rejected attempts are not
				// counted.
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_login").build());
				new GetUserRequest(LoginActivity.this).execute();
			}

			break;
		case R.id.forgot_password:

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Forgot Password!");
				builder.setCancelable(false);
				final EditText input = new EditText(this);
				input.setHint("Enter email");
				// Email keyboard without suggestions, so autocorrect does not change the address.
				input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				input.setPadding(20,10,10,10);
				input.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// Shows the soft keyboard at once, because the dialog's field would not open it by
				// itself.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
				builder.setView(input);
				// Set up the buttons
				builder.setPositiveButton("SEND", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The reset request starts only for a non-empty, well-formed address;
						// otherwise validateEmail shows a toast.
						if(validateEmail(input)) {
							InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							im.hideSoftInputFromWindow(input.getWindowToken(), 0);
							new ForgotRequest(LoginActivity.this,input.getText().toString()).execute();
							dialog.cancel();
						}
					}
				});
				builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						im.hideSoftInputFromWindow(input.getWindowToken(), 0);
						dialog.cancel();
					}
				});

				builder.create().show();
				break;
		case R.id.remember_me:
			// The remember-me tap only records an analytics event.
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_remember").build());
			break;
		}
	}
	private boolean validateEmail(EditText editText) {

		// Rejects a null or empty field first, then checks the format with
		// Commonclass.emailValidator, showing a toast that matches whichever check failed.
		if(editText!=null&&editText.length()!=0&&!editText.getText().toString().equals("")){
			if (!Commonclass.emailValidator(editText.getText().toString())) {
				Utills.DisplayToast(LoginActivity.this,"Please enter the valid email");
				return false;
			}  else {
				return true;
			}
		}else{
			Utills.DisplayToast(LoginActivity.this,"Please enter the email");
			return false;
		}
	}
	private boolean validate() {

		// Checks run in order (email present, email format, password present) and stop at the
		// first failure with its own toast, so only one message ever shows.
		if(email!=null&&email.length()!=0&&!email.getText().toString().equals("")){
			if (!Commonclass.emailValidator(email.getText().toString())) {
				Utills.DisplayToast(LoginActivity.this,"Please enter the valid email");
				return false;
			} else if(password!=null&&password.length()!=0&&!password.getText().toString().equals("")) {
				return true;
			}else{
				Utills.DisplayToast(LoginActivity.this,"Please enter the password");
				return false;
			}
		}else{
			Utills.DisplayToast(LoginActivity.this,"Please enter the email");
			return false;
		}

	}

	/**
	 * The Calendar steps leave the instant unchanged; the formatter then writes the current time
	 * in Europe/London local time, in the pattern yyyy-MM-dd'T'HH:mm:ss with no zone suffix.
	 */
	public String getCurrentUTC() {
		Date currentTime = new Date();

		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		cal.setTime(currentTime);
		currentTime = cal.getTime();
		SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// formatted in London time, which the server expects
		dateFormatLocal.setTimeZone(TimeZone.getTimeZone("Europe/London"));
		String strCurrentTime = dateFormatLocal.format(currentTime);
		System.out.println(strCurrentTime);
		return  strCurrentTime;
	}

	/**
	 * Sends a password-reset request for one email address while a non-cancelable progress dialog
	 * is showing, then reports the outcome in a toast.
	 */
	private class ForgotRequest extends AsyncTask<String, Void, String> {
		private Context context;
		private  ProgressDialog mProgressDialog;
		private String email="";
		public ForgotRequest(LoginActivity a,String email) {

			context=a;
			this.email=email;
			mProgressDialog = new ProgressDialog(a);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_FORGOT);
			request.addProperty("param_emailaddress",email);
			try {
				// The signature is the MD5 hex of the email followed by a fixed salt string; if
				// building it throws, an empty signature is sent.
				request.addProperty("param_signature",encrypt1(email+"YOUR_SIGNATURE_SALT"));
			} catch (Exception e) {
				e.printStackTrace();
				request.addProperty("param_signature","");
			}


			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			HttpTransportSE transportSE = new HttpTransportSE(URL);

			// dotNet mode serializes the request in the form an ASP.NET web service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			try {
				transportSE.debug=true;
				transportSE.call(SOAP_ACTION_FORGOT, envelope);
				System.out.println("aht requestDump is :"+transportSE.requestDump);
				System.out.println("aht responseDump is :"+transportSE.responseDump);
				// A SOAP fault is not thrown by call, so it is checked here and turned into an
				// empty code.
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					Log.i("", str);
					StrResponse="";
				}else{
					SoapObject result = (SoapObject)envelope.getResponse();
					System.out.println("Response::"+ result.toString());
					// ksoap2 renders an empty element as "anyType{}", so removing it turns empty
					// fields into "".
					String strresp=result.getProperty("Result").toString().replace("anyType{}","");
					StrResponse=strresp.toString();
					Log.d("Result",strresp);
					String strmessage=result.getProperty("Message").toString().replace("anyType{}","");
					Message=strmessage;
					Log.d("Message",strmessage);
				}
			} catch (Exception e) {
				System.out.println("Error"+e);
				StrResponse="";
			}
			return StrResponse;

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// Only code "5" counts as a sent reset; any other code, including the "" set on
			// faults, shows the error toast.
			if(StrResponse.equals("5")){

				String last_date;
				try {
					// Inside this task the call resolves to the inner getCurrentUTC, which
					// declares ParseException, so the try is needed and a failure stores an empty
					// date.
					last_date=getCurrentUTC();
				} catch (ParseException e) {
					e.printStackTrace();
					last_date="";
				}
				Utills.setLastSyncDatePref(LoginActivity.this, last_date);

				Utills.DisplayToast(LoginActivity.this,"Your passsword has been sent in your email.");
			}else{
				Utills.DisplayToast(LoginActivity.this,"Error in email. Please try again");
			}




		}
		/**
		 * Same pattern as the activity's getCurrentUTC, but the formatter keeps the device's
		 * default time zone, so the text is in local time, not London time.
		 */
		public String getCurrentUTC() throws ParseException {
			SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date currentTime = new Date();

			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));
			cal.setTime(currentTime);
			currentTime = cal.getTime();
			String strCurrentTime = dateFormatLocal.format(currentTime);
			System.out.println(strCurrentTime);
			return  strCurrentTime;
		}

	}

	private class GetUserRequest extends AsyncTask<String, Void, String> {
		private Context context;
		private  ProgressDialog mProgressDialog;
		public GetUserRequest(LoginActivity a) {

			context=a;
			mProgressDialog = new ProgressDialog(a);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			// The typed email is read straight from the activity's field, so this task relies on
			// that view still holding the value it had when the task started.
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_LOGIN);
			request.addProperty("param_emailaddress",email.getText().toString());
			try {
				request.addProperty("param_signature",encrypt1(email.getText().toString()+"YOUR_SIGNATURE_SALT"));
			} catch (Exception e) {
				e.printStackTrace();
				request.addProperty("param_signature","");
			}
		

	
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			HttpTransportSE transportSE = new HttpTransportSE(URL);
		
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			try {
				transportSE.debug=true;
				transportSE.call(SOAP_ACTION_LOGIN, envelope);
				System.out.println("aht requestDump is :"+transportSE.requestDump);
				if (envelope.bodyIn instanceof SoapFault) {
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					Log.i("", str);
					StrResponse="";
				}else{
					SoapObject result = (SoapObject)envelope.getResponse();
		
					String strresp=result.getProperty("Result").toString().replace("anyType{}","");
					StrResponse=strresp.toString();
					Log.d("Result",strresp);
					String strmessage=result.getProperty("Message").toString().replace("anyType{}","");
					Message=strmessage;
					Log.d("Message",strmessage);
					// Only code "0" carries a UserResult object, whose stored password is checked
					// before any other user field is used.
					if(StrResponse.equals("0")){
							SoapObject soapObject=(SoapObject)result.getProperty("UserResult");
							String sPassword=soapObject.getProperty("M_sPassword").toString().replace("anyType{}","");
							// A match takes the GUID and saves the non-empty first and last names;
							// a mismatch replaces the code with "11" so onPostExecute can show its
							// own message.
							if(sPassword.equals(password.getText().toString())){
								M_GUID=soapObject.getProperty("M_GUID").toString().replace("anyType{}","");
								String M_sFirstName=soapObject.getProperty("M_sFirstName").toString().replace("anyType{}","");
								if(!M_sFirstName.equals(""))
									Utills.setUserNamePref(LoginActivity.this,M_sFirstName);
								String M_sLastName=soapObject.getProperty("M_sLastName").toString().replace("anyType{}","");
								if(!M_sLastName.equals(""))
									Utills.setLastNamePref(LoginActivity.this,M_sLastName);
							}
							else
								StrResponse="11";



					}
					// Logs the final code after any "11" override.
					Log.v(getClass().getName(),StrResponse);

				}
			} catch (Exception e) {
				System.out.println("Error"+e);
				StrResponse="";
			}
			return StrResponse;
			
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// A matching login saves the id, email, password and a first sync date from the
			// London-time getCurrentUTC, then resets the last sync date to a fixed early value, so
			// the next sync will treat all records as newer.
			if(result.equals("0")){
			Utills.DisplayToast(LoginActivity.this,"You have logged in successfully.");

				Utills.setUserIDPref(LoginActivity.this,M_GUID);
				Utills.setEmaillPref(LoginActivity.this,email.getText().toString());
				Utills.setPasswordPref(LoginActivity.this,password.getText().toString());
				String first_sync_date=getCurrentUTC();
				Utills.setFirstSyncDatePref(LoginActivity.this,first_sync_date);
				Utills.setLastSyncDatePref(LoginActivity.this,"1971-01-01T00:00:00");
				// Term-condition preference "1" opens MainActivity; "0" or any other value opens
				// TermconditionActivity.
				if(Utills.getTermCondition(LoginActivity.this).equals("0")) {
					Intent intent = new Intent(LoginActivity.this, TermconditionActivity.class);
					// The activity is finished before the next screen starts, so Back cannot
					// return to the login screen.
					LoginActivity.this.finish();
					startActivity(intent);
				}else if(Utills.getTermCondition(LoginActivity.this).equals("1")){
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					LoginActivity.this.finish();
					startActivity(intent);
				}else {
					Intent intent = new Intent(LoginActivity.this, TermconditionActivity.class);
					LoginActivity.this.finish();
					startActivity(intent);
				}


			}else if(result.equals("11")){
				Utills.DisplayToast(LoginActivity.this,"Password does not match. Please try again");
			}else {
				// Any other code, including "" from exceptions, gets a message based on
				// connectivity at this moment.
				if(!isNetworkAvailable())
					Utills.DisplayToast(LoginActivity.this,"No Internet connection.");
				else
					Utills.DisplayToast(LoginActivity.this,"Error in email or password. Please try again");
			}




		}

	}
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only a network that is present and connected counts as available; a null active network
		// means none.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
