/*
 * Queries Android's MediaStore audio tables and turns cursor rows into Song_Detail and Album lists
 * for the player. It also converts Album to and from JSON with Gson, formats durations, checks the
 * API level, and walks storage folders to find directories that hold audio. The song loaders also
 * update shared static state in PlayerConstants: unless isIntent is set, they reset SONG_NUMBER
 * from the saved "position" value. The folder scan fills PlayerConstants.FOLDER_LIST and runs only
 * while that list is empty. The artist helpers read the song list already held by a
 * MusicPlayerActivity instead of querying MediaStore.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypyproductions.utils.StringUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileFilter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class UtilFunctions
{
	static String LOG_CLASS = "UtilFunctions";

	/**
	 * Matches on the fully qualified class name of each running service and stops at the first
	 * match. Passing Integer.MAX_VALUE asks for every running service, not a capped subset.
	 */
	public static boolean isServiceRunning(String className, Context c)
	{
		boolean isServiceFound = false;
		ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if (className.equals(service.service.getClassName()))
			{
				isServiceFound = true;
				break;
			}
		}
		return isServiceFound;
	}

	/**
	 * The result can be shorter than the cursor, because a row is kept only when its DATA path is
	 * non-empty and points to an existing regular file. The composer field receives the MediaStore
	 * _ID as a string, and size receives the SIZE column as a string.
	 */
	public static ArrayList<Song_Detail> getAllSong(Context c)
	{
		ArrayList<Song_Detail> song_details = new ArrayList<Song_Detail>();
		ContentResolver musicResolver = c.getContentResolver();
		Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
		Cursor musicCursor = musicResolver.query(musicUri, null, null, null, sortOrder);
		// iterate over results if valid
		while (musicCursor.moveToNext())
		{
			String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
			String artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
			String album = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
			long duration = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
			String path = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
			long album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
			String composer = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
			String size = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			Song_Detail songData = new Song_Detail();

			songData.title = title;
			songData.size = size;
			songData.album = album;
			songData.artist = artist;
			songData.duration = duration;
			songData.path = path;
			songData.albumId = album_id;
			songData.composer = composer;
			if (!StringUtils.isEmptyString(path))
			{
				File mFile = new File(path);
				if (mFile.exists() && mFile.isFile())
				{
					song_details.add(songData);
				}
			}
		}
		musicCursor.close();
		// Runs after the cursor is closed, so SONG_NUMBER is refreshed from the stored "position"
		// each time the library is reloaded, except while PlayerConstants.isIntent is true.
		if (!PlayerConstants.isIntent)
		{
			PlayerConstants.SONG_NUMBER = Utils.getPosition(c, "position");
		}

		return song_details;
	}

	
	/**
	 * Adds one album id per song row, in title order. An album with three songs therefore appears
	 * three times. There is no file-existence filter, so positions here need not line up with the
	 * list from getAllSong.
	 */
	public static ArrayList<String> getAllAlbumImages(Context c)
	{
		ArrayList<String> album_ids = new ArrayList<String>();
		ContentResolver musicResolver = c.getContentResolver();
		Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
		Cursor musicCursor = musicResolver.query(musicUri, null, null, null, sortOrder);
		// iterate over results if valid
		while (musicCursor.moveToNext())
		{
			long album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
			album_ids.add(String.valueOf(album_id));
		}
		musicCursor.close();
		return album_ids;
	}
	/**
	 * Reads the Albums table sorted by album name. The long id and song count are narrowed to int,
	 * so values above Integer.MAX_VALUE would wrap.
	 */
	public static ArrayList<Album> getAllAlbums(Context c)
	{
		ArrayList<Album> album_details = new ArrayList<Album>();
		String[] projection =
		{ MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.NUMBER_OF_SONGS };

		String selection = null;
		String[] selectionArgs = null;
		String sOrder = MediaStore.Audio.Albums.ALBUM + " ASC";
		Cursor c2 = c.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sOrder);

		while (c2.moveToNext())
		{
			String album = c2.getString(c2.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
			String artist = c2.getString(c2.getColumnIndex(MediaStore.Audio.Albums.ARTIST));
			String art = c2.getString(c2.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
			long id = c2.getLong(c2.getColumnIndex(MediaStore.Audio.Albums._ID));
			long numSongs = c2.getLong(c2.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));

			Album obj = new Album();
			obj.setAlbum_name(album);
			obj.setAlbum_id((int) id);
			obj.setAlbum_artist(artist);
			obj.setAlbum_art(art);
			obj.setNo_of_songs((int) numSongs);
			album_details.add(obj);
		}
		c2.close();

		return album_details;
	}

	/**
	 * Null input gives null. Otherwise Gson builds an Album from the JSON, and malformed JSON
	 * makes Gson throw instead of returning null.
	 */
	public static Album toAlbumDetails(String albumAsString)
	{
		Album details = null;
		if (albumAsString == null)
		{
			return null;
		}
		else
		{
			// The empty anonymous TypeToken subclass captures Album as the target type for Gson.
			Type type = new TypeToken<Album>()
			{
			}.getType();
			Gson gson = new Gson();
			details = gson.fromJson(albumAsString, type);
		}
		return details;
	}

	/**
	 * Mirror of toAlbumDetails: null gives null, otherwise the Album is serialized with the same
	 * Gson type token, so the two methods round-trip.
	 */
	public static String toJsonString(Album album)
	{
		String jsonString = null;
		if (album == null)
			return null;
		else
		{
			Type type = new TypeToken<Album>()
			{
			}.getType();
			Gson gson = new Gson();
			jsonString = gson.toJson(album, type);
		}
		return jsonString;
	}

	/**
	 * If albumId is 0 or negative, the selection stays null and every song in the library is
	 * returned. Each returned song is stamped with the albumId argument, not the row's own
	 * ALBUM_ID column.
	 */
	public static ArrayList<Song_Detail> getSongsFromAlbumId(Context mContext, int albumId)
	{
		ArrayList<Song_Detail> song_details = new ArrayList<Song_Detail>();
		Cursor cursor = null;

		String whereVal = null;
		// Building the WHERE clause by concatenation only ever inserts an int here, so no quoting
		// is involved.
		if (albumId > 0)
			whereVal = MediaStore.Audio.Media.ALBUM_ID + " = " + albumId;
		String[] projection = new String[]
		{ MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.SIZE };

		try
		{

			Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			cursor = mContext.getContentResolver().query(contentUri, projection, whereVal, null, MediaStore.Audio.Media.TITLE + " ASC");

			if (cursor != null)
			{
				cursor.moveToFirst();
				// Advances by count rather than by moveToNext's return value. Because moveToFirst
				// ran first, each pass reads the current row and then steps forward.
				for (int i = 0, cl = cursor.getCount(); i < cl; i++)
				{
					String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
					String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
					String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
					long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

					Song_Detail songData = new Song_Detail();

					songData.title = title;
					songData.album = album;
					songData.artist = artist;
					songData.duration = duration;
					songData.path = path;
					songData.albumId = albumId;
					songData.composer = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
					songData.size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
					if (!StringUtils.isEmptyString(path))
					{
						File mFile = new File(path);
						if (mFile.exists() && mFile.isFile())
						{
							song_details.add(songData);
						}
					}
					cursor.moveToNext();
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Media", e.toString());
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			cursor = null;
		}

		return song_details;
	}

	/**
	 * Returns 0 when there are no rows or the query fails. With exactly one row it reads that row.
	 * With more than one row, moveToNext moves past the first row, so the value comes from the
	 * second row.
	 */
	public static Long getSongsAlbumAlbumId(Context mContext, int albumId)
	{
		long album_id = 0;
		String whereVal = null;
		if (albumId > 0)
			whereVal = MediaStore.Audio.Media.ALBUM_ID + " = " + albumId;
		String[] projection = new String[]
		{ MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID };
		Cursor cursor = null;

		try
		{
			Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			cursor = mContext.getContentResolver().query(contentUri, projection, whereVal, null, MediaStore.Audio.Media.TITLE + " ASC");
			if (cursor != null)
			{
				cursor.moveToFirst();
				if (cursor.getCount() == 1)
				{
					album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
				}
				else if (cursor.moveToNext())
				{
					album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Media", e.toString());
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			cursor = null;
		}
		return album_id;
	}

	/**
	 * Reuses Album as a holder for artist statistics: only the artist name, track count and album
	 * count are set. No sort order is passed, so rows come in the provider's default order.
	 */
	public static ArrayList<Album> getAllArtists(Context c)
	{
		ArrayList<Album> album_details = new ArrayList<Album>();
		String[] proj =
		{ MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS, };
		Cursor musicCursor = c.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, proj, null, null, null);
		while (musicCursor.moveToNext())
		{
			Album obj = new Album();
			obj.setNo_of_songs(musicCursor.getInt(musicCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS)));
			obj.setNo_of_albums(musicCursor.getInt(musicCursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS)));
			obj.setAlbum_artist(musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST)));
			album_details.add(obj);
		}
		musicCursor.close();
		return album_details;
	}

	/**
	 * The context must be the MusicPlayerActivity, or the cast throws. Matching runs over its
	 * in-memory song list, not MediaStore. A song matches when its title or its artist equals
	 * artist, ignoring case and surrounding whitespace.
	 */
	public static ArrayList<Song_Detail> getAllSongForArtist(Context c, String artist)
	{
		MusicPlayerActivity mActivity = (MusicPlayerActivity) c;
		ArrayList<Song_Detail> existing_list = mActivity.song_details;
		ArrayList<Song_Detail> new_list = new ArrayList<Song_Detail>();
		for (int i = 0; i < existing_list.size(); i++)
		{
			if (existing_list.get(i).title.trim().equalsIgnoreCase(artist.trim()) || existing_list.get(i).artist.trim().equalsIgnoreCase(artist.trim()))
			{
				new_list.add(existing_list.get(i));
			}
		}
		return new_list;
	}

	/**
	 * Uses the same title-or-artist test as getAllSongForArtist, but scans the whole list so the
	 * last matching song's albumId wins. Returns 0 if nothing matches.
	 */
	public static Long getAllArtistAlbumId(Context c, String artist)
	{
		MusicPlayerActivity mActivity = (MusicPlayerActivity) c;
		ArrayList<Song_Detail> existing_list = mActivity.song_details;
		long album_id = 0;
		for (int i = 0; i < existing_list.size(); i++)
		{
			if (existing_list.get(i).title.trim().equalsIgnoreCase(artist.trim()) || existing_list.get(i).artist.trim().equalsIgnoreCase(artist.trim()))
			{
				album_id = existing_list.get(i).albumId;
			}
		}

		return album_id;
	}

	/**
	 * Appends album_id to the albumart content URI and decodes the bitmap straight from the opened
	 * file descriptor. Any Exception, including unboxing a null album_id, and any Error, such as
	 * running out of memory while decoding, end with null.
	 */
	public static Bitmap getAlbumart(Context context, Long album_id)
	{
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		try
		{
			final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
			Uri uri = ContentUris.withAppendedId(sArtworkUri, album_id);
			ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
			if (pfd != null)
			{
				FileDescriptor fd = pfd.getFileDescriptor();
				bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
				pfd.close();
			}
		}
		catch (Error ee)
		{
		}
		catch (Exception e)
		{
		}
		return bm;
	}

	/**
	 * totalDuration is in milliseconds, and the hour field is omitted when it is zero. For
	 * example, 3725000 gives 3725 s, which is 1 h, 2 min and 5 s, so the result is "1:02:05". For
	 * 185000 the result is "03:05". Minutes wrap at 60 only when hours are shown.
	 */
	public static String getDuration(int totalDuration)
	{
		int total_secs = totalDuration / 1000;
		int seconds = total_secs % 60;
		int minutes = (total_secs / 60) % 60;
		int hours = total_secs / 3600;
		StringBuilder mFormatBuilder = new StringBuilder();
		// Formats into the builder with the device's default locale, so digits follow that locale.
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

		mFormatBuilder.setLength(0);
		if (hours > 0)
		{
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		}
		else
		{
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * JELLY_BEAN is API 16, the level where expanded notification styles are available.
	 */
	public static boolean currentVersionSupportBigNotification()
	{
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN)
		{
			return true;
		}
		return false;
	}

	/**
	 * ICE_CREAM_SANDWICH is API 14.
	 */
	public static boolean currentVersionSupportLockScreenControls()
	{
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			return true;
		}
		return false;
	}

	/**
	 * Starts two directory levels above the external storage directory. For a storage path /a/b/c,
	 * that start is /a. Each entry passing AudioFilter is searched recursively only if MediaStore
	 * reports audio under its path. The empty-list guard makes repeated calls do nothing once
	 * folders are recorded.
	 */
	public static void getSongsDirectoryWise(final Context context)
	{
		if (PlayerConstants.FOLDER_LIST.size() <= 0)
		{
			String external_sd_path = Environment.getExternalStorageDirectory().toString();
			File f = new File(external_sd_path);
			String path_a = f.getParent();
			File f1 = new File(path_a);
			path_a = f1.getParent();
			File f2 = new File(path_a);
			File[] list = f2.listFiles(new AudioFilter());
			for (int i = 0; i < list.length; i++)
			{
				int count = getAudioFilesFromDirectory(context, list[i].getAbsolutePath()).size();
				if (count != 0)
				{
					UtilFunctions.getAllFilesOfDir(context, list[i]);
				}

			}
		}
	}

	/**
	 * Counts MediaStore rows whose DATA starts with directoryPath. LIKE with a trailing % is a
	 * prefix match, so "/x/music" also counts files under "/x/music2". Any % or _ in the path acts
	 * as a wildcard.
	 */
	public static int getAudioFilesCountFromDirectory(Context context, String directoryPath)
	{
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String mSelectionClause = MediaStore.Audio.Media.DATA + " like ?";
		String[] mSelectionArgs = new String[]
		{ directoryPath + "%" };
		Cursor mCursor = context.getContentResolver().query(uri, null, mSelectionClause, mSelectionArgs, null);
		int count = mCursor.getCount();
		if (mCursor != null)
			mCursor.close();
		return count;
	}

	/**
	 * Uses the same prefix match as getAudioFilesCountFromDirectory. With exactly one row, the
	 * song is added without checking that the file exists. With more rows, only existing regular
	 * files are kept. An empty cursor yields an empty list.
	 */
	public static ArrayList<Song_Detail> getAudioFilesFromDirectory(Context context, String directoryPath)
	{
		ArrayList<Song_Detail> song_details = new ArrayList<Song_Detail>();

		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String mSelectionClause = MediaStore.Audio.Media.DATA + " like ?";
		String[] mSelectionArgs = new String[]
		{ directoryPath + "%" };
		Cursor musicCursor = context.getContentResolver().query(uri, null, mSelectionClause, mSelectionArgs, null);
		musicCursor.moveToFirst();
		if (musicCursor.getCount() == 1)
		{
			String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
			String artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
			String album = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
			long duration = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
			String path = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
			long album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
			String composer = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
			String size = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
			Song_Detail songData = new Song_Detail();

			songData.title = title;
			songData.size = size;
			songData.album = album;
			songData.artist = artist;
			songData.duration = duration;
			songData.path = path;
			songData.albumId = album_id;
			songData.composer = composer;
			song_details.add(songData);
		}
		else if (musicCursor.getCount() > 1)
		{
			// moveToFirst has already placed the cursor on row 0, so it is rewound to before the
			// first row. Otherwise the while loop would skip that row.
			musicCursor.moveToPosition(-1);
			while (musicCursor.moveToNext())
			{
				String title = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
				String artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
				String album = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
				long duration = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
				String path = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
				long album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
				String composer = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID));
				String size = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));

				Song_Detail songData = new Song_Detail();

				songData.title = title;
				songData.size = size;
				songData.album = album;
				songData.artist = artist;
				songData.duration = duration;
				songData.path = path;
				songData.albumId = album_id;
				songData.composer = composer;
				if (!StringUtils.isEmptyString(path))
				{
					File mFile = new File(path);
					Log.e("jdsakaskdsada", String.valueOf(mFile.exists() + " +++++ " + mFile.isFile()));
					if (mFile.exists() && mFile.isFile())
					{
						song_details.add(songData);
					}
				}

				Log.e("audioId", "    " + song_details.size());
			}

		}
		musicCursor.close();
		// Same SONG_NUMBER refresh as in getAllSong, so loading a folder also resets the current
		// position unless isIntent is set.
		if (!PlayerConstants.isIntent)
		{
			PlayerConstants.SONG_NUMBER = Utils.getPosition(context, "position");
		}
		return song_details;
	}

	/**
	 * Returns 0 for no matches, the first row's album id for one match, and the second row's album
	 * id when there are several. As a side effect it applies the same SONG_NUMBER refresh as the
	 * song loaders.
	 */
	public static Long getAlbumId(Context context, String directoryPath)
	{
		long album_id = 0;
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String mSelectionClause = MediaStore.Audio.Media.DATA + " like ?";
		String[] mSelectionArgs = new String[]
		{ directoryPath + "%" };
		Cursor musicCursor = context.getContentResolver().query(uri, null, mSelectionClause, mSelectionArgs, null);
		musicCursor.moveToFirst();
		if (musicCursor.getCount() == 1)
		{
			album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

		}
		else if (musicCursor.moveToNext())
		{
			album_id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
		}
		musicCursor.close();
		if (!PlayerConstants.isIntent)
		{
			PlayerConstants.SONG_NUMBER = Utils.getPosition(context, "position");
		}
		return album_id;
	}

	/**
	 * Compared against lowercased file names, so entries must stay lowercase. Both
	 * getAllFilesOfDir and AudioFilter read this array.
	 */
	public static String[] extension =
	{ ".aac", ".mp3", ".wav", ".ogg", ".midi", ".m4a", ".amr", ".flac" };

	/**
	 * Recurses depth-first into subfolders. Audio names are collected only for this directory's
	 * own files, so each folder decides for itself. A folder is recorded when it holds at least
	 * one extension match and MediaStore also indexes audio under its path.
	 */
	public static void getAllFilesOfDir(Context context, File directory)
	{
		File[] files = directory.listFiles();
		String path = null;
		ArrayList<String> file_path = new ArrayList<String>();
		if (files != null)
		{
			for (File file : files)
			{
				// Every listed entry shares the same parent, so after the loop path is this
				// directory's absolute path. If the folder is empty, path stays null, but then
				// file_path is empty and path is never used.
				path = file.getParentFile().getAbsolutePath();
				if (file != null)
					if (file.isDirectory())
					{ // it is a folder... 
						getAllFilesOfDir(context, file);

					}
					else
					{ // it is a file... 
						for (String ext : extension)
						{ // check if the file is an audio.
							if (file.getName().toLowerCase().endsWith(ext))
							{
								Log.d(file.getParent() + " --> " + file.getName(), file.getAbsolutePath() + "\n");
								file_path.add(file.getName());
							}
						}
					}
			}
		}
		if (file_path.size() > 0)
		{
			File file = new File(path);
			if (file.exists())
			{
				// The two-argument form with false makes the folder readable by everyone, not just
				// the owner, before MediaStore is counted.
				file.setReadable(true, false);
				int count = getAudioFilesCountFromDirectory(context, path);
				if (count > 0)
				{
					// Each directory is visited once per walk, so within one scan a path is added
					// at most once.
					PlayerConstants.FOLDER_LIST.add(path);
				}
			}
		}
	}

	// Accepts visible files and folders; hidden or missing entries only with an audio extension.
	public static class AudioFilter implements FileFilter
	{
		/**
		 * Visible existing files and folders pass unchanged. For a hidden or non-existent entry,
		 * only an audio extension lets it through. For example, a hidden ".cache" is rejected,
		 * while a hidden "a.mp3" is accepted.
		 */
		@Override
		public boolean accept(File pathname)
		{

			boolean isAccepted = true;
			if (!(pathname.isDirectory() || pathname.isFile()) || pathname.isHidden())
			{
				isAccepted = false;
				for (String ext : extension)
				{
					if (pathname.getName().toLowerCase().endsWith(ext))
					{
						isAccepted = true;
					}
				}
			}
			return isAccepted;
		}
	}

}
