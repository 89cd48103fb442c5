package com.alvaria.modernlauncher.music;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music panel's root view. MusicPlayer.init builds the controls and hands them to bindViews;
 * the music page positions them and MusicPlayer updates them through the getters. The play and
 * album buttons hold a RelativeLayout whose child 0 is an ImageView; the shuffle and repeat
 * buttons hold their ImageView at child 1.
 */
public class PlayerLayout extends RelativeLayout {
    private RelativeLayout musicBaseView;
    private RelativeLayout albumButtonView, previousButtonView, playButtonView, nextButtonView;
    private TextView songNameView, singerNameView, songStartTimeView, songEndTimeView;
    private SeekBar seekBarView;
    private RelativeLayout shuffleButtonView, repeatButtonView, songsListButtonView;
    private RelativeLayout musicSongListBackView;
    private EqualizerView equalizerView;

    public PlayerLayout(Context context) {
        super(context);
    }

    public void bindViews(RelativeLayout parent, RelativeLayout album, RelativeLayout previous, RelativeLayout play,
                          RelativeLayout next, TextView songName, TextView singerName, TextView startTime,
                          TextView endTime, SeekBar seekBar, RelativeLayout shuffle, RelativeLayout repeat,
                          RelativeLayout songsList, RelativeLayout songListBack, EqualizerView equalizer) {
        musicBaseView = parent;
        albumButtonView = album;
        previousButtonView = previous;
        playButtonView = play;
        nextButtonView = next;
        songNameView = songName;
        singerNameView = singerName;
        songStartTimeView = startTime;
        songEndTimeView = endTime;
        seekBarView = seekBar;
        shuffleButtonView = shuffle;
        repeatButtonView = repeat;
        songsListButtonView = songsList;
        musicSongListBackView = songListBack;
        equalizerView = equalizer;
    }

    public RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public SeekBar getSeekBarView() {
        return seekBarView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    /** The full-screen song list panel, hidden until the songs button is tapped. */
    public RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    /** Null when the panel was built without an equalizer. */
    public EqualizerView getEqualizerView() {
        return equalizerView;
    }
}
