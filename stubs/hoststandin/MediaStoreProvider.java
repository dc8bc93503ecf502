package hoststandin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for the device's media store (a host part that Robolectric lacks), for the authority
 * "media": audio rows kept in SQLite, queried, inserted and deleted through
 * MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, and read grouped by album or by artist through
 * MediaStore.Audio.Albums and MediaStore.Audio.Artists. A row inserted without an album id gets the
 * id of its album's other rows, or a new one. Register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String AUDIO = "audio";
    private static final String ALBUMS = "(SELECT album_id AS _id, album, artist, NULL AS album_art, COUNT(*) AS numsongs"
            + " FROM audio GROUP BY album_id)";
    private static final String ARTISTS = "(SELECT MIN(_id) AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
            + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist)";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, duration INTEGER, _data TEXT, _size INTEGER, _display_name TEXT, mime_type TEXT)");
        return true;
    }

    /**
     * Picks the table by path prefix only, so an item uri with an appended id reads every row,
     * unlike the media store.
     */
    private static String table(Uri uri) {
        if (uri.getPath().startsWith(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI.getPath())) {
            return ALBUMS;
        }
        if (uri.getPath().startsWith(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI.getPath())) {
            return ARTISTS;
        }
        return AUDIO;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey(MediaStore.Audio.Media.ALBUM_ID)) {
            Cursor cursor = db.rawQuery("SELECT IFNULL((SELECT album_id FROM audio WHERE album = ?), IFNULL(MAX(album_id), 0) + 1) FROM audio",
                    new String[]{values.getAsString(MediaStore.Audio.Media.ALBUM)});
            cursor.moveToFirst();
            values.put(MediaStore.Audio.Media.ALBUM_ID, cursor.getLong(0));
            cursor.close();
        }
        return ContentUris.withAppendedId(uri, db.insert(AUDIO, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Likewise ignores the uri; only the selection limits the delete.
        return db.delete(AUDIO, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(AUDIO, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every uri, where the media store gives a MIME type.
        return null;
    }
}
