/*
 * Builds MainActivity once, prints each laid-out row's title, artist and duration on one line,
 * then draws the window's decor view into a bitmap of the same size and writes it out as a PNG.
 * NATIVE graphics mode makes draw() paint real pixels into the bitmap.
 */
package com.zensatia.pigeonsound;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatia.pigeonsound.UserInterface.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start under Robolectric, its host here: `mvn -q test -Dtest=StartApp`. It opens the
 * launcher MainActivity with its real classes, prints the sound list and saves the screen as
 * target/screen.png. Not a test; the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Robolectric's media engine decodes no mp3: every sound reads as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // getChildCount counts only rows laid out on screen, not the adapter's items, so rows
        // below the screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.tvTitleSong) + " | " + text(row, R.id.tvSongArtist) + " | " + text(row, R.id.tvSongDuration));
        }
        View screen = activity.getWindow().getDecorView();
        // setup() has laid out the window, so width and height are non-zero; createBitmap throws
        // for a size of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
