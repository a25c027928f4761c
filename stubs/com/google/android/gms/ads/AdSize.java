// Stand-in for Google Mobile Ads, which no registry here serves: not the real SDK, it shows no ads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
