/*
 * Shows activity_main, puts a new banner AdView into bannerFrame and requests the first
 * interstitial at creation, so an ad is loaded before the first row tap.
 */
package com.zensatia.pigeonsound.UserInterface;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.zensatia.pigeonsound.AdmobAds.AdmobAds;
import com.zensatia.pigeonsound.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdmobAds.AdmobBanner(new AdView(this), findViewById(R.id.bannerFrame));
        AdmobAds.AdmobInterstitialRequest(this);
    }
}
