package com.brinotor.android.nms.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotor.android.nms.NMSMapView;

/**
 * Retained fragment that builds its view tree once per activity and hands the same tree back on
 * every later onCreateView in that activity.
 */
public class NMSMapFragment extends Fragment {
	
	FrameLayout page;
	NMSMapView mapView;
	TextView textHintView;
	TextView areaHintView;
	DownloadMapView dwnView;
	private View rootView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across activity recreation; onDetach drops the page built for the
		// old activity, so the new one gets its own.
		setRetainInstance(true);
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
		page = null;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    	
    	// A reused page may still be attached to its old container; a view with a parent cannot
    	// be added to a new one, so it is detached first.
    	if (page != null) {
    		if (page.getParent() != null) {
    			ViewGroup p = (ViewGroup) page.getParent();
    			p.removeView(page);
    		}
    		return page;
    	}
        
        page = new FrameLayout(inflater.getContext());
    	page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	
    	FrameLayout mapContainer = new FrameLayout(inflater.getContext()); 
    	mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	
		LinearLayout hintContainer = new LinearLayout(inflater.getContext());
		hintContainer.setVisibility(View.INVISIBLE);
		FrameLayout downloadContainer = new FrameLayout(inflater.getContext());
		textHintView = new TextView(inflater.getContext());
		textHintView.setVisibility(View.INVISIBLE);    		
		hintContainer.addView(textHintView);    		
		hintContainer.addView(downloadContainer);
    	
		mapView = new NMSMapView(inflater.getContext(), this);    	
		mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    			
		// The inflater's context is cast to Activity, so this fragment must be inflated with an
		// Activity context or this cast throws.
		dwnView = new DownloadMapView((Activity)inflater.getContext(), mapContainer, textHintView, downloadContainer, hintContainer);
        dwnView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dwnView.setVisibility(View.INVISIBLE);
		
        mapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
		mapContainer.addView(mapView);
		// Added after mapView, so when visible the download view is drawn over the map.
		mapContainer.addView(dwnView);
		
		page.addView(mapContainer);

		return page;
    }
    
    /**
     * Calls before onCreateView has run hit a null dwnView.
     */
    public void showDownload() {
    	dwnView.setVisibility(View.VISIBLE);
    }
    
    public void hideDownload() {
  	  dwnView.setVisibility(View.INVISIBLE);  	  
    }
    
    public NMSMapView getMapView() {
    	return mapView;
    }
    
    public DownloadMapView getDownloadMapView() {
    	return dwnView;
    }
}
