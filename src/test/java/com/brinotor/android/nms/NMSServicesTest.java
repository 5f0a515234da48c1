package com.brinotor.android.nms;

import android.app.DialogFragment;
import android.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinotor.android.nms.core.listen.NMSSearchWatcher;
import com.brinotor.android.nms.ui.Dialog.LoginDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The services facade: sign-in through the login dialog (refused by the sign-in service) and the
 * listeners it registers. Same sandbox as the other native tests.
 */
@RunWith(RobolectricTestRunner.class)
public class NMSServicesTest {

	@Test
	public void loginDialogChecksFieldsAndIsRefused() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		assertFalse(BrinotorMobileServices.isBrinotorUserLoggedIn());

		BrinotorMobileServices.brinotorUser();
		activity.getFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		Fragment shown = activity.getFragmentManager().findFragmentByTag("");
		assertTrue(shown instanceof LoginDialogFragment);
		View v = shown.getView();

		EditText email = v.findViewById(R.id.LoginEmailEditText);
		EditText password = v.findViewById(R.id.LoginPasswordEditText);
		TextView emailError = v.findViewById(R.id.LoginEmailEditTextError);
		View login = v.findViewById(R.id.LoginButton);

		email.setText("not-a-mail");
		login.performClick();
		assertEquals(View.VISIBLE, emailError.getVisibility());
		assertEquals(activity.getString(R.string.sl_email_invalid_error), emailError.getText().toString());
		assertEquals(activity.getString(R.string.alert_uid_pwd_incorrect), ShadowToast.getTextOfLatestToast());

		email.setText("angler@example.com");
		password.setText("secret");
		login.performClick();
		assertEquals(View.INVISIBLE, emailError.getVisibility());
		// Refused: the fields stay open for another try and nobody is logged in.
		assertTrue(login.isEnabled() && email.isEnabled() && password.isEnabled());
		assertFalse(BrinotorMobileServices.isBrinotorUserLoggedIn());
		assertTrue(((DialogFragment) shown).getDialog().isShowing());
	}

	@Test
	public void searchListenersGetEachStatusUntilReplaced() {
		final List<String> first = new ArrayList<>();
		final List<String> second = new ArrayList<>();
		BrinotorMobileServices.setOnSearchWithStatus((status, results) -> first.add(status.ordinal() + ":" + results.size()));
		NMSSearchWatcher.onSearchEvent(0, null);
		NMSSearchWatcher.onSearchEvent(1, Collections.nCopies(2, (NMSGeoObject) null));
		NMSSearchWatcher.onSearchEvent(2, Collections.nCopies(1, (NMSGeoObject) null));
		assertEquals(Arrays.asList("0:0", "1:2", "2:3"), first);

		// A new listener replaces the old one, which hears nothing more.
		BrinotorMobileServices.setOnSearchWithStatus((status, results) -> second.add(status.ordinal() + ":" + results.size()));
		NMSSearchWatcher.onSearchEvent(0, null);
		assertEquals(3, first.size());
		assertEquals(Collections.singletonList("0:0"), second);

		BrinotorMobileServices.setOnSearchWithStatus(null);
		NMSSearchWatcher.onSearchEvent(0, null);
		assertEquals(1, second.size());
	}
}
