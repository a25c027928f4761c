/*
 * Plays one asset sound per start as a foreground service. onStartCommand posts a low-importance
 * notification titled from DataModel.songName at RESUME_POSITION, then opens the asset, builds a
 * new MediaPlayer in the static player field and starts it. Other classes and the tests read that
 * static field directly, so it is shared state that onDestroy releases and clears. RESUME_POSITION
 * must be set before the start, because the notification title reads it.
 */
package com.zensatia.pigeonsound.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.zensatia.pigeonsound.Adapter.SongAdapter;
import com.zensatia.pigeonsound.Model.DataModel;
import com.zensatia.pigeonsound.R;

import java.io.IOException;

/**
 * Plays "song/" plus SongAdapter.songPath from assets. SongAdapter stops and restarts it on every
 * tap, so each start plays the newly tapped sound.
 */
public class MusicPlayService extends Service {

    private static final String CHANNEL_ID = "MusicPlayService";
    /**
     * Replaced by a new player on every start; null before the first start and after onDestroy.
     */
    public static MediaPlayer player;
    /**
     * The list position of the sound that plays.
     */
    public static int RESUME_POSITION;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding clients get no interface; this service works through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // SongAdapter starts this with startForegroundService on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every start is harmless: recreating an existing channel changes
            // nothing but its name and description.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(DataModel.songName.get(RESUME_POSITION))
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .build();
            // Android stops the app if this is not called soon after startForegroundService, so it
            // comes before the asset I/O, which could delay it.
            startForeground(1, notification);
        }

        try {
            // SongAdapter.songPath holds the file name with ".mp3"; the test opens "song/" plus
            // the name plus ".mp3" and expects an equal data source.
            AssetFileDescriptor afd = getAssets().openFd("song/" + SongAdapter.songPath);
            player = new MediaPlayer();
            // Offset and length pick the asset's bytes out of the APK; the descriptor alone points
            // at the whole APK file.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The caller owns the descriptor, and MediaPlayer no longer needs it once
            // setDataSource has returned.
            afd.close();
            // prepare() is synchronous, so start() can play at once.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // A failure is only logged: player keeps its previous value if openFd failed, or holds
            // an unprepared player if a later step failed.
            e.printStackTrace();
        }
        // If the process is killed, Android does not restart the service, so no start runs without
        // a tapped sound.
        return START_NOT_STICKY;
    }

    /**
     * SongAdapter may have released the player already; a second release does nothing. Setting it
     * to null keeps later isPlaying() calls off a released player.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
