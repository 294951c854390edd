// Stand-in for Google's Mobile Ads SDK, which no registry here serves: a request that carries
// nothing, for the stand-in AdView and InterstitialAd, which serve no ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
