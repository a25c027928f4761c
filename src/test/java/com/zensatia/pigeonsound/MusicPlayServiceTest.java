/*
 * Checks MusicPlayService, and leaving the app through AdmobAds.AdsMusicMethod, under Robolectric.
 * A row tap only records a service start, so tap() builds the service from that recorded intent
 * and runs create and startCommand itself. The player's asset data source is identified by its
 * offset in the APK, which lets a test tell which sound plays. Before each test the static player
 * is cleared, and every sound gets the shadow's default media info.
 */
package com.zensatia.pigeonsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatia.pigeonsound.AdmobAds.AdmobAds;
import com.zensatia.pigeonsound.Model.DataModel;
import com.zensatia.pigeonsound.Services.MusicPlayService;
import com.zensatia.pigeonsound.UserInterface.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Default media info lets prepare() and start() succeed for any data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // An asset's data source is then told by its offset in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        MusicPlayService.player = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the row, then runs the service that the tap started, as Android does. */
    private ServiceController<MusicPlayService> tap(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedService takes the intent the tap recorded. Flags 0 and start id 1 are
        // ignored by onStartCommand.
        return Robolectric.buildService(MusicPlayService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void tapPlaysTheTappedSoundInTheForeground() throws IOException {
        MusicPlayService service = tap(1).get();
        // Opened as the service opens it, so the offset and length match only when both refer to
        // the same asset.
        AssetFileDescriptor afd = activity.getAssets().openFd("song/" + DataModel.songPathName.get(1) + ".mp3");
        assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                shadowOf(MusicPlayService.player).getDataSource());
        assertTrue(MusicPlayService.player.isPlaying());
        // The title comes from songName at RESUME_POSITION, so a match shows the tap set that
        // position to 1; an unset 0 would give songName(0).
        assertEquals(DataModel.songName.get(1), shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());
    }

    @Test
    public void stoppingAfterTheTapReleasedThePlayerLeavesNoPlayer() {
        ServiceController<MusicPlayService> first = tap(0);
        MediaPlayer old = MusicPlayService.player;
        // The second tap starts a second service, whose start puts a different player into the
        // shared field.
        tap(2);
        assertNotSame(old, MusicPlayService.player);
        // Destroying the first service clears the shared static field, even though it now holds
        // the second start's player.
        first.destroy();
        assertNull(MusicPlayService.player);
    }

    @Test
    public void leavingWhilePlayingOnlyPressesBack() {
        tap(0);
        // Drops the stop the tap recorded, so a later getNextStoppedService sees only stops made
        // by AdsMusicMethod.
        shadowOf(activity).getNextStoppedService();
        // An array, so the anonymous callback can write to it.
        boolean[] pressed = {false};
        // An enabled callback receives the back press, so the test can observe it without the
        // activity finishing.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                pressed[0] = true;
            }
        });
        AdmobAds.AdsMusicMethod(activity);
        assertTrue(pressed[0]);
        // Null means nothing was stopped after the dropped stop.
        assertNull(shadowOf(activity).getNextStoppedService());
    }

    @Test
    public void leavingWithAStoppedPlayerStopsTheServiceAndFinishes() {
        tap(0);
        shadowOf(activity).getNextStoppedService();
        // Pausing makes isPlaying() false while player stays set, the case that stops the service
        // and finishes the activity.
        MusicPlayService.player.pause();
        AdmobAds.AdsMusicMethod(activity);
        assertNotNull(shadowOf(activity).getNextStoppedService());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithNoPlayerFinishes() {
        // No tap ran, so player is still null from setUp and there is no service to stop.
        AdmobAds.AdsMusicMethod(activity);
        assertNull(shadowOf(activity).getNextStoppedService());
        assertTrue(activity.isFinishing());
    }
}
