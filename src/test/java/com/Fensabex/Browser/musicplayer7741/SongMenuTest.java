/*
 * Drives the pop-up menu on song rows of MusicPlayerActivity, from the songs tab and from an
 * album's list, with items 0 to 3 used as ringtone, share, delete and details. Deletes must remove
 * the file, the list row and the media store row together and keep the playing song and the search
 * filter in step. menu and delete act on the shared songs field, so each test sets it first.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Fragments.AlbumFragment;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongMenuTest extends HostTest {
    ListView songs;

    @Test
    public void ringtoneShareDetailAndDelete() throws Exception {
        addThreeSongs();
        MusicPlayerActivity activity = launchAndPlay(0);
        songs = songsTab(activity);
        // The tab lists Bravo, Charlie, Alpha, as the rows left after the deletes below show, so
        // row 1 is Charlie.
        Song_Detail charlie = (Song_Detail) songs.getAdapter().getItem(1);

        menu(1, 0);
        // The expected uri appends the song's composer field, parsed as a long, to the audio uri,
        // so that field holds the media id here.
        Uri charlieUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(charlie.composer));
        assertEquals(charlieUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        menu(1, 1);
        // The share goes through a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.fromFile(new File(charlie.path)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        menu(1, 3);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Charlie", ((TextView) details.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) details.findViewById(android.R.id.message)).getText().toString().contains(charlie.path));

        // Cancelling must keep the file, the list row and the media store row.
        delete(1, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(charlie.path).exists());
        assertEquals(3, songs.getAdapter().getCount());
        assertEquals(3, storedSongs());

        delete(1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(charlie.path).exists());
        assertEquals(Arrays.asList("Bravo", "Alpha"), rows(songs));
        assertEquals(2, storedSongs());

        // With Bravo gone too, only alpha is left, so the current song must point at it;
        // runServices lets queued service work run first.
        delete(0, DialogInterface.BUTTON_POSITIVE);
        runServices();
        assertEquals(Arrays.asList("Alpha"), rows(songs));
        assertEquals("alpha", PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);
        assertEquals(1, storedSongs());

        // With its file already gone, the delete is expected to leave the row both in the list and
        // in the media store.
        new File(((Song_Detail) songs.getAdapter().getItem(0)).path).delete();
        delete(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, songs.getAdapter().getCount());
        assertEquals(1, storedSongs());
    }

    @Test
    public void ringtoneAndDetailFromAnAlbumsList() throws Exception {
        addThreeSongs();
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is expected to hold the albums list, AlbumFragment.Song_listview; idle lets the
        // pager settle before album row 0 is clicked.
        idle();
        click(AlbumFragment.Song_listview, 0);
        idle();
        songs = groupSongs(activity);
        Song_Detail charlie = (Song_Detail) songs.getAdapter().getItem(1);
        assertEquals("Charlie", charlie.title);

        menu(1, 0);
        Uri charlieUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3);
        assertEquals(charlieUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Charlie is set as ringtone", ShadowToast.getTextOfLatestToast());

        menu(1, 3);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The message is also the failure text, so a mismatch shows what the dialog said.
        assertTrue(message, message.contains("Size: " + new File(charlie.path).length() + " bytes"));
    }

    @Test
    public void deleteKeepsThePlayingSongAndTheSearchInStep() throws Exception {
        addThreeSongs();
        MusicPlayerActivity activity = launchAndPlay(1);
        songs = songsTab(activity);
        // Charlie sits at index 1 before the delete and at 0 after it, and the current song must
        // still be Charlie, so the index has to shift down with the list.
        delete(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Charlie", PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).title);

        EditText search = (EditText) activity.findViewById(R.id.search);
        // "arl" matches only Charlie, so the filtered tab has a single row.
        search.setText("arl");
        songs = songsTabAfterFilter(activity, 1);
        click(songs, 0);
        runServices();
        activity.findViewById(R.id.shuffle).performClick();
        // This deletes Charlie from the filtered view with shuffle on.
        delete(0, DialogInterface.BUTTON_POSITIVE);
        search.setText("");
        // Clearing the filter must show only Alpha, so the filtered delete removed Charlie from
        // the full list too.
        assertEquals(Arrays.asList("Alpha"), rows(songsTabAfterFilter(activity, 1)));
    }

    /**
     * Opens the row's menu and taps the item.
     */
    private void menu(int row, int item) {
        // Opens the row's popup; its ListView is found by walking the popup's content view because
        // it may be nested.
        songs.getChildAt(row).findViewById(R.id.menu).performClick();
        idle();
        ListView items = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        items.performItemClick(null, item, item);
        idle();
    }

    private void delete(int row, int button) {
        menu(row, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Depth-first search returning the first ListView at or under view, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView list = findList(group.getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private int storedSongs() {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
