/*
 * Shows two checkboxes, share data and location, each starting from the value stored in
 * NMSApplicationSettings. A click on either box writes the current states of both boxes through
 * one setShareData call, so the pair is always saved together. The back button only dismisses the
 * dialog.
 */
package com.brinotor.android.nms.ui.Dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.brinotor.android.nms.NMSApplicationSettings;
import com.brinotor.android.nms.R;

import java.util.Vector;

public class PrivacySettingsDialogFragment extends DialogFragment {

private final int SHARE_DATA_TAG= 1;
private final int LOCATION_INFO_TAG= 2;
private final int SONAR_LOGS_TAG = 3;


 private Vector<ViewGroup> cells;
 private ViewGroup mSonarLogs;
 private ViewGroup mShareData;
 private ViewGroup mLocationInfo;
 
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	View view = inflater.inflate(R.layout.dialog_fragment_privacy_settings, container, false);
	
	Button buttonBackLPSToNav = (Button) view.findViewById(R.id.sl_toolbar_backLPSToNavButton);
	buttonBackLPSToNav.setOnClickListener(new View.OnClickListener(){

		public void onClick(View v) {
			dismiss();
		}
		
	});

	// Both boxes are final so that each click listener can read the other box's state.
	final CheckBox chkPrivacy = (CheckBox) view.findViewById(R.id.checkBoxSettingsPrivacy);
	final CheckBox chkLocation = (CheckBox) view.findViewById(R.id.checkBoxSettingsLocation);
	// setChecked does not fire the OnClickListener, so seeding the box does not write the setting
	// back.
	chkPrivacy.setChecked(NMSApplicationSettings.isShareDataOn());
	
	chkPrivacy.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Toggling one box also stores the other box's unchanged state, because both states
	    	// are passed every time.
	    	NMSApplicationSettings.setShareData(chkPrivacy.isChecked(), chkLocation.isChecked());
	    }
	});
	chkLocation.setChecked(NMSApplicationSettings.isLocationDataOn());
	chkLocation.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	NMSApplicationSettings.setShareData(chkPrivacy.isChecked(), chkLocation.isChecked());
	    }
	});
	
	return view;
}
}
