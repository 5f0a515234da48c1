/*
 * Shows the terms text, loads an interstitial ad, and records the user's choice from two buttons.
 * onCreate starts the ad load, wires the buttons and fills the TextView with the terms string.
 * onClick opens MainActivity from either button, storing "1" through Utills.setTermCondition on
 * accept and "0" on the home button. SplashScreen reads that stored value on the next launch: "1"
 * goes straight to the main screen and "0" brings the user back here.
 */
package com.app.winningfishing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.utils.Utills;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class TermconditionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by both button branches; it holds the intent most recently started.
     */
    private Intent intent;
    /**
     * Created and loaded in onCreate. Only AdLoadListener calls show on it, after checking
     * isLoaded.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termconditions_screen);
        // The request uses default settings. The ad unit ID comes from the full_termcondition
        // string resource and is set on the ad before loadAd runs.
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_termcondition));
        // Loading is asynchronous. No listener is attached in this class, so this call does not
        // display the ad by itself.
        mInterstitialAd.loadAd(request);
        ((Button)findViewById(R.id.btn_accept)).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_home)).setOnClickListener(this);
        // The whole terms text is a single literal with \n line breaks, and the TextView shows it
        // as written. Changing the wording or layout of the terms means editing this string.
        String term_condition = "Terms and Conditions\n\nWinning Fishing software (\"Winning Fishing\") is owned, operated and made available by Example Apps Ltd Limited (\"Example Apps \") for the purpose of recording and processing details of fishing catches and storing them on PCs or on servers and from time to time making them available on the internet.\n\n1.   Application of Conditions of Use\n\nBy accessing or using any part of Winning Fishing you agree to be bound by the conditions of use. If you do not wish to be bound by these conditions, you may not access or use Winning Fishing.\n\nWe may change these conditions at any time without any notice to you. By your continued access and use of Winning Fishing you agree to be bound by the most current version of the conditions of use. Please check these conditions periodically for any changes that have been made.\n\n2.   Software licence and rights\n\n2.1 Example Apps grants you a royalty-free, worldwide, non-transferable non-exclusive licence to use Winning Fishing software applications. You have the right to authorise employees, agents and third party consultants and contractors to use the Software provided that such use is consistent with these conditions of use.\n\n2.2 You do not have any right, title, interest or intellectual property rights in the Software except as expressly set out in clause 2.1;\n\n2.3 We do not operate an open source policy and you will not yourself, or through any parent, subsidiary, affiliate agent or other third party:\n2.3.1 copy the Software\n\n2.3.2 sell, lease or sublicense the Software or the documentation connected with it;\n\n2.3.3 reverse engineer or decompile the Software for the purpose of developing derivative software.\n3.   Website content and data\n\n3.1 You may not distribute in the content on your website any material or other information that:\n3.1.1 infringes any intellectual property rights;\n\n3.1.2 is in breach of any law, statute or regulation;\n3.1.3 is defamatory, libellous, unlawfully threatening or harassing;\n3.1.4 is obscene, pornographic or indecent;\n\n3.1.5 contains any viruses or other computer programs intended to damage, detrimentally interfere with, surreptitiously intercept or expropriate any personal information;\n3.1.6 is not solicited\n3.2 For the avoidance of doubt, Example Apps does not monitor, and will have no liability for the content of, any communications transmitted by virtue of the Winning Fishing service.\n\n4.   Disclaimer of representations and warranties\n\n4.1 The Winning Fishing service is provided by Example Apps on an 'as is' and 'as and when available' basis to users. You use it at your own risk.\n\n4.2 Neither Example Apps nor any of its officers, directors, shareholders, employees, affiliates, third party content providers, sponsors, licensers, or the like, makes any representation or warranty or condition, either express or implied, to you:\n\n4.2.1 that the Winning Fishing service will be uninterrupted or error-free;\n\n4.2.2 that the Winning Fishing service or the computer server from which some services may be made available, are free of viruses or other harmful components.\n\n5.   Limitation of Liability\n\n5.1 Example Apps does not seek to limit or exclude liability for death or personal injury arising from their negligence.\n\n5.2 Under no circumstances will Example Apps or any of its officers, directors, shareholders, employees, affiliates, agents, sponsors, licensers, or any other party involved in the creation, production, maintenance or distribution of Winning Fishing be liable for any direct, indirect, incidental, special or consequential damages (including but not limited to loss of profits, business, anticipated savings, goodwill, use of data or other intangible losses) that result from either:\n\n5.2.2 the use and reliance on Winning Fishing; or\n5.2.3 the inability to use Winning Fishing; or\n\n5.2.4 mistakes, omissions, interruptions, suspension, termination, deletion of files or e-mail errors, defects, viruses, delays in operation, transmission or service response time, or any failure of performance with respect to Winning Fishing including without limitation those arising from acts of God, communications failure, theft, destruction or unauthorised access to Example Apps records, programs or services; or\n\n5.2.5 any information, data, text, messages and other materials that you email, post upload, reproduce, transmit or is otherwise distributed using Winning Fishing\n\n5.3 Example Apps is unable to ensure or guarantee the security of any information transmitted over the Internet. Any information or data which you transmit or is otherwise distributed by using Winning Fishing is done at your own risk and Example Apps shall not be responsible or liable for any damages or injury that may result from transmitting such information.\n\n5.4 If any jurisdiction does not allow the exclusion or limitation of liability for consequential or incidental damages, liability it limited to the fullest extent permitted by law.\n\n5.5 These conditions constitute the entire agreement between you and Example Apps with respect to the subject matter hereof. If any provision contained in these conditions is determined by a court of competent jurisdiction to be illegal, invalid or otherwise unenforceable, that provision shall be severed from these conditions and the remaining provisions shall continue in full force and effect.\n\n6.   Jurisdiction and governing law\nThese conditions shall be governed by and construed in accordance with the laws of England.\n\n\n\n\nExample Apps Limited   Registered in England no: 00000000     VAT no: GB 000000000\nRegistered Address: 1 Example Street \nExample Road\nExample Town\nAB1 2CD\nUnited Kingdom\nhttp://www.exampleapps.example    Telephone 0000 000 0000 \n\n\n";
        ((TextView)findViewById(R.id.txtterm_details)).setText(term_condition);
    }

    /**
     * Shows the interstitial as soon as a load completes, with isLoaded guarding against showing
     * an ad that is not ready. A failed load only passes through to the base class.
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
     * Starts another load on the same interstitial with a new default request. The result arrives
     * asynchronously, like the first load in onCreate.
     */
    private class LoadAdTask implements Runnable {
        public void run() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onClick(View v) {
            // Both branches start MainActivity and then finish this screen. They differ only in
            // the term flag they store, which controls where the next launch goes.
            switch (v.getId())
            {
                case R.id.btn_accept:
                    intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                    // Stores "1", so on the next launch SplashScreen goes straight to
                    // MainActivity.
                    Utills.setTermCondition(this,"1");
                    // finish removes this screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                    break;

                case R.id.btn_home:
                    intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                    // Stores "0". MainActivity still opens now, but on the next launch
                    // SplashScreen sends the user back to this screen.
                    Utills.setTermCondition(this,"0");
                    finish();
                    break;

                default:
                    break;
            }
    }
}
