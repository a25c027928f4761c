/*
 * Holds app-wide constants: ad unit IDs and switches read by AdmobAds, the audio extension, two
 * integer keys, contact and store links, and an ENABLED_ONESIGNAL flag.
 */
package com.zensatia.pigeonsound;

public class MyConstants {
    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Not final, so ads can be switched off at run time; AdmobAds checks them on each request.
     */
    public static Boolean SHOW_BANNER = true;
    public static Boolean SHOW_INTERSTITIAL = true;

    public static final String FILE_TYPE = ".mp3";
    public static final int KEY_EXIT = 1;
    public static final int KEY_SONG_ADAPTER = 2;

    public static final String MAIL = "contact@birdapp.example";
    public static final String PRIVACY_POLICY = "https://birdapp.example/privacy-policy/";
    public static final String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";


    public static boolean ENABLED_ONESIGNAL = true;
}
