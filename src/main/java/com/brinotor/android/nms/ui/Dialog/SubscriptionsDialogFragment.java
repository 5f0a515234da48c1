/*
 * Reads the products from NMSApplicationSettings and splits them into compatible and
 * not-compatible lists, each shown in its own ListView through a SubscriptionAdapter. The bottom
 * toolbar buttons open the warning or privacy-settings dialog through onClickBottom, which applies
 * the shared dialog theme and shows the dialog under a tag string. The privacy button is hidden,
 * so of the two only the warning dialog can be reached. Done dismisses the dialog.
 */
package com.brinotor.android.nms.ui.Dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.brinotor.android.nms.NMSApplicationSettings;
import com.brinotor.android.nms.NMSBrinotorProduct;
import com.brinotor.android.nms.R;
import com.brinotor.android.nms.ui.utils.SubscriptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsDialogFragment extends DialogFragment {
		
	Button doneButton;
	List<NMSBrinotorProduct> productListCompatible ;
	List<NMSBrinotorProduct> productListNotCompatible ;
	ListView listView;
	ListView listViewNA;	
	Button warningButton;
	Button pSettButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// New lists are made on each onCreateView, so recreating the view re-reads the products
		// instead of adding them to old entries.
		productListCompatible = new ArrayList<NMSBrinotorProduct>();
		productListNotCompatible = new ArrayList<NMSBrinotorProduct>();
		
		View view = inflater.inflate(R.layout.dialog_fragment_subscriptions, container, false);
		
		// Split the products into compatible and not compatible ones.
		for (NMSBrinotorProduct p : NMSApplicationSettings.getProducts()){

			if (p.isCompatible())
				productListCompatible.add(p);
			else productListNotCompatible.add(p);

		}
		   
		doneButton = (Button) view.findViewById(R.id.sl_tb_sub_doneButton);
	
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();				
			}
		});

		listView = (ListView)view.findViewById(R.id.subListView);
		// The adapter gets the activity's base context and the list built above.
		SubscriptionAdapter subAdapter = new SubscriptionAdapter(getActivity().getBaseContext(), productListCompatible);
		listView.setAdapter(subAdapter);

		listViewNA = (ListView)view.findViewById(R.id.subNAListView);
		SubscriptionAdapter subAdapterNotCompatible = new SubscriptionAdapter(getActivity().getBaseContext(), productListNotCompatible);
		listViewNA.setAdapter(subAdapterNotCompatible);
	
		warningButton = (Button) view.findViewById(R.id.sl_toolbarbottom_warningbutton);
	
		warningButton.setOnClickListener(new View.OnClickListener() {
	
			public void onClick(View v) {
		
				WarningDialogFragment warnFrag = new WarningDialogFragment();
				onClickBottom(warnFrag, R.string.warning_tag);			
			}
		});

		pSettButton = (Button) view.findViewById(R.id.sl_toolbarbottom_settingButton);
		pSettButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		
				PrivacySettingsDialogFragment subFrag = new PrivacySettingsDialogFragment();
				onClickBottom(subFrag, R.string.privacy_tag);			

			}
		});

		// The listener stays attached, but GONE hides the button and also removes it from the
		// layout, so it takes no space.
		pSettButton.setVisibility(View.GONE);
		
		return view;
	}
	
	/**
	 * setStyle runs before show because a DialogFragment's style must be set before its dialog is
	 * created. resId is a string resource that becomes the fragment tag.
	 */
	private void onClickBottom(DialogFragment subDialog, int resId) {
		subDialog.setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);

		subDialog.show(getFragmentManager(), getString(resId));			
	}
}
