/*
 * Static AdMob helpers load a banner, keep one interstitial in a static field and reload it after
 * it is closed or clicked, and show it only once it has loaded. A private SharedPreferences file
 * holds a single int, and an exit helper branches on MusicPlayService's player state. Banner and
 * interstitial requests happen only while the matching MyConstants switch is true.
 * ShowInterstitialAds either shows a loaded ad or starts a load, so the first call usually shows
 * nothing. Ad error codes 0 to 3 are mapped to Turkish log messages.
 */
package com.zensatia.pigeonsound.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.zensatia.pigeonsound.MyConstants;
import com.zensatia.pigeonsound.Services.MusicPlayService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    /**
     * Key of the single int written by PutSharedPrefForAdmob and read by GetSharedPrefForAdmob.
     */
    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";
    public static int i = 0;
    /**
     * Null until the first request, then replaced by a new instance on each
     * AdmobInterstitialRequest call.
     */
    public static InterstitialAd interstitialAd;

    /**
     * The ad unit ID can be set only once per AdView, and the view must have no parent before
     * addView, so callers should pass a fresh AdView.
     */
    public static void AdmobBanner(final AdView adView, FrameLayout frameLayout) {
        if (MyConstants.SHOW_BANNER) {
            adView.setAdUnitId(MyConstants.BANNER_ID);
            adView.setAdSize(AdSize.SMART_BANNER);
            frameLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd; only a failed load does anything beyond
            // calling super, and it logs the mapped message.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("BANNER_FAIL_ADMOB", AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    public static void AdmobInterstitialRequest(final Activity activity) {
        if (MyConstants.SHOW_INTERSTITIAL) {

            // Each call builds a new ad, so a request made during a load discards the one still
            // loading.
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(MyConstants.INTERSTITIAL_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // Reloading on close gives the next ShowInterstitialAds call an ad that is
                    // ready.
                    AdmobInterstitialRequest(activity);
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("INTERSTITIAL_FAIL_ADMOB", AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    // A click also triggers a reload.
                    AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    public static void PutSharedPrefForAdmob(Activity activity, int i) {

        // The file name must stay the same in all three preference methods, or they read and
        // write different files.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_INT, i);
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();

    }

    public static int GetSharedPrefForAdmob(Activity activity) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored, including after ClearSharedPrefForAdmob.
        return sharedPreferences.getInt(KEY_INT, 0);

    }

    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in this preference file, not just KEY_INT.
        editor.clear();
        editor.commit();
    }

    /**
     * While music plays, only the activity's back handling runs and the service keeps running; a
     * player that exists but is not playing has its service stopped before the activity finishes.
     */
    public static void AdsMusicMethod(Activity activity) {
        if (MusicPlayService.player != null) {
            if (MusicPlayService.player.isPlaying()) {
                activity.onBackPressed();
            } else {
                activity.stopService(new Intent(activity, MusicPlayService.class));
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    public static void ShowInterstitialAds(Activity activity){
        // An ad is shown only once loaded; otherwise a request starts, and the ad can be shown on
        // a later call.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            AdmobInterstitialRequest(activity);
        }
    }

    public static String AdmobErrorCode(int adErrorCode) {
        // Any code other than 0 to 3 returns null.
        String output = null;
        switch (adErrorCode) {
            case 0:
                output = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            case 1:
                output = "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case 2:
                output = "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case 3:
                output = "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
        }
        return output;
    }
}
