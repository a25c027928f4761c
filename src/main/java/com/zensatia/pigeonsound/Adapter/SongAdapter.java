/*
 * Fills a RecyclerView with one row per entry in the static DataModel lists, showing each song's
 * title, artist, a length measured by preparing its asset mp3, and a cover decoded from assets. A
 * tap counts toward an interstitial, tears down the shared MusicPlayService player, stores the
 * chosen file and index in static fields, restarts the service, and updates the player views held
 * statically by MainFragment. Every list is read by the same index up to songPathName's size, so
 * songName, songArtist and songImagePathName must be at least that long. Row views live in adapter
 * fields, so each bind looks them up again before writing to them.
 */
package com.zensatia.pigeonsound.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatia.pigeonsound.AdmobAds.AdmobAds;
import com.zensatia.pigeonsound.Model.DataModel;
import com.zensatia.pigeonsound.R;
import com.zensatia.pigeonsound.Services.MusicPlayService;
import com.zensatia.pigeonsound.UserInterface.MainFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    Context context;
    /**
     * These fields belong to the adapter, not to a holder, so they refer to whichever row was most
     * recently created or bound.
     */
    TextView tvTitleSong, tvSongArtist, tvSongDuration;
    CircularImageView img_circle;
    /**
     * Shared by all rows and reset to 0 on reaching 2, so it stays within 0 to 2.
     */
    byte adCount;
    LayoutInflater layoutInflater;
    /**
     * Set on each tap to the row's songPathName entry plus ".mp3"; an entry "a" gives "a.mp3".
     */
    public static String songPath = "";

    public SongAdapter(Context context) {
        layoutInflater= LayoutInflater.from(context);
        this.context=context;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView=layoutInflater.inflate(R.layout.recyview_design,parent,false);
        return new SongHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        // The listener captures this bind's position, so a tap uses the index the row was last
        // bound with.
        holder.setdata(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show an interstitial on every second tap
                adCount++;
                // With no loaded ad, ShowInterstitialAds starts a request instead, and the counter
                // still resets.
                if(adCount >= 2){
                    AdmobAds.ShowInterstitialAds((Activity) context);
                    adCount = 0;
                }

                // The old player is stopped only if it is playing, but it is always released; the
                // static reference itself is not cleared here.
                if (MusicPlayService.player != null){
                    if (MusicPlayService.player.isPlaying()){
                        MusicPlayService.player.stop();
                    }
                    MusicPlayService.player.release();
                }
                // songPath and RESUME_POSITION are set before the service is started, so they are
                // already in place when it starts.
                songPath = DataModel.songPathName.get(position) + ".mp3";
                MusicPlayService.RESUME_POSITION = position;
                final Intent intentService = new Intent(context, MusicPlayService.class);
                // Stopping first makes each tap restart the service instead of just sending
                // another start to a running instance.
                context.stopService(intentService);
                // From Android O, starting a service from the background needs
                // startForegroundService, after which the service must call startForeground
                // promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intentService);
                } else {
                    context.startService(intentService);
                }
                // These static views must already exist, which requires MainFragment's views to
                // have been created.
                MainFragment.tvSongArtistPlayer.setText(DataModel.songArtist.get(position));
                MainFragment.tvTitleSongPlayer.setText(DataModel.songName.get(position));
                SetPlayerImage(position);
            }
            });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the size is logged many times.
        Log.i("TAGSIZE",String.valueOf(DataModel.songPathName.size()));
        return DataModel.songPathName.size();
    }

    class SongHolder extends RecyclerView.ViewHolder{
        public SongHolder(View itemView){
            super(itemView);
            // The constructor also points the shared fields at this new row's views.
            tvSongDuration = itemView.findViewById(R.id.tvSongDuration);
            tvSongArtist = itemView.findViewById(R.id.tvSongArtist);
            tvTitleSong = itemView.findViewById(R.id.tvTitleSong);
            img_circle = itemView.findViewById(R.id.img_circle);
        }

        public void setdata(int position){
            // Point the shared view fields at this holder's views, since holders get recycled
            tvSongDuration = itemView.findViewById(R.id.tvSongDuration);
            tvSongArtist = itemView.findViewById(R.id.tvSongArtist);
            tvTitleSong = itemView.findViewById(R.id.tvTitleSong);
            img_circle = itemView.findViewById(R.id.img_circle);
            tvTitleSong.setText(DataModel.songName.get(position));
            tvSongArtist.setText(DataModel.songArtist.get(position));
            tvSongDuration.setText(GetSongDuration(DataModel.songPathName.get(position) + ".mp3"));
            // SetBitmapImage writes to img_circle, so it has to run after the lookups above.
            SetBitmapImage(position);
        }
    }

    /**
     * Opens "song/" plus the path from assets and prepares a MediaPlayer synchronously on every
     * bind, only to read the length. The file and the player are closed before returning.
     */
    public String GetSongDuration(String path) {
        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd("song/"+path);
        } catch (IOException e) {
            Log.i("HATA",e.toString()+"\n"+path);
            e.printStackTrace();
        }

        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int duration = player.getDuration();
        player.release();

        // The seconds are zero-padded. For example, 125000 ms gives 2 minutes and 125 − 120 =
        // 5 seconds, shown as "2:05".
        return String.format("%d:%02d",TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    /**
     * Decodes the full-size asset image for this index and shows it in img_circle; on an
     * IOException the error is only printed and the view keeps its previous bitmap.
     */
    public void SetBitmapImage(int position){
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open("image/"+DataModel.songImagePathName.get(position));
            bitmap = BitmapFactory.decodeStream(stream);
            img_circle.setImageBitmap(bitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decoding as SetBitmapImage, but the bitmap goes to MainFragment's player image.
     */
    private void SetPlayerImage(int position){
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open("image/"+DataModel.songImagePathName.get(position));
            bitmap = BitmapFactory.decodeStream(stream);
            MainFragment.img_circle_player.setImageBitmap(bitmap);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
