/*
 * Robolectric tests that drive the services facade and the core classes behind it through their
 * public calls and Robolectric shadows. Each test builds its own activity, service, compass or
 * archive, and no test relies on another having run first. The only state that outlives a test is
 * what BrinotorMobileServices and the watchers hold statically. For that reason the search test
 * ends by setting its listener to null, so later search events reach none of its lists.
 */
package com.brinotor.android.nms;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinotor.android.nms.core.NMSCompass;
import com.brinotor.android.nms.core.NMSLocationProvider;
import com.brinotor.android.nms.core.listen.NMSGeoObjectWatcher;
import com.brinotor.android.nms.core.listen.NMSSearchWatcher;
import com.brinotor.android.nms.core.util.FileUtils;
import com.brinotor.android.nms.ui.Dialog.LoginDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The services facade: sign-in through the login dialog (refused by the sign-in service) and the
 * listeners it registers; geo object details, the compass and location service, asset archives.
 * Same sandbox as the other native tests.
 */
@RunWith(RobolectricTestRunner.class)
public class NMSServicesTest {

	@Test
	public void loginDialogChecksFieldsAndIsRefused() {
		// setup() takes the activity through create, start and resume, so its fragment manager is
		// ready to host the login dialog.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		assertFalse(BrinotorMobileServices.isBrinotorUserLoggedIn());

		// The call is made while nobody is logged in. Running pending transactions and idling the
		// main looper let a show that was posted finish before the lookup below.
		BrinotorMobileServices.brinotorUser();
		activity.getFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		// The lookup uses the empty tag, so the test requires the dialog to be added under "" as
		// its tag.
		Fragment shown = activity.getFragmentManager().findFragmentByTag("");
		assertTrue(shown instanceof LoginDialogFragment);
		View v = shown.getView();

		EditText email = v.findViewById(R.id.LoginEmailEditText);
		EditText password = v.findViewById(R.id.LoginPasswordEditText);
		TextView emailError = v.findViewById(R.id.LoginEmailEditTextError);
		View login = v.findViewById(R.id.LoginButton);

		// With a malformed address and an empty password, a single click must show the inline
		// error text and also raise the incorrect-credentials toast.
		email.setText("not-a-mail");
		login.performClick();
		assertEquals(View.VISIBLE, emailError.getVisibility());
		assertEquals(activity.getString(R.string.sl_email_invalid_error), emailError.getText().toString());
		assertEquals(activity.getString(R.string.alert_uid_pwd_incorrect), ShadowToast.getTextOfLatestToast());

		email.setText("angler@example.com");
		password.setText("secret");
		login.performClick();
		// A well-formed address hides the error as INVISIBLE, not GONE, so the row keeps its
		// space.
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
		// The listener records only the status ordinal and the size of the result list. The listed
		// entries are null because only their count is checked.
		BrinotorMobileServices.setOnSearchWithStatus((status, results) -> first.add(status.ordinal() + ":" + results.size()));
		NMSSearchWatcher.onSearchEvent(0, null);
		NMSSearchWatcher.onSearchEvent(1, Collections.nCopies(2, (NMSGeoObject) null));
		NMSSearchWatcher.onSearchEvent(2, Collections.nCopies(1, (NMSGeoObject) null));
		// The expected "2:3" means the third event reports every result so far (2 and then 1 more
		// give 3), while the null list sent with status 0 counts as size 0.
		assertEquals(Arrays.asList("0:0", "1:2", "2:3"), first);

		// A new listener replaces the old one, which hears nothing more.
		BrinotorMobileServices.setOnSearchWithStatus((status, results) -> second.add(status.ordinal() + ":" + results.size()));
		NMSSearchWatcher.onSearchEvent(0, null);
		assertEquals(3, first.size());
		assertEquals(Collections.singletonList("0:0"), second);

		// A null listener must be accepted, and the event after it must reach neither earlier
		// listener.
		BrinotorMobileServices.setOnSearchWithStatus(null);
		NMSSearchWatcher.onSearchEvent(0, null);
		assertEquals(1, second.size());
	}

	@Test
	public void geoObjectDetailsReachTheListenerOnce() {
		final int[] completed = {0};
		// The anonymous subclass fills loadDetails from a fixed map. The assertions then require
		// setDetails to mark the details loaded and to notify the listener exactly once.
		NMSGeoObject object = new NMSGeoObject() {
			@Override
			public void loadDetails() {
				setDetails(Collections.singletonMap("name", "Buoy"));
			}
		};
		assertFalse(object.isDetailsLoaded());
		assertNull(object.getDetails());
		NMSGeoObject.OnCompleteListener listener = () -> completed[0]++;
		object.setOnComplete(listener);
		object.loadDetails();
		assertTrue(object.isDetailsLoaded());
		assertEquals("Buoy", object.getDetails().get("name"));
		assertEquals(1, completed[0]);
		// The watcher let go of the listener: a later event reaches nobody.
		NMSGeoObjectWatcher.onCompleteEvent(listener);
		assertEquals(1, completed[0]);
	}

	@Test
	public void compassReadsEachEventAsItWasWhenTheObjectIsReused() throws Exception {
		Robolectric.buildActivity(FragmentActivity.class).setup();
		// first opens when the worker enters the listener, and release keeps it blocked there.
		// reports needs two headings: the initial one and the one after the field turns.
		final CountDownLatch first = new CountDownLatch(1), release = new CountDownLatch(1), reports = new CountDownLatch(2);
		NMSCompass compass = new NMSCompass((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// The listener blocks until release opens, so any events handed in meanwhile must be read
		// from what the compass kept at onSensorChanged time, not from the event objects later.
		compass.registListener((oldAngle, newAngle) -> {
			first.countDown();
			reports.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Gravity lies along z (0, 0, 9.8) and the field points along x (30, 0, -30). The later
		// field (0, 30, -30) is the same field turned a quarter turn in the horizontal plane,
		// which must give a different heading.
		compass.onSensorChanged(SensorEventBuilder.newBuilder(acc, new float[]{0, 0, 9.8f}).build());
		compass.onSensorChanged(SensorEventBuilder.newBuilder(mag, new float[]{30, 0, -30}).build());
		// The first heading holds the worker while one event object is handed in twice.
		assertTrue(first.await(5, TimeUnit.SECONDS));
		SensorEvent event = SensorEventBuilder.newBuilder(mag, new float[]{0, 30, -30}).build();
		compass.onSensorChanged(event);
		// The same event object is rewritten in place, with a new sensor and new values. Unless
		// the compass copied the magnetic reading when it was handed in, the turn would be lost
		// and the second report would never come.
		event.sensor = acc;
		System.arraycopy(new float[]{0, 0, 9.8f}, 0, event.values, 0, 3);
		compass.onSensorChanged(event);
		release.countDown();
		// The turned magnetic field moves the heading again.
		assertTrue(reports.await(5, TimeUnit.SECONDS));
		// Unregistering detaches the compass from the sandbox SensorManager so it gets no further
		// readings.
		compass.unregisterListener();
	}

	@Test
	public void locationServiceUnregistersTheCompassWhenDestroyed() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Only create() is run, so the listener check below shows that creating the service is
		// enough to register the compass with the SensorManager.
		ServiceController<NMSLocationProvider> service = Robolectric.buildService(NMSLocationProvider.class).create();
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		service.destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test(expected = IOException.class)
	public void aCorruptArchiveFailsTheExtraction() throws IOException {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("fonts/a.ttf"));
			// The entry holds 4096 zero bytes. The 50-byte prefix keeps the 30-byte fixed local
			// header and the 11-byte name, which leaves 9 bytes of the entry and drops everything
			// after it. extractFile must report that as an IOException.
			out.write(new byte[4096]);
		}
		byte[] cut = Arrays.copyOf(zip.toByteArray(), 50);
		FileUtils.extractFile(new ByteArrayInputStream(cut), RuntimeEnvironment.getApplication().getCacheDir().getPath());
	}
}
