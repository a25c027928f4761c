/*
 * Drives MainActivity under Robolectric with the ads stubs. Each test builds a fresh activity,
 * whose setup runs the fragment, the banner and the first interstitial request. The tests then
 * check the list rows, the player panel after taps, the banner frame and AdmobAds's helpers. The
 * static MusicPlayService.player is reset first because it outlives each test's activity.
 * ShadowMediaPlayer reports one fixed duration so that the duration text is known.
 */
package com.zensatia.pigeonsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zensatia.pigeonsound.AdmobAds.AdmobAds;
import com.zensatia.pigeonsound.Model.DataModel;
import com.zensatia.pigeonsound.Services.MusicPlayService;
import com.zensatia.pigeonsound.UserInterface.MainActivity;
import com.zensatia.pigeonsound.UserInterface.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // 125000 ms is 125 s, that is 2 minutes and 5 seconds, which each row must show as "2:05".
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        MusicPlayService.player = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // fail here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEverySoundWithTitleArtistDurationAndImage() {
        assertEquals(DataModel.songPathName.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < DataModel.songPathName.size(); i++) {
            assertEquals(DataModel.songName.get(i), text(row(i), R.id.tvTitleSong));
            assertEquals(DataModel.songArtist.get(i), text(row(i), R.id.tvSongArtist));
            assertEquals("2:05", text(row(i), R.id.tvSongDuration));
            // Checks only that some image was set, not which file it came from.
            assertNotNull(((ImageView) row(i).findViewById(R.id.img_circle)).getDrawable());
        }
    }

    @Test
    public void tapsShowTheTappedSoundAndEverySecondTapShowsTheInterstitial() {
        // Kept so the later checks can see whether this very ad was shown and then replaced.
        InterstitialAd loaded = AdmobAds.interstitialAd;
        assertTrue(loaded.isLoaded());

        row(0).performClick();
        assertEquals(DataModel.songName.get(0), MainFragment.tvTitleSongPlayer.getText().toString());
        // Still loaded after one tap, so no ad has been shown yet.
        assertTrue(loaded.isLoaded());

        row(2).performClick();
        assertEquals(DataModel.songName.get(2), MainFragment.tvTitleSongPlayer.getText().toString());
        assertEquals(DataModel.songArtist.get(2), MainFragment.tvSongArtistPlayer.getText().toString());
        // A non-null drawable shows that the panel image was set by the tap, though not which
        // image it is.
        assertNotNull(MainFragment.img_circle_player.getDrawable());
        // Shown, then closed, which requests the next one.
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, AdmobAds.interstitialAd);
    }

    @Test
    public void bannerIsInTheActivityFrame() {
        FrameLayout bannerFrame = activity.findViewById(R.id.bannerFrame);
        // The banner must be the frame's first child; a layout that puts another view in first
        // fails this.
        assertTrue(bannerFrame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void showInterstitialWithoutLoadedAdRequestsOne() {
        // The stub posts its load to the main looper, which has not run it yet, so this ad is
        // still unloaded when ShowInterstitialAds sees it.
        AdmobAds.AdmobInterstitialRequest(activity);
        InterstitialAd pending = AdmobAds.interstitialAd;
        AdmobAds.ShowInterstitialAds(activity);
        // Showing an unloaded ad made a new request, which replaced the field with a new object.
        assertNotSame(pending, AdmobAds.interstitialAd);
        // Runs the new ad's posted load, which marks it loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdmobAds.interstitialAd.isLoaded());
    }

    @Test
    public void sharedPrefIsZeroUntilPutAndAfterClear() {
        // Robolectric gives each test fresh preferences, so the first read finds no stored value.
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
        AdmobAds.PutSharedPrefForAdmob(activity, 5);
        assertEquals(5, AdmobAds.GetSharedPrefForAdmob(activity));
        AdmobAds.ClearSharedPrefForAdmob(activity);
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
    }

    @Test
    public void errorCodeHasAMessageForZeroToThreeOnly() {
        for (int code = 0; code <= 3; code++) {
            assertTrue(AdmobAds.AdmobErrorCode(code).contains("Hata Kodu: " + code));
        }
        // -1 and 4 sit just outside the 0 to 3 range on either side.
        assertNull(AdmobAds.AdmobErrorCode(-1));
        assertNull(AdmobAds.AdmobErrorCode(4));
    }
}
