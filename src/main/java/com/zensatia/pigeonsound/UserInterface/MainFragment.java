/*
 * Inflates the sound list and the player panel. The RecyclerView gets a vertical
 * LinearLayoutManager and a SongAdapter, and the panel's title, artist and image views go into
 * static fields for the adapter to fill on each tap.
 */
package com.zensatia.pigeonsound.UserInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zensatia.pigeonsound.Adapter.SongAdapter;
import com.zensatia.pigeonsound.R;

public class MainFragment extends Fragment {

    /**
     * The player panel's views, written by SongAdapter on every tap.
     */
    public static TextView tvTitleSongPlayer, tvSongArtistPlayer;
    public static CircularImageView img_circle_player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // SongAdapter casts its context to Activity, so it gets the activity, not a plain Context.
        recyclerView.setAdapter(new SongAdapter(getActivity()));
        // The fields are assigned after setAdapter, but a row tap can only come after onCreateView
        // returns, so they are set by then. If the fragment is recreated, they point at the newest
        // inflated views.
        tvTitleSongPlayer = view.findViewById(R.id.tvTitleSongPlayer);
        tvSongArtistPlayer = view.findViewById(R.id.tvSongArtistPlayer);
        img_circle_player = view.findViewById(R.id.img_circle_player);
        return view;
    }
}
