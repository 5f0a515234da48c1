/*
 * Shows the warning layout, whose only action is a back button that dismisses the dialog.
 */
package com.brinotor.android.nms.ui.Dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinotor.android.nms.R;

public class WarningDialogFragment extends DialogFragment {
    Button buttonB2Nav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_warning, container, false);
	
        // The button is kept in a field but is used only by the dismiss listener below.
        buttonB2Nav = (Button) view.findViewById(R.id.sl_toolbar_backLWToNavButton);
	
        buttonB2Nav.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    });

    return view;
	}
}
