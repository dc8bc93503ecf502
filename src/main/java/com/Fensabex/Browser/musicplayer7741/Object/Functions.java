/*
 * Three actions on a song: make it the default ringtone through its media store row, share its
 * file through a chooser, or show its details in a dialog. Each takes a Context for its toast,
 * dialog or activity.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;

/**
 * The song menu's actions.
 */
public class Functions {

    /**
     * Makes the song the default ringtone, by its media store uri (composer holds the row's _ID).
     */
    public static void SetAsRingtone(Context context, Song_Detail song) {
        try {
            // Any failure here ends in the "Ringtone not set" toast, such as a composer that is
            // not a number (NumberFormatException) or a refused settings write.
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song.composer));
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(context, song.title + " is set as ringtone", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Ringtone not set", Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(share, "Share song"));
    }

    public static void showDialogOptions(Context context, Song_Detail song) {
        // A positive button with a null listener only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(song.title)
                .setMessage("Artist: " + song.artist
                        + "\nAlbum: " + song.album
                        + "\nDuration: " + UtilFunctions.getDuration((int) song.duration)
                        + "\nSize: " + song.size + " bytes"
                        + "\nPath: " + song.path)
                .setPositiveButton("OK", null)
                .show();
    }
}
