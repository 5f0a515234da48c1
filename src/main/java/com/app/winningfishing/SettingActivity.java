/*
 * Shows and edits the user's profile and measurement-unit settings, and offers logout and a
 * password-reset request. onCreate reads each stored value through the Utills preference helpers,
 * fills the text fields and selects the matching entry in each unit spinner. onClick's save branch
 * runs Validate and, only if it passes, writes the fields and every spinner's selected label back
 * through the matching setters, so the label strings listed in onCreate are also the stored
 * values. Logout clears stored account values after a confirm dialog and opens the login screen.
 * The password branch confirms, then runs changePassword on a background AsyncTask, which sends a
 * signed SOAP request and returns the text to toast.
 */
package com.app.winningfishing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.adapter.CustomSpinnerAdapter;
import com.app.constants.QuickCatchOptions;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Implements View.OnClickListener so one onClick serves the two toolbar text views and the two
 * buttons, switching on the view id.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText edt_username;
	private EditText edt_title;
	private EditText edt_email;
	private Spinner spinnerLength;
	private Spinner spinnerWeight; 

	/**
	 * Stored name, title and email read in onCreate; each is only put into its field when
	 * non-empty.
	 */
	private String username_check = "", title_check = "", email_check = "";

	private AdView mAdView;

	/**
	 * Each unit field holds the label last saved for that setting, or an empty string when none is
	 * stored, in which case the spinner stays on its first entry.
	 */
	private String weight = "", length = "", distance = "";

	private Spinner spinnerdistance;
	private Spinner spinner_windspeedUNIT;

	private String windspeed = "";
	private Spinner spinner_depthUnit;
	private String depth = "";
	private Spinner spinner_airtempUnit;
	private String temprature = "";
	private Spinner spinner_Preciptation;
	private String preciptate = "";
	private Spinner spinner_quick_catch_data;
	private Tracker mTracker = null;
	/**
	 * SOAP namespace and endpoint used by changePassword; the action string is the namespace
	 * joined with the method name.
	 */
	private final static String NAMESPACE = "http://service.example/";
	private static final  String URL = "https://service.example/servicev2.asmx?WSDL";

	private static final String METHOD_RESET_PASSWORD = "SendPasswordResetLink";
	private static final String SOAP_ACTION_RESET_PASSWORD = "http://service.example/SendPasswordResetLink";
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Starts crash reporting before any view setup in this method.
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_settings);

		// Shared analytics tracker from the application object; onClick uses it without a null
		// check, so onCreate must have set it before any click arrives.
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

		// AdView
		com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		// The banner view is added to the layout container first, then loadAd starts its request.
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();

		Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar_addnew);
		setSupportActionBar(toolBar);
		// Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home and
		// close the screen.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Clears the default activity title so only the toolbar's own text view shows the heading.
		this.setTitle("");
		TextView toolbar_species_delete = toolBar.findViewById(R.id.toolbar_species_delete);
		toolbar_species_delete.setOnClickListener(this);
		toolbar_species_delete.setVisibility(View.VISIBLE);

		TextView toolbar_Detailstitle = (TextView)toolBar.findViewById(R.id.toolbar_Detailstitle);
		toolbar_Detailstitle.setText("SETTINGS");

		TextView toolbar_submit = toolBar.findViewById(R.id.toolbar_submit);
		toolbar_submit.setOnClickListener(this);
		toolbar_submit.setText("SAVE");

		Button change_paassword = findViewById(R.id.change_password);
		change_paassword.setOnClickListener(this);

		Button btn_log_out = (Button) findViewById(R.id.log_out);
		btn_log_out.setOnClickListener(this);

		username_check = Utills.getUserNamePref(SettingActivity.this);
		title_check = Utills.geTitlePref(SettingActivity.this);
		email_check = Utills.getEmaillPref(SettingActivity.this);

		edt_username = (EditText) findViewById(R.id.edt_username);
		if (!username_check.equals("")) {
			edt_username.setText(username_check);
			// Appends the stored last name when the field does not already contain it, then puts
			// the cursor at the end of the first name: a stored name "Ann" with last name "Lee"
			// shows "Ann Lee" with the cursor at index 3. Saving later writes the whole field,
			// last name included, back as the user name.
			if(!edt_username.getText().toString().contains(Utills.getLastNamePref(this))){
				edt_username.setText (username_check + " "+ Utills.getLastNamePref(this));
				edt_username.setSelection( username_check.length());

			}

		}


		edt_title = (EditText) findViewById(R.id.edt_title);
		if (!title_check.equals("")) {
			edt_title.setText(title_check);
			edt_title.setSelection( title_check.length());

		}

		edt_email = (EditText) findViewById(R.id.edt_email);
		// The email field is made read-only in four ways, so Validate checks the stored email
		// rather than typed input.
		edt_email.setFocusable(false);
		edt_email.setEnabled(false);
		edt_email.setCursorVisible(false);
		edt_email.setKeyListener(null);
		if (!email_check.equals("")) {
			edt_email.setText(email_check);
			edt_email.setSelection( email_check.length());
		}

		//Length
		ArrayList<String> arraySpinner = new ArrayList<>();
		arraySpinner.add("mm");
		arraySpinner.add("cm");
		arraySpinner.add("m");
		arraySpinner.add("in");
		arraySpinner.add("ft");
		spinnerLength = (Spinner) findViewById(R.id.spinner_length);
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, arraySpinner);
		spinnerLength.setAdapter(adapter);

		length = Utills.getLengthSettingPref(SettingActivity.this);
		// indexOf gives the stored label's position in this list, so a saved "cm" selects position
		// 1; a stored value not in the list gives -1.
		if (!length.equals("")) {
			int spinnerPosition = arraySpinner.indexOf(length);
			spinnerLength.setSelection(spinnerPosition);

		}

		//WEIGHT
		ArrayList<String> arraySpinnerwt = new ArrayList<>();
		arraySpinnerwt.add("lbs");
		arraySpinnerwt.add("ozs");
		arraySpinnerwt.add("gm");
		arraySpinnerwt.add("kg");

		spinnerWeight = (Spinner)findViewById(R.id.spinner_weight);
		CustomSpinnerAdapter adapterwt = new CustomSpinnerAdapter(this, arraySpinnerwt);
		spinnerWeight.setAdapter(adapterwt);

		weight = Utills.getWeightSetiingPref(SettingActivity.this);
		if (!weight.equals("")) {
			// Same lookup as for length: a saved "kg" selects position 3.
			int spinnerPosition = arraySpinnerwt.indexOf(weight);
			spinnerWeight.setSelection(spinnerPosition);
		}

		//distance
		ArrayList<String> arraySpinnerdistance = new ArrayList<>();
		arraySpinnerdistance.add("m");
		arraySpinnerdistance.add("mi");
		arraySpinnerdistance.add("nm");
		arraySpinnerdistance.add("yd");
		arraySpinnerdistance.add("km");
		spinnerdistance = (Spinner) findViewById(R.id.spinner_distance);
		CustomSpinnerAdapter adapterdistance = new CustomSpinnerAdapter(this, arraySpinnerdistance);
		spinnerdistance.setAdapter(adapterdistance);

		distance = Utills.getDistanceSetiingPref(SettingActivity.this);
		if (!distance.equals("")) {
			// Each setting has its own preference, so a label such as "m" can appear in several
			// lists without the saved values clashing.
			int spinnerPosition = arraySpinnerdistance.indexOf(distance);
			spinnerdistance.setSelection(spinnerPosition);

		}

		//WIND
		ArrayList<String> arraySpinnerUnits = new ArrayList<>();
		arraySpinnerUnits.add("mph");
		arraySpinnerUnits.add("kph");
		arraySpinnerUnits.add("m/s");
		arraySpinnerUnits.add("knots");
		spinner_windspeedUNIT = (Spinner) findViewById(R.id.spinner_windspeed);
		CustomSpinnerAdapter adapterUnits = new CustomSpinnerAdapter(this, arraySpinnerUnits);
		spinner_windspeedUNIT.setAdapter(adapterUnits);

		windspeed = Utills.getWindSetiingPref(SettingActivity.this);
		if (!windspeed.equals("")) {
			int spinnerPosition = arraySpinnerUnits.indexOf(windspeed);
			spinner_windspeedUNIT.setSelection(spinnerPosition);

		}

		//DEPTH
		ArrayList<String> arraySpinnerdepth = new ArrayList<>();
		arraySpinnerdepth.add("ft");
		arraySpinnerdepth.add("ftm");
		arraySpinnerdepth.add("m");

		spinner_depthUnit = (Spinner) findViewById(R.id.spinner_depth);
		CustomSpinnerAdapter adapter_DepthUnit = new CustomSpinnerAdapter(this, arraySpinnerdepth);
		spinner_depthUnit.setAdapter(adapter_DepthUnit);

		depth = Utills.getDepthSetiingPref(SettingActivity.this);
		if (!depth.equals("")) {
			int spinnerPosition = arraySpinnerdepth.indexOf(depth);
			spinner_depthUnit.setSelection(spinnerPosition);

		}

		//TEMPRATURE
		ArrayList<String> arraySpinnerTemp = new ArrayList<>();
		// The labels are the Celsius and Fahrenheit symbols; saving stores the symbol itself, and
		// the next lookup compares those same characters.
		arraySpinnerTemp.add("℃");
		arraySpinnerTemp.add("℉");
		spinner_airtempUnit = (Spinner)findViewById(R.id.spinner_temp);
		CustomSpinnerAdapter adapter_TempUnit = new CustomSpinnerAdapter(this, arraySpinnerTemp);
		spinner_airtempUnit.setAdapter(adapter_TempUnit);

		temprature = Utills.getTempSetiingPref(SettingActivity.this);
		if (!temprature.equals("")) {
			int spinnerPosition = arraySpinnerTemp.indexOf(temprature);
			spinner_airtempUnit.setSelection(spinnerPosition);

		}

		// quick catch data
		spinner_quick_catch_data  = findViewById(R.id.spinner_quick_catch_data);
		// Options and their positions come from QuickCatchOptions; unlike the other spinners, the
		// stored value is mapped through getOptionPosition with no empty check.
		CustomSpinnerAdapter adapter_quick_catch_data = new CustomSpinnerAdapter(this, QuickCatchOptions.getOptions());

		spinner_quick_catch_data.setAdapter(adapter_quick_catch_data);

		// quick catch data
		String userOption = Utills.getQuickCatchDataSettingPref(SettingActivity.this);

		spinner_quick_catch_data.setSelection(QuickCatchOptions.getOptionPosition(userOption));
		// end - quick catch data
		//Preciptation
		ArrayList<String> arraySpinnerpre = new ArrayList<>();
		arraySpinnerpre.add("cm/hr");
		arraySpinnerpre.add("in/hr");
		spinner_Preciptation = (Spinner)findViewById(R.id.spinner_preciptation);
		CustomSpinnerAdapter adapter_pre = new CustomSpinnerAdapter(this, arraySpinnerpre);
		spinner_Preciptation.setAdapter(adapter_pre);

		preciptate = Utills.getPreciptationSetiingPref(SettingActivity.this);
		if (!preciptate.equals("")) {
			int spinnerPosition = arraySpinnerpre.indexOf(preciptate);
			spinner_Preciptation.setSelection(spinnerPosition);


		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		

		// No items are added; returning true still lets the options menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} 
		// The call reaches super even after finish(), and its result is returned for every item.
		return super.onOptionsItemSelected(item);

	}

	/**
	 * ONCLCK
	 * 
	 * 
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId() ) {


		case R.id.log_out:
			// Logs the click before the confirm dialog, so a logout later cancelled with No is
			// still counted.
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_logout").build());

			AlertDialog.Builder builder1 = new AlertDialog.Builder(SettingActivity.this);
			// Not cancelable, so the dialog closes only through Yes or No; No does nothing.
			builder1.setCancelable(false);
			builder1.setTitle("Are you sure you want to logout?");
			builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {


					// Clears the account values stored through Utills, resets the last sync date
					// to a fixed early timestamp and clears the first sync date; the title and
					// unit settings are left as they are.
					Utills.setUserIDPref(SettingActivity.this, "");
					Utills.setEmaillPref(SettingActivity.this, "");
					Utills.setPasswordPref(SettingActivity.this, "");
					Utills.setTermCondition(SettingActivity.this, "");
					Utills.setUserNamePref(SettingActivity.this, "");
					Utills.setLastSyncDatePref(SettingActivity.this, "1971-01-01T00:00:00");
					Utills.setFirstSyncDatePref(SettingActivity.this, "");

					// finish() removes this screen so going back from the login screen does not
					// return to it.
					Intent i = new Intent(SettingActivity.this,LoginActivity.class);
					startActivity(i);
					finish();
				}
			});

			builder1.setNegativeButton("No ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			AlertDialog alert11 = builder1.create();
			alert11.show(); 

			break;
		case R.id.toolbar_species_delete:

			// This branch only logs an event and opens SpeciesNewActicty; this screen stays
			// underneath.
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_delete_setting").build());

			// start activity
			Intent intent = new Intent(this, SpeciesNewActicty.class);
			startActivity(intent);
			break;

		case R.id.toolbar_submit:


			// When Validate fails nothing is saved and the screen stays open; Validate has already
			// shown the reason as a toast.
			if (Validate()) {
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_submit_setting").build());

				// ADD DETAILS
				Utills.setUserNamePref(SettingActivity.this, edt_username.getText().toString());
				Utills.setTitlePref(SettingActivity.this, edt_title.getText().toString());

				Utills.setLengthSettingPref(SettingActivity.this, spinnerLength.getSelectedItem().toString());
				Utills.setWeightSetiingPref(SettingActivity.this, spinnerWeight.getSelectedItem().toString());
				Utills.setDistanceSetiingPref(SettingActivity.this, spinnerdistance.getSelectedItem().toString());
				Utills.setWindSetiingPref(SettingActivity.this, spinner_windspeedUNIT.getSelectedItem().toString());
				Utills.setDepthSetiingPref(SettingActivity.this, spinner_depthUnit.getSelectedItem().toString());
				Utills.setTempSetiingPref(SettingActivity.this, spinner_airtempUnit.getSelectedItem().toString());
				Utills.setPreciptationSetiingPref(SettingActivity.this, spinner_Preciptation.getSelectedItem().toString());
				// The quick catch value is stored as the item's text, and onCreate turns it back
				// into a position with getOptionPosition.
				Utills.setQuickCatchDataSettingPref(SettingActivity.this, spinner_quick_catch_data.getSelectedItem().toString());


				finish();

			}
			break;
		case R.id.change_password:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle("Are you sure you want to change your password?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// the request goes off the main thread; its message is shown when it is back
					new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... params) {
							return changePassword();
						}

						@Override
						protected void onPostExecute(String message) {
							if (message != null)
								Toast.makeText(SettingActivity.this, message, Toast.LENGTH_LONG).show();
						}
					}.execute();

				}
			});
			builder.setNegativeButton("No ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			AlertDialog alert = builder.create();
			alert.show();

			break;
		default:
			break;
		}

	}

	
	/**
	 * VALIDATE 
	 *  
	 */
	
	private boolean Validate() {
		// Checks run in order and stop at the first failure, each with its own toast: user name
		// present, then email present, then email format via Commonclass.emailValidator. Both
		// length() and the text comparison test for an empty field.
		if (edt_username != null && edt_username.length() != 0 && !edt_username.getText().toString().equals("")) {
			
			if (edt_email != null && edt_email.length() != 0 && !edt_email.getText().toString().equals("")) {
				
				if (Commonclass.emailValidator(edt_email.getText().toString())) {
					return true;
				} else {
					Utills.DisplayToast(SettingActivity.this, "Please enter the valid email");
					return false;
				}
			} else {
				Utills.DisplayToast(SettingActivity.this, "Please enter the email");
				return false;
			}
			

		} else {
			Utills.DisplayToast(SettingActivity.this, "Please enter the user name");
			return false;
		}
	}
	
	
	@Override
	public void onPause() {
		if (mAdView != null)
			mAdView.pause();

		super.onPause();
	}



	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null)
			mAdView.resume();
		if (mTracker != null) {

			// Reports a screen view under the class name each time the screen comes to the
			// foreground, not only when it is first created.
			mTracker.setScreenName(this.getClass().getName());
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}

	}

	@Override
	public void onDestroy() {
		if (mAdView != null)
			mAdView.destroy();
		super.onDestroy();

	}

	private String changePassword() {
		// The request carries the stored user id and a signature computed from that id plus a
		// fixed suffix; the call is only made after both properties are added.
		SoapObject Request = new SoapObject(NAMESPACE, METHOD_RESET_PASSWORD);
		Request.addProperty("param_userguid", Utills.getUserIDPref(SettingActivity.this));
		try {
			Request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(SettingActivity.this)+"<SIGNATURE_SALT>"));
		} catch (Exception e) {
			e.printStackTrace();
			Request.addProperty("param_signature", "");
		}

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		HttpTransportSE transport = new HttpTransportSE(URL);
		// dotNet set to true makes ksoap2 serialise the request in the form a .NET service reads;
		// MarshalDate and MarshalFloat register encoders for date and float values.
		soapEnvelope.dotNet = true;
		soapEnvelope.setOutputSoapObject(Request);

		try {

			transport.debug = true;
			new MarshalDate().register(soapEnvelope);
			new MarshalFloat().register(soapEnvelope);
			// Blocks until the response arrives, which is why this method has to run off the main
			// thread, as the AsyncTask in onClick does.
			transport.call(SOAP_ACTION_RESET_PASSWORD, soapEnvelope);
			Log.e("tag", "aht responseDump is :" + transport.responseDump);

			// Three outcomes: a fault logs its text and falls through to return null, any other
			// body returns the confirmation message, and any exception, whether a network failure
			// or a body that is not a SoapObject at the cast, returns the connection error text.
			if (soapEnvelope.bodyIn instanceof SoapFault) {
				String str = ((SoapFault) soapEnvelope.bodyIn).faultstring;
				Log.i("", str);

			} else {
				Log.e("tag", "Response::" + ((SoapObject) soapEnvelope.bodyIn).toString());
				Log.e("TAG", "StrResponse: "+soapEnvelope.getResponse().toString());

				return "We sent you a link to change your password. Check your email!";
			}

		} catch (Exception e) {
			System.out.println("Error" + e);
			Log.e("TAG", "StrResponse: "+"Error in Internet connection");
			return "Error in Internet connection";

		}
		return null;
	}

	/**
	 * Returns the lowercase hex MD5 digest of the input's bytes in the platform default charset;
	 * the 16-byte digest gives 32 characters, and any exception gives an empty string.
	 */
	private static String encryptSignatureMD5(String input) {
		try {
			// getInstance() method is called with algorithm MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			// of the input string returned as array of byte
			byte[] messageDigest = md.digest(input.getBytes());

			// Convert message digest into hex value
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16)
						.substring(1));
			StringBuffer hexDigest = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Each byte is masked to 0..255 and OR-ed with 0x100, so its hex text always has
				// three digits and substring(1, 3) keeps the last two: byte 0x0A becomes 0x10A,
				// "10a", then "0a", keeping the leading zero.
				String enc_string = Integer.toHexString(
						messageDigest[i] & 0xFF
						| 0x100).substring(1, 3);

				hexDigest.append(enc_string);
			}

			return hexDigest.toString();
		}
		// For specifying wrong message digest algorithms
		catch (Exception e) {
			return "";
		}
	}
}
