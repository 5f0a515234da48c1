/*
 * Shows three buttons, and each one opens a list dialog whose rows come from a different adapter.
 * onCreate sets up a banner ad, the toolbar and the button listeners. onClick first checks five
 * runtime permissions: camera, storage read and write, and coarse and fine location. If all are
 * granted it builds the dialog; if not, it asks for them instead. onRequestPermissionsResult
 * handles the user's answer and re-asks through an explanation dialog when the system says a
 * rationale should be shown. The dialog fields are reused across clicks, so each new dialog
 * replaces the reference left by the previous one.
 */
package com.app.winningfishing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adapter.CustomAdapterSpecieType;
import com.app.adapter.CustomAdapterSpecies;
import com.app.adapter.CustomAdapterSpeciesSub;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SpeciesNewActicty extends AppCompatActivity implements View.OnClickListener {

    private AlertDialog.Builder builder;
    private RecyclerView mRecyclerView;
    /**
     * Two dialog references. The species-type dialog has its own, while the species and
     * sub-species buttons share customDialogSpeces. The cancel button of either of those two
     * dismisses whichever of them was created last.
     */
    private AlertDialog customDialogSpeces, customDialog_SpeciesType;
    private LayoutInflater inflater;
    private View dialogLayout;
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult, so only this
     * activity's own request is handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Read only by the lifecycle methods below, and each of them checks it for null first.
     */
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speciesadd);
        // Builds a Facebook Audience Network banner 50 dp high for the given placement ID. It is
        // added to the container first and then asked to load.
        com.facebook.ads.AdView fb_adview = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fb_adview);
        fb_adview.loadAd();

        Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar_addnew);
        setSupportActionBar(toolBar);
        // DISPLAY_HOME_AS_UP shows the up arrow. Its press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Clears the action bar's own title so that only the custom TextView inside the toolbar
        // layout shows text.
        setTitle("");
        TextView toolbar_Detailstitle = (TextView) toolBar.findViewById(R.id.toolbar_Detailstitle);
        toolbar_Detailstitle.setText("Delete Species");
        TextView toolbar_submit = (TextView) toolBar.findViewById(R.id.toolbar_submit);
        // The toolbar's submit action is hidden on this screen.
        toolbar_submit.setVisibility(View.GONE);
        ((Button) findViewById(R.id.specietype_delete)).setOnClickListener(this);
        ((Button) findViewById(R.id.specie_delete)).setOnClickListener(this);
        ((Button) findViewById(R.id.specie_subd)).setOnClickListener(this);

    }

    /**
     * Shows the interstitial as soon as a load completes, with isLoaded checked first so an ad
     * that is not ready is never shown. A failed load only passes through to the base class.
     */
    class AdLoadListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);


        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();

            }
        }

    }

    /**
     * Requests another interstitial with a default AdRequest. Loading is asynchronous, and the
     * outcome goes to whatever listener the ad has.
     */
    private class LoadAdTask implements Runnable {
        @Override
        public void run() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this activity, which returns to whatever started it. The
        // call still falls through to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {


        // Each of the three branches builds a new dialog from the same fragment_dialog layout. The
        // branches differ only in the adapter and in which dialog field they store. The permission
        // check runs on every click, so while any permission is missing a click brings up the
        // system prompt instead of a dialog.
        switch (v.getId()) {
            case R.id.specietype_delete:

                if (checkPermission()) {
                    inflater = LayoutInflater.from(this);
                    // Inflated with a null parent because the AlertDialog provides the container
                    // once setView is applied.
                    dialogLayout = inflater.inflate(R.layout.fragment_dialog, null);
                    builder = new AlertDialog.Builder(this);
                    builder.setView(dialogLayout);
                    mRecyclerView = (RecyclerView) dialogLayout.findViewById(R.id.species_recyclerview);
                    // Tells RecyclerView that adapter changes do not change the size of the list
                    // view itself, so it can skip relayout.
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    CustomAdapterSpecieType mAdapter = new CustomAdapterSpecieType(this);
                    mRecyclerView.setAdapter(mAdapter);

                    // This cancel button is part of the inflated layout, not one of AlertDialog's
                    // own buttons, so it has to dismiss through the stored dialog reference.
                    final Button species_type_cancel = (Button) dialogLayout.findViewById(R.id.cancel_species);
                    species_type_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The field is read at click time. It is assigned just below, before
                            // show, so it already holds this dialog by the time the user can tap.
                            customDialog_SpeciesType.dismiss();
                        }
                    });
                    // create runs after setView so that the dialog contains the list layout.
                    customDialog_SpeciesType = builder.create();
                    customDialog_SpeciesType.show();
                } else {
                    // Asks for all five permissions. Granting them does not reopen the dialog, so
                    // the user has to tap the button again.
                    requestPermission();
                }


                break;

            case R.id.specie_subd:
                if (checkPermission()) {
                    inflater = LayoutInflater.from(this);
                    dialogLayout = inflater.inflate(R.layout.fragment_dialog, null);
                    builder = new AlertDialog.Builder(this);
                    builder.setView(dialogLayout);
                    mRecyclerView = (RecyclerView) dialogLayout.findViewById(R.id.species_recyclerview);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // Same dialog as the species-type branch, but filled by the sub-species
                    // adapter and stored in the shared customDialogSpeces.
                    CustomAdapterSpeciesSub mAdapter = new CustomAdapterSpeciesSub(this);
                    mRecyclerView.setAdapter(mAdapter);

                    final Button species_cancel = (Button) dialogLayout.findViewById(R.id.cancel_species);
                    species_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // customDialogSpeces is shared with the specie_delete branch and holds
                            // whichever of the two dialogs was created most recently.
                            customDialogSpeces.dismiss();
                        }
                    });
                    customDialogSpeces = builder.create();
                    customDialogSpeces.show();
                } else {
                    requestPermission();
                }

                break;
            case R.id.specie_delete:
                if (checkPermission()) {
                    inflater = LayoutInflater.from(this);
                    dialogLayout = inflater.inflate(R.layout.fragment_dialog, null);
                    builder = new AlertDialog.Builder(this);
                    builder.setView(dialogLayout);
                    mRecyclerView = (RecyclerView) dialogLayout.findViewById(R.id.species_recyclerview);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // Species adapter. Otherwise this branch matches the sub-species one,
                    // including the shared dialog field.
                    CustomAdapterSpecies mAdapter = new CustomAdapterSpecies(this);
                    mRecyclerView.setAdapter(mAdapter);

                    final Button species_cancel = (Button) dialogLayout.findViewById(R.id.cancel_species);
                    species_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialogSpeces.dismiss();
                        }
                    });
                    customDialogSpeces = builder.create();
                    customDialogSpeces.show();

                } else {
                    requestPermission();
                }

                break;

            default:
                break;


        }
    }


    /**
     * Returns true only when all five permissions are currently granted. A single denied
     * permission makes every dialog button fall back to requesting permissions.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);

        int result1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int result2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int result3 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        int result4 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);


        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED && result4 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // Requests the same five permissions in a fixed order. onRequestPermissionsResult reads
        // grantResults by position in this order, from index 0 for camera to index 4 for fine
        // location.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array means the request was interrupted, so nothing is done.
            if (grantResults.length > 0) {
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                boolean readexternal = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                boolean writeexternal = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                boolean accesslocation = grantResults[3] == PackageManager.PERMISSION_GRANTED;


                boolean accesslocationfine = grantResults[4] == PackageManager.PERMISSION_GRANTED;


                // When every permission is granted nothing more happens here; the user taps a
                // button again to open its dialog.
                if (cameraAccepted && readexternal && writeexternal && accesslocation && accesslocationfine) {


                } else {

                    // Rationale queries exist only from API 23 (M), the level where runtime
                    // permissions began.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only the camera permission's rationale decides whether to ask again. If
                        // the user chose not to be asked again for camera, this returns false and
                        // the denial stands with no further prompt.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                                // Asks again for the full set with the same request
                                                // code, so the answer comes back into this method
                                                // and can pass through the explanation dialog again.
                                                requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }


                    }


                }
            }
        }


    }

    /**
     * The OK button runs the given listener. Cancel has a null listener, so it just closes the
     * dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SpeciesNewActicty.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses an AdMob banner only when one has been assigned to mAdView. The Facebook banner
        // from onCreate lives in a local variable and is not reached here.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            // Runs after super.onResume so the activity is active again before the ad resumes.
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the ad releases its resources while the activity is still
        // intact.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows only the up arrow.
        return true;
    }
}
