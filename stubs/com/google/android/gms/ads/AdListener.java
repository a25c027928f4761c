// Stand-in for Google Mobile Ads, which no registry here serves: not the real SDK, it shows no ads.
package com.google.android.gms.ads;

/**
 * Receives an ad's events. Every call does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
