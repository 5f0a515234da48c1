/*
 * Shows a map screen that sets up the mapping SDK, reads a serialized list of fish records from
 * the launching intent and places one icon marker per record. Markers are appended to markerList
 * in the same order as fishArrayList, so a marker's index also selects its fish record. The
 * goToCatch button steps the camera through the markers one by one and wraps around. A short tap
 * on the map collects markers inside a small square around the finger and opens DetailsActivity
 * with the first matching record.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import com.app.model.FishModel;
import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.NMSMarker;
import com.brinotor.android.nms.NMSSettings;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.core.NSError;
import com.brinotor.android.nms.model.CGPoint;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.NMSMapFragment;

import java.util.ArrayList;

public class BrinotorMapActivity extends AppCompatActivity {

    private NMSMapView mapView;
    private ArrayList<FishModel> fishArrayList = null;
    private ArrayList<NMSMarker> markerList = null;
    private int currentMarkerIndex;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brinotor_map);

        findViewById(R.id.navMap);

        // 1. Setup the Settings object
        NMSSettings settings = NMSSettings.settings();
        settings.setLanguage(NMSEnum.NMSLanguage.NMSLanguageEnglish);
        settings.setMode(NMSEnum.NMSFrameworkMode.NMSFrameworkModeProduction);
        settings.setProjectToken("YOUR_PROJECT_TOKEN");
        settings.setPrivateKey("YOUR_PRIVATE_KEY");

        // 2. Initialize the SDK
        NSError error = new NSError();
        // The settings are complete before this call because they are handed to the SDK here.
        BrinotorMobileServices.initializeWithSettings(settings, error);

        // The list must exist before the drawPoi calls at the end of onCreate, since drawPoi
        // appends to it.
        markerList = new ArrayList<>();
        currentMarkerIndex = 0;

        Button goToCatch = (Button) findViewById(R.id.goToCatch);
        Button loginBtn = (Button) findViewById(R.id.login);

        goToCatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three markers, successive presses show markers 0, 1 and 2, then the index
                // resets so the fourth press shows marker 0 again.
                if (markerList != null && markerList.size() > 0) {
                    getMapView().moveToLocation(markerList.get(currentMarkerIndex).getPosition(), 4, true);
                    currentMarkerIndex++;

                    if (currentMarkerIndex == markerList.size()) {
                        currentMarkerIndex = 0;
                    }
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrinotorMobileServices.brinotorUser();
            }
        });

        final View.OnTouchListener mapTouchListener = new View.OnTouchListener() {

            // Set on ACTION_DOWN so that ACTION_UP can measure how long the finger stayed down.
            private long startClickTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    startClickTime = System.currentTimeMillis();
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    long clickDuration = System.currentTimeMillis() - startClickTime;
                    // Presses shorter than the system long-press timeout count as taps, so longer
                    // presses and drags open nothing.
                    if (clickDuration < ViewConfiguration.getLongPressTimeout()) {
                        // Builds an 80-pixel square centred on the touch; a touch at (100, 200)
                        // gives corners (60, 160) and (140, 240).
                        Point topLeftCorner = new Point((int) event.getX() - 40, (int) event.getY() - 40);
                        Point bottomRightCorner = new Point((int) event.getX() + 40, (int) event.getY() + 40);

                        NMSLocationCoordinate2D topLeftLocation = getMapView().coordinateForPoint(topLeftCorner);
                        NMSLocationCoordinate2D bottomRightLocation = getMapView().coordinateForPoint(bottomRightCorner);

                        ArrayList<Integer> selectedFish = new ArrayList<Integer>();

                        for (NMSMarker m : markerList) {
                            // Latitude is compared the other way round because screen y grows
                            // downward while latitude grows northward, so the top-left corner has
                            // the larger latitude; the bounds are strict, so a marker exactly on
                            // an edge is not hit.
                            if (m.getPosition().getLongitude() > topLeftLocation.getLongitude() &&
                                    m.getPosition().getLongitude() < bottomRightLocation.getLongitude() &&
                                    m.getPosition().getLatitude() > bottomRightLocation.getLatitude() &&
                                    m.getPosition().getLatitude() < topLeftLocation.getLatitude())
                            {
                                // indexOf returns the first equal marker, and that index is used
                                // directly as a position in fishArrayList.
                                selectedFish.add(markerList.indexOf(m));
                            }
                        }

                        if (selectedFish.size() > 0) {
                            Intent intent = new Intent(BrinotorMapActivity.this, DetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // Only the first hit is passed on, under the key "user", even when
                            // several markers overlap the tap square.
                            bundle.putSerializable("user", fishArrayList.get(selectedFish.get(0)));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the map still handles panning
                // and zooming.
                return false;
            }
        };

        NMSMapView mapView = getMapView();
        mapView.setOnTouchListener(mapTouchListener);

        // The result is null when the extra is absent, and in that case no markers are drawn.
        fishArrayList = (ArrayList<FishModel>) getIntent().getSerializableExtra("fisharraylist");

        if (fishArrayList != null) {
            for (FishModel m : fishArrayList) {
                // Coordinates are stored as strings, so a non-numeric value makes parseDouble
                // throw and stops onCreate.
                drawPoi(Double.parseDouble(m.getM_dLat()), Double.parseDouble(m.getM_dLng()), mapView);
            }
        }
    }

    NMSMapView getMapView() {
        // The fragment is looked up again on every call rather than cached.
        NMSMapFragment mapFragment = (NMSMapFragment) getSupportFragmentManager().findFragmentById(R.id.navMap);
        return mapFragment.getMapView();
    }

    protected void drawPoi(double lat, double lng, NMSMapView _map) {

        NMSLocationCoordinate2D center = new NMSLocationCoordinate2D(lat, lng);

        NMSMarker marker = NMSMarker.markerWithPosition(center);

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.catch_on_map);
        // Scales the icon to a fixed 56 by 40 pixels.
        icon = Bitmap.createScaledBitmap(icon, 56, 40, false);
        marker.setImage(icon);

        marker.setMap(_map);

        markerList.add(marker);

        // Anchoring at the centre places the icon's middle on the coordinate.
        marker.setAnchor(CGPoint.CGPointMake((float) 0.5, (float) 0.5));
        marker.setOpacity(1);
        // Each call moves the camera, so after the loop in onCreate the view rests on the last
        // record.
        _map.moveToLocation(center, 4.0f, true);
    }
}
