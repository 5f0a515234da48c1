/*
 * Shows a full-screen splash for three seconds, then sends the user to login, the terms screen or
 * the main screen based on two saved preferences. onCreate sets up crash reporting, the analytics
 * tracker and a shared Commonclass instance, relaxes the StrictMode thread policy, and schedules
 * the delayed routing. onResume sends a screen-view hit. onBackPressed sets a flag that stops the
 * routing from opening anything.
 */
package com.app.winningfishing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class SplashScreen extends AppCompatActivity {
    //SplashScreen
    private static final int SPLASH_DURATION = 3000; //3 seconds
     /**
      * Set by onBackPressed. The delayed task checks it, so leaving during the splash opens no
      * next screen.
      */
     private boolean mIsBackButtonPressed;

    private Tracker mTracker=null;
    private String TAG=getClass ().getName ();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window changes come before setContentView, because a window feature can only be
        // requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        Log.e(TAG, "package name is : "+getApplicationContext().getPackageName());
        mTracker = ((AnalyticsApplication)getApplication()).getDefaultTracker();
        Log.i(TAG, "Setting screen name: 16842755");
        Commonclass.createInstance(this);
        if(android.os.Build.VERSION.SDK_INT > 9) {
            // permitAll lets the main thread do disk and network work without StrictMode
            // penalties. It is applied on every API level above 9.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        methodActivity();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mTracker != null) {
            mTracker.setScreenName(getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }


    // mehtod to call the activity
    private void methodActivity() {
        // A Handler created on the main thread posts to the main looper, so the routing runs on
        // the UI thread after SPLASH_DURATION (3000 ms).
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // close this activity
                finish();
                //open the next activity
                if (!mIsBackButtonPressed) {
                    // Routing: an empty user ID goes to login. Otherwise a term value of "0" goes
                    // to the terms screen, "1" goes to main, and any other value goes back to
                    // login. For example, a saved ID with terms "1" opens MainActivity.
                    if ((Utills.getUserIDPref(SplashScreen.this).equals(""))) {
                        Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                        finish();
                        startActivity(intent);
                    } else if((Utills.getTermCondition(SplashScreen.this).equals("0")))
                    {
                        Intent intent = new Intent(SplashScreen.this, TermconditionActivity.class);
                        finish();
                        startActivity(intent);
                    }else if((Utills.getTermCondition(SplashScreen.this).equals("1"))){
                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        finish();
                        startActivity(intent);
                    }else{

                        Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                        finish();
                        startActivity(intent);
                    }
                }
            }
        }, SPLASH_DURATION);

    }


    @Override
    public void onBackPressed() {
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

}
