/*
 * Shows a login form whose email and password fields are checked when they lose focus and again
 * when the login button is pressed, with an error line under each field that hides as soon as the
 * user types or refocuses. Only when both checks pass does the button call
 * BrinotorMobileServices.loginWithUser with the trimmed values. The two service listeners
 * registered in onCreateView drive what happens next: a failed status unlocks the form, and a
 * product refresh closes the dialog and may open SubscriptionsDialogFragment. onDestroyView clears
 * both listeners.
 */
package com.brinotor.android.nms.ui.Dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinotor.android.nms.NMSBrinotorProduct;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.R;

import java.util.List;

/**
 * Login dialog that checks email and password locally, then starts a login through
 * BrinotorMobileServices and waits for its callbacks.
 */
public class LoginDialogFragment extends DialogFragment {
    private static final String TAG = "LoginDialogFragment";

    private EditText email;
    private TextView emailError;
    private EditText password;
    private TextView passwordError;
    Button login_button;
    Button back_button;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		// attachToRoot is false because the DialogFragment adds the returned view to its own
		// window.
		View view = inflater.inflate(R.layout.dialog_fragment_login, container, false);
		
		
		back_button = (Button) view.findViewById(R.id.sl_toolbar_backbutton);
		
		back_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dismiss();
			}
		});
		
        email = (EditText) view.findViewById(R.id.LoginEmailEditText);
        emailError = (TextView) view.findViewById(R.id.LoginEmailEditTextError);
        // The filter rejects any inserted chunk that contains a space character, so pasting "a b"
        // adds nothing at all.
        email.setFilters(new InputFilter[]{excludeSpaceFilter});

        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
        		// On focus loss, empty text gets the email_empty message and any other
        		// non-matching text gets the invalid-address message. Gaining focus always hides
        		// the error.
        		if (!hasFocus) {
        			if (!isMail(email.getText().toString())) {
        				if (TextUtils.isEmpty(email.getText()))
        				emailError.setText(R.string.email_empty);
        				else emailError.setText(R.string.sl_email_invalid_error);
        				emailError.setVisibility(View.VISIBLE);
        			} else {
        				emailError.setVisibility(View.INVISIBLE);
        			}
        		} else {
        			emailError.setVisibility(View.INVISIBLE);
        		}
        		
        	}
		});
        
        email.addTextChangedListener(new TextWatcher() {
			
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before,
        			int count) {
        		// Any edit hides a stale error. It only comes back on the next focus loss or login
        		// press.
        		emailError.setVisibility(View.INVISIBLE);
        	}
			
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
        			int after) {
        				
        	}
			
        	@Override
        	public void afterTextChanged(Editable s) {
				
        	}
		});
			
        password = (EditText) view.findViewById(R.id.LoginPasswordEditText);
        passwordError = (TextView) view.findViewById(R.id.LoginPasswordEditTextError);
        
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
				
        		if (!hasFocus) {
        			// Only emptiness is checked here, so a password of spaces passes this check
        			// but is rejected by the login button, which trims first.
        			if (!validatePassword(password.getText().toString())) {
        				passwordError.setText(R.string.password_empty);
        				passwordError.setVisibility(View.VISIBLE);
        			} else {
        				passwordError.setVisibility(View.INVISIBLE);
        			}
        		} else {
        			passwordError.setVisibility(View.INVISIBLE);
        		}
        			
        	}
		});
        
        password.addTextChangedListener(new TextWatcher() {
			
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before,
        			int count) {
        		passwordError.setVisibility(View.INVISIBLE);
        	}
			
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
        			int after) {
				
        	}
			
        	@Override
        	public void afterTextChanged(Editable s) {
				
        	}
		});

        password.setSingleLine();
        // Masks the typed characters; setSingleLine beforehand keeps the field on one line.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        Button forgotPassword = (Button) view.findViewById(R.id.LoginForgotPasswordButton);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
	
        	@Override
        	public void onClick(View v) {
				
        		Log.e(TAG ,"FORGOT PASSWORD: " + email.getText().toString()); 
        	}
		});

        login_button = (Button) view.findViewById(R.id.LoginButton);
        login_button.setOnClickListener(new View.OnClickListener() {

        	@Override
        	public void onClick(View v) {
	
        		// e and p stay null for a field that fails its check. Both fields are checked on
        		// every press, so both errors can show at once, and the request is sent only when
        		// neither is null.
        		String e = null;
        		String p = null;

        		if(!isMail(email.getText().toString())) {
        			if("".equals(email.getText().toString())) {
        				emailError.setText(R.string.email_empty);
        			} else {
        				emailError.setText(R.string.sl_email_invalid_error);
        			}
        			emailError.setVisibility(View.VISIBLE);
        		} else {
        			// isMail has matched the full string, so trimming here only changes the value
        			// that is sent.
        			e = email.getText().toString().trim();                                        
        			emailError.setVisibility(View.INVISIBLE);
        		}

        		// Trimming first means a password such as "   " counts as empty and shows
        		// password_empty.
        		if("".equals(password.getText().toString().trim())) {
        			passwordError.setText(R.string.password_empty);
        			passwordError.setVisibility(View.VISIBLE);
        		} else {
        			p = password.getText().toString().trim();                                        
        			passwordError.setVisibility(View.INVISIBLE);
        		}

        		if(!(e==null) && !(p==null)) {
        			// A true result locks the inputs until the authentication listener reports
        			// another status. A false result leaves them enabled so the user can retry.
        			if (BrinotorMobileServices.loginWithUser(e, p) == true) {
                		enable(false);
        			}else {
        				enable(true);
        			}
        		} else {   		
        			// The toast appears whenever either field failed, in addition to the inline
        			// error under that field.
        			Toast.makeText(getActivity(), R.string.alert_uid_pwd_incorrect, Toast.LENGTH_SHORT).show();
        		}
        	}
		});
        

        // Registers a single service-wide listener; a later dialog registering its own replaces
        // this one, and onDestroyView removes it.
        BrinotorMobileServices.setOnAuthentication(new BrinotorMobileServices.OnAuthenticationListener() {
			
        	@Override
        	public void onStatusChanged(String automaticStatus) {   
        		// Any value other than exactly "Succeded", including null, re-enables the form. A
        		// success status leaves it locked until the refresh callback closes the dialog.
        		if (!"Succeded".equals(automaticStatus)) {
        			enable(true);
        		}
        	} 
		});
        
        BrinotorMobileServices.setOnRefreshProducts(new BrinotorMobileServices.OnRefreshProductsListListener() {
			
        	@Override
        	public void onRefresh(List<NMSBrinotorProduct> issues) {
        		dismiss();
        		// If the user is not logged in when products refresh, the dialog simply closes and
        		// no subscriptions dialog follows.
        		if(BrinotorMobileServices.isBrinotorUserLoggedIn()){
            		FragmentManager fm = getFragmentManager();
    				SubscriptionsDialogFragment subsFragment = new SubscriptionsDialogFragment();
					subsFragment.setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    				
    				subsFragment.show(fm, getString(R.string.subscription_tag));
        		}
        	} 
		});        
        
        return view;
	}

	@Override
	public void onDestroyView() {
		// The listeners touch this dialog's views, so they are removed here, before the views go
		// away.
		BrinotorMobileServices.setOnAuthentication(null);
		BrinotorMobileServices.setOnRefreshProducts(null);
		super.onDestroyView();
	}
	
	/**
	 * Sets the same state on the login button and both fields. The back and forgot-password
	 * buttons stay usable while the form is locked.
	 */
	private void enable(boolean status) {
		
		login_button.setEnabled(status);		
		email.setEnabled(status);		
		password.setEnabled(status);
	}

	/**
	 * Under the InputFilter contract, returning "" drops the whole inserted range and returning
	 * null keeps it unchanged. Nothing is partly filtered.
	 */
	public static InputFilter excludeSpaceFilter = new InputFilter() {
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			
			for (int i = start; i < end; i++) {
				if (Character.isSpaceChar(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}
	};
	
	
	private boolean isMail(String emailString){
		if( emailString == null || "".equals(emailString) || emailString.trim().length() <= 0)
		{
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
	}
	
	/**
	 * True for any non-empty string, including one made only of spaces.
	 */
	private boolean validatePassword(String password) {
		return !TextUtils.isEmpty(password);
	}
}
