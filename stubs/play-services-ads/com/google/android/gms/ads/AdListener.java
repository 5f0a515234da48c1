// Plain stand-in for Google Mobile Ads (not served by any registry): the members the app calls; it loads and shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
