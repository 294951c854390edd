// Stand-in for Google's Mobile Ads SDK, which no registry here serves: an interstitial that logs
// each request and never loads, so there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + " requested, no ad served");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
