/*
 * Shows a swipeable full-screen gallery: the list passed under "user" feeds ViewPagerFullAdapter,
 * a CirclePageIndicator follows the pages, and the pager opens at the "position" extra, which
 * defaults to 0. The close text finishes the activity.
 */
package com.app.winningfishing;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.adapter.ViewPagerFullAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class FullPagerActivity extends AppCompatActivity {

	private TextView btnClose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_pager);
		// The raw list's element type is whatever ViewPagerFullAdapter expects; this activity only
		// passes it through.
		ArrayList imgList = (ArrayList) getIntent().getSerializableExtra("user");
		 int _position =getIntent().getIntExtra("position", 0);
		
		btnClose = (TextView) findViewById(R.id.btnClose_full);
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_deatilsfull);
		ViewPagerFullAdapter mAdapter = new ViewPagerFullAdapter(FullPagerActivity.this,imgList);
	        viewPager.setAdapter(mAdapter);
	       
	        CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator_detailsfull);
	        mIndicator.setViewPager(viewPager);
			
	        // Runs after the adapter and indicator are attached, so the indicator marks the
	        // opening page; ViewPager clamps an out-of-range position to the valid pages.
	        viewPager.setCurrentItem(_position);
		 btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	finish();
            }
        });
	}	

}
