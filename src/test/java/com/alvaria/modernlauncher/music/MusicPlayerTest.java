/*
 * Checks the home screen's music player against a fake media store that holds two songs whose URIs
 * Robolectric's ShadowMediaPlayer can play. setUp registers that store, keeps the latest
 * MediaPlayer the app creates in a field, starts the launcher and grants the storage permission
 * that the first play tap asks for. Each test then taps the player's controls. assertPlaying
 * compares the player's state, its data source and the shown title with those of the expected
 * song.
 */
package com.alvaria.modernlauncher.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.LauncherTests;
import com.alvaria.modernlauncher.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MusicPlayerTest {
    /**
     * Titles are indexed by id minus one: song id 1 is the first title and id 2 the second.
     */
    private static final String[] TITLES = {"First Song", "Second Song"};
    private Launcher launcher;
    private PlayerLayout player;
    /**
     * Set by the create listener each time a MediaPlayer is created, so assertions look at the
     * most recent one.
     */
    private MediaPlayer mediaPlayer;

    /** Two songs in the media store, each playable by Android's MediaPlayer. */
    @Before
    public void setUp() throws Exception {
        // The cursor has only id, title and duration columns. Every query to the media store
        // authority gets this same cursor, whatever its arguments.
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION});
        for (int id = 1; id <= TITLES.length; id++) {
            songs.addRow(new Object[]{id, TITLES[id - 1], 180000});
            // ShadowMediaPlayer plays only data sources registered with addMediaInfo, so each song
            // URI is registered with the same 180000 ms duration its row carries.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(id)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return songs; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        ShadowMediaPlayer.setCreateListener((created, shadow) -> mediaPlayer = created);
        launcher = LauncherTests.start(true).get();
        player = AppState.pageHost.getMusicHolder();
        // The first tap asks for storage reading; the user grants it and the songs load.
        player.getPlayButtonView().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // The request code must be 23 and is passed back unchanged with the grant.
        assertEquals(23, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not deliver the permission result on its own. The test grants the
        // permission on the application and then calls the activity's callback directly.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        LauncherTests.idle();
    }

    /**
     * Appends the id to EXTERNAL_CONTENT_URI, the same form the data sources were registered
     * under.
     */
    private static Uri uri(int id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The id is 1-based, as in uri and TITLES.
     */
    private void assertPlaying(int id) {
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(id)), shadowOf(mediaPlayer).getDataSource());
        assertEquals(TITLES[id - 1], player.getSongNameView().getText().toString());
    }

    @Test
    public void playStartsTheFirstSongAndNextMovesToTheSecond() throws Exception {
        player.getPlayButtonView().performClick();
        assertPlaying(1);
        player.getNextButtonView().performClick();
        assertPlaying(2);
    }

    @Test
    public void afterARestartPlayResumesTheLastSongWhereItWasPaused() throws Exception {
        // Song index 1 is the second song, since assertPlaying(2) expects id 2. A seek timer of
        // 60000 ms should put playback at least one minute in.
        launcher.getPreferences().setSongIndex(1);
        launcher.getPreferences().setSeekTimer(60000);
        LauncherTests.restart();
        // The player is read again from AppState because the old reference belongs to the launcher
        // from before the restart.
        player = AppState.pageHost.getMusicHolder();
        player.getPlayButtonView().performClick();
        LauncherTests.idle();
        assertPlaying(2);
        assertTrue(mediaPlayer.getCurrentPosition() >= 60000);
    }

    @Test
    public void theSongListOpensAndATapPlaysThatSong() throws Exception {
        player.getSongsListButtonView().performClick();
        LauncherTests.idle();
        assertEquals(View.VISIBLE, player.getMusicSongListBackView().getVisibility());
        RecyclerView list = LauncherTests.find(player.getMusicSongListBackView(), RecyclerView.class).get(0);
        // Adapter position 1 is the second song. A tap plays it and hides the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertPlaying(2);
        assertEquals(View.GONE, player.getMusicSongListBackView().getVisibility());
    }
}
