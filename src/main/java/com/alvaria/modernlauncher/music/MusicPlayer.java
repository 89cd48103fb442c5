/*
 * Runs the launcher's music page: it builds the player controls and a song list that starts
 * hidden, loads the device's audio from MediaStore in a background task, and plays entries of
 * AppState.songList through a single MediaPlayer. The calls must come in order: the constructor,
 * then init(holder), which creates the MediaPlayer, AudioManager and list views and starts
 * SongLoadTask, whose onPostExecute fills the adapter and calls restoreSong to load the last song,
 * paused at its saved position. The shared state is currentIndex and positionMs,
 * AppState.songList, the prefs entries (song index, seek timer, shuffle, repeat, temporary names)
 * and the views reached through AppState.pageHost.getMusicHolder(). play takes audio focus and
 * starts a one-second ticker that keeps positionMs and the seek bar current, pausePlayback saves
 * the position and gives focus back, and onCompletion picks repeat, shuffle or the next song.
 */
package com.alvaria.modernlauncher.music;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.utils.AppLaunchInfo;
import com.alvaria.modernlauncher.utils.AppPreferences;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.HomeScreenController;
import com.alvaria.modernlauncher.utils.LauncherUtils;
import com.alvaria.modernlauncher.utils.WrapContentGridLayoutManager;
import com.alvaria.modernlauncher.widget.AllSongsButtonView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Registered in init as the MediaPlayer's completion listener and as the seek bar's change
 * listener, so a finished track and a seek-bar drag both come back into this object.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private final Context context;
    private final Activity activity;
    /**
     * Playback position in milliseconds that the next prepare or play seeks to. init restores it
     * from the prefs seek timer, updateProgress refreshes it from the player, and it is set to 0
     * whenever a different song is chosen.
     */
    private long positionMs = 0;
    private String themeColor;
    /**
     * Index into AppState.songList of the current song, restored from prefs in init and moved by
     * next, previous, completion and list clicks.
     */
    public int currentIndex = 0;
    /**
     * Screen size used by the song list: width sizes the header, the sort badge and the adapter
     * rows, and height is the recycler's height.
     */
    private final int width, height;
    private final boolean showEqualizer;
    private final String textColor;
    private final AppPreferences prefs;
    private Typeface typeface;

    public MediaPlayer mediaPlayer;

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the player, so
     * the progress ticks run on that thread.
     */
    private final Handler handler = new Handler();
    SongAdapter adapter = null;
    private RecyclerView songRecyclerView;
    private TextView emptyView;
    private TextView allSongsView;
    WrapContentGridLayoutManager layoutManager;
    private AudioManager audioManager;

    /**
     * Refreshes the time labels and seek bar, then reposts itself every 1000 ms until
     * stopProgressUpdates removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };

    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public MusicPlayer(
            Context context,
            Activity activity,
            String themeColor,
            int width,
            int height,
            boolean showEqualizer,
            Typeface typeface,
            String textColor,
            int textSize,
            AppPreferences appPreferences) {
        this.context = context;
        this.activity = activity;
        this.typeface = typeface;
        this.themeColor = themeColor;
        this.width = width;
        this.height = height;
        this.showEqualizer = showEqualizer;
        this.textColor = textColor;
        this.prefs = appPreferences;
    }

    /**
     * Loads a song without leaving it playing: it starts, seeks to positionMs and pauses at once,
     * so the player rests at that position with the play icon shown. A null Uri falls back to the
     * first song at position 0. Because index is a local parameter, the fallback changes only what
     * is loaded and saved to prefs, not the currentIndex field.
     */
    private void prepareSong(Context context, int index, ArrayList<SongItem> audioList) {
        if (audioList == null)
            return;
        try {
            Uri uri = audioList.get(index).getUri();

            if (uri == null) {
                positionMs = 0;
                index = 0;
                uri = audioList.get(index).getUri();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.seekTo((int) positionMs);
            mediaPlayer.pause();
            // Album art failures are caught here and replaced by the placeholder, so a bad cover
            // does not skip the text and prefs updates that follow.
            try {
                loadAlbumArt(context, AppState.songList.get(index));
            } catch (Exception e) {
                ((ImageView)((RelativeLayout)AppState.pageHost.getMusicHolder().getAlbumButtonView().getChildAt(0)).getChildAt(0)).setImageResource(R.drawable.music_node);
            }

            ((ImageView) ((RelativeLayout)AppState.pageHost.getMusicHolder().getPlayButtonView().getChildAt(0)).getChildAt(0)).setImageResource(R.drawable.play);

            AppState.pageHost.getMusicHolder().getSongNameView().setText(audioList.get(index).getTitle());
            AppState.pageHost.getMusicHolder().getSingerNameView().setText(audioList.get(index).getArtist());
            prefs.setTempSongName(audioList.get(index).getTitle());
            prefs.setTempArtistName(audioList.get(index).getArtist());
            prefs.setSongIndex(index);
            // Setting this flag to true makes the next onCompletion take the repeat, shuffle or
            // next branch instead of the restore-from-seek-timer branch.
            prefs.setIsPlaySongCompleted(true);

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like prepareSong, but the player is left prepared and seeked without ever calling start, and
     * the play icon is not touched. SongLoadTask runs it once the list is loaded, so the page
     * shows the last song at its saved position.
     */
    private void restoreSong(Context context, int index, ArrayList<SongItem> audioList) {
        try {
            Uri uri = audioList.get(index).getUri();
            if (uri == null) {
                positionMs = 0;
                index = 0;
                uri = audioList.get(index).getUri();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.context,uri);
            mediaPlayer.prepare();
            mediaPlayer.seekTo((int) positionMs);

            // Album art is looked up in AppState.songList while the text comes from audioList; the
            // bounds check keeps the art lookup from throwing when the two lists differ in length.
            if (index < AppState.songList.size()) {
                loadAlbumArt(context, AppState.songList.get(index));
            }

            AppState.pageHost.getMusicHolder().getSongNameView().setText(audioList.get(index).getTitle());
            AppState.pageHost.getMusicHolder().getSingerNameView().setText(audioList.get(index).getArtist());
            // The seek may still be running, so the player can report 0; the saved position stays.
            long savedPositionMs = positionMs;
            updateProgress();
            positionMs = savedPositionMs;
            prefs.setTempSongName(audioList.get(index).getTitle());
            prefs.setTempArtistName(audioList.get(index).getArtist());
            prefs.setSongIndex(index);
            prefs.setIsPlaySongCompleted(true);

        } catch (IllegalArgumentException | IllegalStateException | IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * In shuffle mode any index drawn from the list size is played. Otherwise it steps back by
     * one, and at the first song it shows a toast instead of wrapping to the end, which differs
     * from playNext.
     */
    private void playPrevious() {
        if (prefs.isShuffleOn() && AppState.songList.size() > 0) {
            int val = LauncherUtils.randomInt(AppState.songList.size());
            if (val <= AppState.songList.size() && val >= 0) {
                currentIndex = val;
                positionMs = 0;
                // Both size checks guard play() against a drawn index equal to the list size.
                if (AppState.songList.size() > 0 && currentIndex < AppState.songList.size()) {
                    play(context, currentIndex, AppState.songList);
                    prefs.setSongIndex(currentIndex);
                }
            }
        } else if (currentIndex - 1 >= 0) {
            if (AppState.songList.size() > 0) {
                currentIndex--;
                positionMs = 0;
                prefs.setSongIndex(currentIndex);
                play(context, currentIndex, AppState.songList);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.Nosongtoplay), Toast.LENGTH_SHORT)
                    .show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.Noprevioussongtoplay), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs audioManager and audioFocusListener from init, so pausePlayback cannot run before
     * init.
     */
    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Asks for permanent focus on the music stream. play() only starts when this returns true, so
     * a refused request makes the play button do nothing.
     */
    private boolean requestAudioFocus() {
        int res = audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
        );
        return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * On Android Q and later it asks the content resolver for a 192x192 thumbnail of the song Uri.
     * Earlier versions open the album-art content Uri built from the song's album id, which only
     * the pre-29 query in SongLoadTask fills in. A null bitmap or any failure shows the
     * placeholder drawable.
     */
    private void loadAlbumArt(Context context, SongItem item) {

        RelativeLayout parentLayout = null;
        // The cover ImageView sits at child 0 of the album button's first child, and each level is
        // checked so that an unbuilt button just skips the image.
        if(AppState.pageHost.getMusicHolder().getAlbumButtonView().getChildAt(0) != null) {
            parentLayout = (RelativeLayout) AppState.pageHost.getMusicHolder().getAlbumButtonView().getChildAt(0);
        }

        ImageView cover = null;
        if(parentLayout != null) {
            cover = (ImageView) parentLayout.getChildAt(0);
        }


        try {
            Bitmap bmp = null;

            // loadThumbnail exists only from API 29, and it needs no album id because it works
            // from the song Uri itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                bmp = context.getContentResolver()
                        .loadThumbnail(item.getUri(), new Size(192, 192), null);

            } else {

                Uri albumArtUri = ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        item.getAlbumId());

                bmp = BitmapFactory.decodeStream(
                        context.getContentResolver().openInputStream(albumArtUri)
                );
            }

            if (bmp != null) {

                AlbumArtDrawable drawable =
                        new AlbumArtDrawable(bmp);

                if (cover != null) {
                    cover.setImageDrawable(drawable);
                }

            } else {

                if (cover != null) {
                    cover.setImageResource(R.drawable.music_node);
                }
            }

        } catch (FileNotFoundException e) {

            if (cover != null) {
                cover.setImageResource(R.drawable.music_node);
            }

        } catch (OutOfMemoryError | Exception e) {

            if (cover != null) {
                cover.setImageResource(R.drawable.music_node);
            }
        }
    }

    /**
     * Updates the title, artist, cover and play/pause icon for an index, and does nothing when the
     * list is null, empty or too short. The icon follows mediaPlayer.isPlaying(), so it shows
     * pause only while audio is running.
     */
    private void refreshSongUi(
            Context context,
            int index,
            ArrayList<SongItem> audioList) {

        try {

            // A negative index passes this check; a list of size 3 with index 3 is skipped.
            if (audioList != null
                    && audioList.size() > 0
                    && index < audioList.size()) {

                // Text update
                AppState.pageHost.getMusicHolder().getSongNameView()
                        .setText(audioList.get(index).getTitle());

                AppState.pageHost.getMusicHolder().getSingerNameView()
                        .setText(audioList.get(index).getArtist());

                prefs.setTempSongName(audioList.get(index).getTitle());
                prefs.setTempArtistName(audioList.get(index).getArtist());

                // Album art safely
                loadAlbumArt(context, AppState.songList.get(index));

                // Play / Pause icon logic
                if (mediaPlayer != null && mediaPlayer.isPlaying()
                        && AppState.pageHost.getMusicHolder()
                        .getPlayButtonView().getChildAt(0) != null) {

                    RelativeLayout playLayout = (RelativeLayout)
                            AppState.pageHost.getMusicHolder()
                                    .getPlayButtonView().getChildAt(0);

                    if (playLayout != null) {
                        ((ImageView) playLayout.getChildAt(0))
                                .setImageResource(R.drawable.pause);
                    }

                }
                else {

                    if (AppState.pageHost.getMusicHolder()
                            .getPlayButtonView().getChildAt(0) != null) {

                        RelativeLayout playLayout = (RelativeLayout)
                                AppState.pageHost.getMusicHolder()
                                        .getPlayButtonView().getChildAt(0);

                        if (playLayout != null) {
                            ((ImageView) playLayout.getChildAt(0))
                                    .setImageResource(R.drawable.play);
                        }
                    }
                }
                // The bar is reset to 0 of 100 before updateProgress recomputes the percentage
                // from the player.
                AppState.pageHost.getMusicHolder().getSeekBarView().setProgress(0);
                AppState.pageHost.getMusicHolder().getSeekBarView().setMax(100);
                // The same guard as in restoreSong: updateProgress copies the player's position
                // into positionMs, and the saved value must survive for the next prepare.
                long savedPositionMs = positionMs;
                updateProgress();
                positionMs = savedPositionMs;
            }

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * removeCallbacks drops every pending post of the ticker, so a single call stops updates
     * however many chains were started.
     */
    private void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * The first tick comes after 100 ms and the runnable then reposts itself every second.
     */
    private void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Builds the full-screen song list overlay: a themed header, a recycler below it with one
     * column, a centred empty-state text and a hidden round sort badge. The overlay starts GONE
     * with transparent system bars, and the songs button makes it visible.
     */
    private void buildSongListView(String themeColor, PlayerLayoutHolder layoutHolder, int width, int height) {

        RelativeLayout.LayoutParams layoutParams;

        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutHolder.getMusicSongListBackView().setLayoutParams(layoutParams);
        layoutHolder.getMusicSongListBackView().setVisibility(View.GONE);
        layoutHolder.getMusicSongListBackView().setBackgroundColor(Color.WHITE);
        LauncherUtils.setSystemBarColors(activity,"00000000","00000000");

        // The header height is an eighth of the width, for example 1080 px wide gives a 135 px
        // header.
        int alphabetViewHeight = width / 8;
        AllSongsButtonView allSongsView = new AllSongsButtonView(context,width,alphabetViewHeight,themeColor,typeface);
        layoutParams = new RelativeLayout.LayoutParams(
                width, alphabetViewHeight);
        allSongsView.setLayoutParams(layoutParams);
        // The recycler below is laid out BELOW this id, so the header added at child 0 pins the
        // list under it.
        allSongsView.setId(R.id.all_song_tv_id);
        layoutHolder.getMusicSongListBackView().addView(allSongsView, 0);
        allSongsView.setBackgroundColor(Color.TRANSPARENT);

        HomeScreenController homeScreenController = Launcher.launcherController;
        // The header is registered with the launcher controller only when one exists.
        if(homeScreenController != null) {
            homeScreenController.addWidgetListener(allSongsView);
        }

        // A second header TextView with the same id, styled with the theme colour; the
        // songs-button handler for pre-23 devices toggles its visibility.
        this.allSongsView = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alphabetViewHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.allSongsView.setLayoutParams(layoutParams);
        this.allSongsView.setId(R.id.all_song_tv_id);
        this.allSongsView.setGravity(Gravity.CENTER_VERTICAL);
        this.allSongsView.setBackgroundColor(Color.parseColor("#" + themeColor));
        this.allSongsView.setText(context.getResources().getString(R.string.allsongs));
        this.allSongsView.setTypeface(typeface);
        this.allSongsView.setPadding(20, 0, alphabetViewHeight, 0);
        this.allSongsView.setTextColor(Color.WHITE);


        songRecyclerView = new RecyclerView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.all_song_tv_id);
        songRecyclerView.setLayoutParams(layoutParams);
        songRecyclerView.setVerticalScrollBarEnabled(false);
        layoutHolder.getMusicSongListBackView().addView(songRecyclerView);
        // A single-span grid on the vertical axis behaves as a vertical list; the same manager is
        // read later by updateTypeface and updateThemeColor.
        layoutManager = new WrapContentGridLayoutManager(context, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        songRecyclerView.setLayoutManager(layoutManager);


        // Hidden until SongLoadTask finds no songs, then shown centred in the overlay.
        emptyView = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(context.getResources().getString(R.string.no_song_in_the_list));
        emptyView.setTextColor(Color.BLACK);
        layoutHolder.getMusicSongListBackView().addView(emptyView);

        TextView sortImageView = new TextView(context);
        // The badge is a sixth of the width, for example 180 px square at 1080 px wide, and stays
        // GONE here.
        int size = width / 6;
        layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        sortImageView.setLayoutParams(layoutParams);
        sortImageView.setVisibility(View.GONE);
        sortImageView.setText("A");
        sortImageView.setGravity(Gravity.CENTER);
        sortImageView.setTextColor(Color.parseColor("#" + textColor));
        layoutHolder.getMusicSongListBackView().addView(sortImageView);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.parseColor("#" + themeColor));
        sortImageView.setBackground(gradientDrawable);

    }

    /**
     * Reads duration and position from the player into positionMs and pushes the time labels and
     * seek-bar percentage to the UI thread. When the position equals the duration, the stored
     * position becomes 0, so a finished track prepares again from its start: duration 200000 with
     * position 200000 gives 0.
     */
    private void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }
        final long duration = mediaPlayer.getDuration();
        final long position = mediaPlayer.getCurrentPosition();

        if (duration == position) {
            positionMs = 0;
        } else {
            positionMs = position;
        }

        // The seek bar's max is 100, so the percentage maps onto it directly.
        final int progressPercent = LauncherUtils.percentOf(positionMs, duration);

        // The views are changed only on the UI thread, whichever thread calls updateProgress.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppState.pageHost.getMusicHolder().getSongEndTimeView().setText(LauncherUtils.formatDuration(duration));
                AppState.pageHost.getMusicHolder().getSongStartTimeView().setText(LauncherUtils.formatDuration(positionMs));
                AppState.pageHost.getMusicHolder().getSeekBarView().setProgress(progressPercent);
            }
        });
    }

    /**
     * In shuffle mode a random index is played. Otherwise it advances by one and wraps to the
     * first song after the last: with 3 songs at index 2, the step to 3 fails, so index 0 plays.
     * An empty list shows a toast.
     */
    private void playNext() {
        if (prefs.isShuffleOn() && AppState.songList.size() > 0) {
            int val = LauncherUtils.randomInt(AppState.songList.size());
            if (val <= AppState.songList.size() && val >= 0) {
                currentIndex = val;
                positionMs = 0;
                if (AppState.songList.size() > 0 && currentIndex < AppState.songList.size())
                    play(context, currentIndex, AppState.songList);
            }
        } else if (currentIndex + 1 < AppState.songList.size()) {
            currentIndex++;
            positionMs = 0;
            if(AppState.songList.size() > 0 && currentIndex >= 0)
                play(context, currentIndex, AppState.songList);
            else
                Toast.makeText(context, context.getResources().getString(R.string.Nosongtoplaynext), Toast.LENGTH_SHORT).show();
        } else if (AppState.songList.size() > 0) {
            currentIndex = 0;
            positionMs = 0;
            prefs.setSongIndex(currentIndex);
            play(context, currentIndex, AppState.songList);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.Nosongtoplaynext), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores positionMs as the seek timer, pauses, stops the ticker, shows the play icon and gives
     * up audio focus. positionMs comes from the last tick, so the saved value can trail the real
     * position by up to about a second.
     */
    public void pausePlayback() {
        prefs.setSeekTimer((int) positionMs);
        mediaPlayer.pause();
        if(showEqualizer) {
            if (AppState.pageHost.getMusicHolder().getEqualizerView() != null)
                AppState.pageHost.getMusicHolder().getEqualizerView().setPlaying(false);
        }
        stopProgressUpdates();
        if (AppState.pageHost.getMusicHolder().getPlayButtonView().getChildAt(0) != null) {
            RelativeLayout buttonLayout = (RelativeLayout) AppState.pageHost.getMusicHolder().getPlayButtonView().getChildAt(0);
            if(buttonLayout != null) {
                ImageView button = (ImageView) buttonLayout.getChildAt(0);
                button.setImageResource(R.drawable.play);
            }
        }
        releaseAudioFocus();
    }

    /**
     * Plays a song from positionMs when audio focus is granted, then updates the icon, cover,
     * titles and prefs and starts the ticker. The parameter currentIndex hides the field of the
     * same name, so the null-Uri fallback to 0 changes what plays and what is saved, not the
     * field.
     */
    public void play(Context context, int currentIndex, ArrayList<SongItem> audioList) {
        try {
            if (requestAudioFocus()) {

                Uri uri = audioList.get(currentIndex).getUri();
                if (uri == null) {
                    currentIndex = 0;
                    positionMs = 0;
                    uri = audioList.get(currentIndex).getUri();
                }

                // reset() is needed before setDataSource, since a MediaPlayer takes a new source
                // only from the idle state.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this.context, uri);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Seeking after start makes a non-zero positionMs resume a saved spot; a new song
                // gets 0 from its caller.
                mediaPlayer.seekTo((int) positionMs);


                if (AppState.pageHost.getMusicHolder().getPlayButtonView().getChildAt(0) != null) {

                    RelativeLayout buttonLayout = (RelativeLayout) AppState.pageHost.getMusicHolder().getPlayButtonView().getChildAt(0);
                    if(buttonLayout != null)
                        ((ImageView) buttonLayout.getChildAt(0)).setImageResource(R.drawable.pause);
                }

                if (currentIndex < AppState.songList.size()) {
                    loadAlbumArt(context, AppState.songList.get(currentIndex));
                }

                AppState.pageHost.getMusicHolder().getSongNameView().setText(audioList.get(currentIndex).getTitle());
                AppState.pageHost.getMusicHolder().getSingerNameView().setText(audioList.get(currentIndex).getArtist());

                startProgressUpdates();
                prefs.setTempSongName(audioList.get(currentIndex).getTitle());
                prefs.setTempArtistName(audioList.get(currentIndex).getArtist());
                prefs.setSongIndex(currentIndex);
                prefs.setIsPlaySongCompleted(true);

                if(showEqualizer) {
                    if (AppState.pageHost.getMusicHolder().getEqualizerView() != null)
                        AppState.pageHost.getMusicHolder().getEqualizerView().setPlaying(true);
                }
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the flag is off, the player was never loaded through prepare, restore or play, so
        // completion reloads from the seek timer instead of moving on.
        if (prefs.isPlaySongCompleted()) {
            // Repeat is checked before shuffle, so with both on the same song plays again.
            if (prefs.isRepeatOn()) {
                if (AppState.songList.size() > 0 && currentIndex < AppState.songList.size()) {
                    positionMs = 0;
                    prefs.setSongIndex(currentIndex);
                    play(context.getApplicationContext(), currentIndex, AppState.songList);
                }
            } else if (prefs.isShuffleOn()) {
                // Any song of the list may be drawn, the first one included.
                currentIndex = LauncherUtils.randomInt(AppState.songList.size());
                positionMs = 0;
                if (AppState.songList.size() > 0 && currentIndex < AppState.songList.size()) {
                    play(context.getApplicationContext(), currentIndex, AppState.songList);
                    prefs.setSongIndex(currentIndex);
                }
            } else {
                // Plain advance: after the last song the index wraps to 0 and the first song is
                // prepared and left paused, so playback stops at the end of the list. With 5
                // songs, finishing index 4 gives 5, which is out of range, so it goes to index 0.
                currentIndex++;
                if (currentIndex >= 0 && currentIndex < AppState.songList.size()) {
                    positionMs = 0;
                    prefs.setSongIndex(currentIndex);
                    play(context.getApplicationContext(), currentIndex, AppState.songList);
                } else {
                    currentIndex = 0;
                    positionMs = 0;
                    AppState.pageHost.getMusicHolder().getSeekBarView().setProgress(0);
                    if (currentIndex >= 0 && currentIndex < AppState.songList.size()) {
                        prepareSong(context.getApplicationContext(), currentIndex, AppState.songList);
                        prefs.setSongIndex(currentIndex);
                        refreshSongUi(context, currentIndex, AppState.songList);
                        // pausePlayback stores the 0 position as the seek timer and releases
                        // focus, so the next play starts the first song from the top.
                        pausePlayback();
                    }
                }
            }
        } else {
            // This reload runs only when the player is idle, restoring the song at the stored seek
            // time.
            if (!mediaPlayer.isPlaying()) {
                positionMs = prefs.getSeekTimer();
                if (currentIndex >= 0 && currentIndex < AppState.songList.size()) {
                    prefs.setSongIndex(currentIndex);
                    prepareSong(context.getApplicationContext(), currentIndex, AppState.songList);
                }
            }
        }
    }

    /**
     * Dragging changes nothing; the seek is applied only when the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * The ticker stops during a drag so that it does not move the thumb back under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        stopProgressUpdates();
    }

    /**
     * Converts the bar's 0 to 100 progress into milliseconds of the duration with scaleByPercent
     * and seeks there. Without storage permission on API 23 and later it only requests it with
     * code 23 and does not seek.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
            } else {
                int duration = mediaPlayer.getDuration();
                int newPosition = LauncherUtils.scaleByPercent(seekBar.getProgress(), duration);
                mediaPlayer.seekTo(newPosition);
                // The ticker restarts only while audio plays; a paused player just gets one
                // refresh of the labels.
                if (mediaPlayer.isPlaying()) {
                    startProgressUpdates();
                } else {
                    updateProgress();
                }
            }
        } else {
            int duration = mediaPlayer.getDuration();
            int newPosition = LauncherUtils.scaleByPercent(seekBar.getProgress(), duration);
            mediaPlayer.seekTo(newPosition);
            if (mediaPlayer.isPlaying()) {
                startProgressUpdates();
            } else {
                updateProgress();
            }
        }
    }

    /**
     * Must run once before any playback. It sets up focus handling, clears the shared song lists,
     * restores the index and position, creates the MediaPlayer if there is none, builds the
     * controls, wires the buttons and starts the song load.
     */
    public void init(final PlayerLayoutHolder layoutHolder) {
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // Regaining focus does not resume playback; only losses act.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (mediaPlayer.isPlaying()) {
                            pausePlayback();
                        }
                        break;
                    // A transient loss pauses fully, the same as a permanent loss; focus changes
                    // of other types match no case and are ignored.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (mediaPlayer.isPlaying()) {
                            pausePlayback();
                        }
                        break;
                }
            }
        };

        // Focus is requested only when a song plays (play()), so building the page does not
        // pause other apps' music.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // New empty lists replace the shared ones, so any earlier load is dropped before
        // SongLoadTask fills the list again.
        AppState.songList = new ArrayList<>();
        AppState.songUriList = new ArrayList<>();

        currentIndex = prefs.getSongIndex();
        positionMs = prefs.getSeekTimer();

        // The player is created only once, so calling init again reuses it and its completion
        // listener.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View seekView = inflater.inflate(R.layout.seekbar_layout, null);
        SeekBar seekBar = (SeekBar) seekView.findViewById(R.id.songProgressBar);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1
        );
        seekBar.setLayoutParams(params);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(0);
        // A max of 100 makes the progress a percentage, the unit used by updateProgress and
        // onStopTrackingTouch.
        seekBar.setMax(100);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutHolder.setLayoutParams(layoutParams);
        layoutHolder.setBackgroundColor(Color.DKGRAY);


        RelativeLayout parentRelativeLayout = new RelativeLayout(context);
        RelativeLayout bgRelativeLayout = new RelativeLayout(context);

        RelativeLayout albumButtonView = new RelativeLayout(context);
        RelativeLayout previousButtonView = new RelativeLayout(context);
        RelativeLayout playButtonView = new RelativeLayout(context);
        RelativeLayout nextButtonView = new RelativeLayout(context);
        RelativeLayout shuffleButtonView = new RelativeLayout(context);
        RelativeLayout repeatButtonView = new RelativeLayout(context);
        RelativeLayout songsButtonView = new RelativeLayout(context);

        TextView songNameView = new TextView(context);
        songNameView.setText(context.getResources().getString(R.string.Unknown));
        songNameView.setMaxLines(1);
        songNameView.setMarqueeRepeatLimit(5000);
        songNameView.setSelected(true);
        songNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songNameView.setSingleLine(true);
        songNameView.setGravity(Gravity.CENTER_VERTICAL);

        TextView singerNameView = new TextView(context);
        singerNameView.setText(context.getResources().getString(R.string.Unknown));
        singerNameView.setMaxLines(1);
        singerNameView.setMarqueeRepeatLimit(5000);
        singerNameView.setSelected(true);
        singerNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        singerNameView.setSingleLine(true);
        singerNameView.setGravity(Gravity.CENTER_VERTICAL);

        TextView songStartTimeView = new TextView(context);
        TextView songEndTimeView = new TextView(context);

        layoutHolder.addView(parentRelativeLayout);
        layoutHolder.addView(bgRelativeLayout);

        parentRelativeLayout.addView(albumButtonView);
        parentRelativeLayout.addView(previousButtonView);
        parentRelativeLayout.addView(playButtonView);
        parentRelativeLayout.addView(nextButtonView);
        parentRelativeLayout.addView(shuffleButtonView);
        parentRelativeLayout.addView(repeatButtonView);
        parentRelativeLayout.addView(songsButtonView);

        EqualizerView equalizerView = null;
        if (showEqualizer) {
            equalizerView = new EqualizerView(context, themeColor);
            parentRelativeLayout.addView(equalizerView);
        }
        parentRelativeLayout.addView(songNameView);
        parentRelativeLayout.addView(singerNameView);

        parentRelativeLayout.addView(songStartTimeView);
        parentRelativeLayout.addView(songEndTimeView);

        parentRelativeLayout.addView(seekBar);

        // The holder keeps these views, and the other methods reach them again through
        // AppState.pageHost.getMusicHolder(); the equalizer view is null when it is turned off.
        layoutHolder.bindViews(parentRelativeLayout,
                albumButtonView,
                previousButtonView,
                playButtonView,
                nextButtonView,
                songNameView,
                singerNameView,
                songStartTimeView,
                songEndTimeView,
                seekBar,
                shuffleButtonView,
                repeatButtonView,
                songsButtonView,
                bgRelativeLayout,
                equalizerView);

        layoutHolder.getPlayButtonView().setOnClickListener(new View.OnClickListener() {

            // While playing it pauses; while stopped it plays the current song from positionMs, or
            // shows a toast when the list is empty.
            private void handlePlayClick(Context context) {

                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                    stopPlayback();

                } else {
                    if (AppState.songList.size() > 0) {
                        play(context, currentIndex, AppState.songList);

                    } else {
                        Toast.makeText(
                                context,
                                context.getResources().getString(R.string.Nosongtoplay),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            }

            @Override
            public void onClick(View v) {

                // On API 23 and later a tap without storage permission only asks for it, and the
                // user must tap again once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {

                    if (ContextCompat.checkSelfPermission(
                            MusicPlayer.this.context, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(
                                MusicPlayer.this.activity, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE }, 23
                        );

                    } else {
                        handlePlayClick(MusicPlayer.this.context);
                    }

                } else {
                    handlePlayClick(MusicPlayer.this.context);
                }
            }
        });

        layoutHolder.getPreviousButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // This handler requests AppState.storagePermissions, while the other
                        // buttons request READ_EXTERNAL_STORAGE alone.
                        ActivityCompat.requestPermissions(activity, AppState.storagePermissions, 23);
                    } else {
                        playPrevious();
                    }
                } else {
                    playPrevious();
                }
            }
        });

        layoutHolder.getNextButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
                    } else {
                        playNext();
                    }
                } else {
                    playNext();
                }
            }
        });

        layoutHolder.getSongsListButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
                    } else {
                        // A value of "default" opens the in-app song list; any other value is used
                        // as the label of an app to launch.
                        String launchApp = prefs.getDefaultLanguage();
                        if("default".equals(launchApp)) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                if(songRecyclerView != null){
                                    songRecyclerView.invalidate();
                                }
                                // Showing the list also tints the system bars with the theme
                                // colour, and hiding it sets them back to transparent.
                                layoutHolder.getMusicSongListBackView().setVisibility(View.VISIBLE);
                                LauncherUtils.setSystemBarColors(activity,themeColor,"ffffff");
                            } else {
                                layoutHolder.getMusicSongListBackView().setVisibility(View.GONE);
                                LauncherUtils.setSystemBarColors(activity,"00000000","00000000");
                            }
                        } else {
                            AppLaunchInfo launchInfo = new AppLaunchInfo();
                            launchInfo.setLabel(launchApp);
                            launchInfo.setHidden(false);
                            LauncherUtils.launchApp(context,activity,launchInfo,null);
                        }
                    }
                } else {
                    String launchApp = prefs.getDefaultLanguage();
                    if("default".equals(launchApp)) {
                        // Before API 23 the permission is granted at install time, so this check
                        // decides only between showing and hiding the list.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            AppState.pageHost.getMusicHolder().getMusicSongListBackView().setVisibility(View.GONE);
                            allSongsView.setVisibility(View.GONE);
                        } else {
                            AppState.pageHost.getMusicHolder().getMusicSongListBackView().setVisibility(View.VISIBLE);
                            allSongsView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        AppLaunchInfo launchInfo = new AppLaunchInfo();
                        launchInfo.setLabel(launchApp);
                        launchInfo.setHidden(false);
                        LauncherUtils.launchApp(context,activity,launchInfo,null);
                    }
                }

            }

        });

        // Toggles the shuffle pref and tints the icon at child 1 with the page's theme colour when
        // on and white when off, the same rule updateThemeColor applies.
        layoutHolder.getShuffleButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefs.isShuffleOn()) {
                    ((ImageView) layoutHolder.getShuffleButtonView().getChildAt(1)).setColorFilter(Color.WHITE);
                    prefs.setIsShuffleOn(false);
                } else {
                    ((ImageView) layoutHolder.getShuffleButtonView().getChildAt(1)).setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
                    prefs.setIsShuffleOn(true);
                }
            }
        });

        // Toggles the repeat pref with the same tinting rule; repeat takes priority over shuffle
        // in onCompletion.
        layoutHolder.getRepeatButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefs.isRepeatOn()) {
                    ((ImageView) layoutHolder.getRepeatButtonView().getChildAt(1)).setColorFilter(Color.WHITE);
                    prefs.setIsRepeatOn(false);
                } else {
                    ((ImageView) layoutHolder.getRepeatButtonView().getChildAt(1)).setColorFilter(Color.parseColor("#" + AppState.pageHost.getThemeColor()));
                    prefs.setIsRepeatOn(true);
                }
            }
        });

        // Songs load at start-up only when storage can be read; otherwise the list stays empty
        // until something else loads it.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                new SongLoadTask(context, AppState.pageHost.getThemeColor()).execute();
            }
        } else {
            new SongLoadTask(context, AppState.pageHost.getThemeColor()).execute();
        }


        // When init runs on the main thread, onPostExecute cannot run before init returns, so the
        // recycler and empty view built here exist before the task uses them.
        buildSongListView(themeColor, layoutHolder, width, height);

    }

    /**
     * Changes the font of the rows now on screen straight away and passes it to the adapter for
     * the rest. It needs layoutManager and songRecyclerView, so init must have run.
     */
    public void updateTypeface(Typeface typeface, int textSize, String themeColor) {
        this.typeface = typeface;

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Only bound rows return a holder; positions without one are skipped, and the adapter
        // update below covers them.
        for (int i = first; i <= last; i++) {
            if (songRecyclerView.findViewHolderForAdapterPosition(i) instanceof SongAdapter.SongViewHolder) {
                SongAdapter.SongViewHolder holder = (SongAdapter.SongViewHolder) songRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.titleView.setTypeface(typeface);
                    holder.artistView.setTypeface(typeface);
                    holder.durationView.setTypeface(typeface);
                }
            }

        }
        if (adapter != null) {
            adapter.applyFont(typeface,textSize,this.themeColor);
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setTypeface(typeface);
            emptyView.invalidate();
        }
    }

    /**
     * Puts the localized empty-list text back, and without storage permission resets the song and
     * artist labels to the unknown string.
     */
    public void resetTitles() {
        if (emptyView != null) {
            emptyView.setText(context.getResources().getString(R.string.no_song_in_the_list));
            emptyView.invalidate();
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (AppState.pageHost.getMusicHolder().getSongNameView() != null) {
                AppState.pageHost.getMusicHolder().getSongNameView().setText(context.getResources().getString(R.string.Unknown));
            }
            if (AppState.pageHost.getMusicHolder().getSingerNameView() != null) {
                AppState.pageHost.getMusicHolder().getSingerNameView().setText(context.getResources().getString(R.string.Unknown));
            }
        }
    }

    /**
     * Recolours the rows now on screen, stores the colour for the adapter and the header, and
     * re-tints the shuffle and repeat icons according to their prefs.
     */
    public void updateThemeColor(String themeColor) {

        this.themeColor = themeColor;

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        for (int i = first; i <= last; i++) {
            if (songRecyclerView.findViewHolderForAdapterPosition(i) instanceof SongAdapter.SongViewHolder) {
                SongAdapter.SongViewHolder holder = (SongAdapter.SongViewHolder) songRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.itemLayout.setBackgroundColor(Color.parseColor("#" + themeColor));
                }
            }
        }

        if (adapter != null)
            adapter.setThemeColor(themeColor);


        if(AppState.pageHost.getMusicHolder() != null) {
            if (AppState.pageHost.getMusicHolder().getShuffleButtonView().getChildAt(1) != null) {
                if (prefs.isShuffleOn()) {
                    ((ImageView) AppState.pageHost.getMusicHolder().getShuffleButtonView().getChildAt(1)).setColorFilter(Color.parseColor("#" + themeColor));
                } else {
                    ((ImageView) AppState.pageHost.getMusicHolder().getShuffleButtonView().getChildAt(1)).setColorFilter(Color.WHITE);
                }
            }

            if (AppState.pageHost.getMusicHolder().getRepeatButtonView().getChildAt(1) != null) {
                if (prefs.isRepeatOn()) {
                    ((ImageView) AppState.pageHost.getMusicHolder().getRepeatButtonView().getChildAt(1)).setColorFilter(Color.parseColor("#" + themeColor));
                } else {
                    ((ImageView) AppState.pageHost.getMusicHolder().getRepeatButtonView().getChildAt(1)).setColorFilter(Color.WHITE);
                }
            }
        }

    }

    /**
     * Stopping and pausing are the same: the player keeps its song and the saved position.
     */
    public void stopPlayback() {
        pausePlayback();
    }

    /**
     * Fills AppState.songList from MediaStore off the main thread, then on the UI thread builds
     * the adapter, shows the list or empty view, and restores the saved song paused at its
     * position.
     */
    public class SongLoadTask extends AsyncTask<Void, Void, Void> {
        Context context;
        String themeColor;

        public SongLoadTask(Context context, String themeColor) {
            this.context = context;
            this.themeColor = themeColor;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            int version = Build.VERSION.SDK_INT;
            // On API 30 and later the query reads only id, title and duration, so artist and album
            // id stay unset, and any exception is swallowed with the list left as far as it got.
            if (version >= 30) {
                try {
                    Uri contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    String[] projection = {
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DURATION
                    };

                    Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int idcolumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                        int titlecolumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                        int durationcolumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                        do {
                            long id = cursor.getLong(idcolumn);
                            // Each row becomes a content Uri from its _ID, which is what play and
                            // loadAlbumArt open.
                            Uri uri = ContentUris.withAppendedId(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                            String title = cursor.getString(titlecolumn);
                            int duration = cursor.getInt(durationcolumn);

                            SongItem songItem = new SongItem();
                            songItem.setUri(uri);
                            songItem.setTitle(title);
                            songItem.setDuration(duration);
                            AppState.songList.add(songItem);
                        } while (cursor.moveToNext());

                    }

                    if (cursor != null)
                        cursor.close();
                } catch (Exception e) {

                }
            } else if (version == 29) {
                Uri contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                String[] projection = {
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DURATION
                };

                Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int idcolumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    int titlecolumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                    int durationcolumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                    do {
                        long id = cursor.getLong(idcolumn);
                        Uri uri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        String title = cursor.getString(titlecolumn);
                        int duration = cursor.getInt(durationcolumn);

                        SongItem songItem = new SongItem();
                        songItem.setUri(uri);
                        songItem.setTitle(title);
                        songItem.setDuration(duration);
                        AppState.songList.add(songItem);
                    } while (cursor.moveToNext());

                }

                if (cursor != null)
                    cursor.close();

            } else {
                // Before API 29 the query also reads the artist and album id, which the album-art
                // lookup for these versions needs.
                Uri queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                Cursor cursor = context.getContentResolver().query(queryUri, new String[]{MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ALBUM_ID}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE),
                            idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID),
                            artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST),
                            albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID),
                            durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

                    do {
                        long thisId = cursor.getLong(idColumn);
                        Uri uri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, thisId);

                        String thisTitle = cursor.getString(titleColumn);
                        String thisArtist = cursor.getString(artistColumn);
                        int duration = cursor.getInt(durationColumn);
                        long albumId = cursor.getLong(albumIdColumn);

                        SongItem songItem = new SongItem();
                        songItem.setUri(uri);
                        songItem.setAlbumId(albumId);
                        songItem.setTitle(thisTitle);
                        songItem.setArtist(thisArtist);
                        songItem.setDuration(duration);
                        AppState.songList.add(songItem);
                    }
                    while (cursor.moveToNext());

                }

                if (cursor != null)
                    cursor.close();

            }
            return null;
        }

        /**
         * Runs on the main thread after the query, so the views can be touched here.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (songRecyclerView != null)
                songRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is rebuilt only when songs were found, with black text and size 8.
            if (AppState.songList.size() > 0 && songRecyclerView != null) {
                emptyView.setVisibility(View.GONE);
                songRecyclerView.setVisibility(View.VISIBLE);
                adapter = new SongAdapter(MusicPlayer.this.context, AppState.songList, width, themeColor, "000000", 8,typeface);
                songRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // A saved index beyond the new list, for example 7 with 5 songs, is replaced by 0
                // before the UI is refreshed.
                if (currentIndex < AppState.songList.size()) {
                    refreshSongUi(context, currentIndex, AppState.songList);
                    prefs.setSongIndex(currentIndex);
                    loadAlbumArt(context, AppState.songList.get(currentIndex));
                } else {
                    currentIndex = 0;
                    refreshSongUi(context, currentIndex, AppState.songList);
                    prefs.setSongIndex(currentIndex);
                    loadAlbumArt(context, AppState.songList.get(currentIndex));

                }

            } else {
                if (emptyView != null && songRecyclerView != null) {
                    songRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            SongAdapter adapter = MusicPlayer.this.adapter;
            if (adapter != null) {
                // A tap plays the chosen song from its start, saves the index and closes the
                // overlay with transparent bars.
                adapter.setOnItemClickListener(new SongAdapter.OnSongClickListener() {
                    @Override
                    public void onSongClick(int position, View view) {
                        positionMs = 0;
                        MusicPlayer.this.currentIndex = position;
                        prefs.setSongIndex(position);

                        play(context, position, AppState.songList);
                        AppState.pageHost.getMusicHolder().getMusicSongListBackView().setVisibility(View.GONE);
                        LauncherUtils.setSystemBarColors(activity,"00000000","00000000");
                    }
                });
            }
            // restoreSong loads the current song paused at positionMs, so the page opens on the
            // last song without playing it.
            if (AppState.songList.size() > 0) {
                restoreSong(MusicPlayer.this.context, currentIndex, AppState.songList);
            }

        }

        /**
         * Runs on the main thread before the query: playback is paused so the player stops using a
         * list that is about to be cleared.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
            AppState.songList.clear();
        }
    }
}
