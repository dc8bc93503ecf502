/*
 * Shows a song list in a sticky-header list view, with title search, a popup menu on each row and
 * confirmed file deletion. Song_data is the list the rows read. DataFilter snapshots it into ori,
 * then replaces Song_data with each search result and also publishes that result to
 * PlayerConstants.SEARCH_LIST. getView binds a row and attaches the menu. Its delete action goes
 * through deleteSong, which may move playback through PlayerConstants.SONG_NUMBER and Controls,
 * then removes the song from Song_data, the snapshot, the media store and disk. Headers group rows
 * by the upper-cased first letter of each title, so titles must be non-empty.
 */
package com.Fensabex.Browser.musicplayer7741.Adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Object.Controls;
import com.Fensabex.Browser.musicplayer7741.Object.Functions;
import com.Fensabex.Browser.musicplayer7741.Object.PlayerConstants;
import com.Fensabex.Browser.musicplayer7741.Object.Song_Detail;
import com.Fensabex.Browser.musicplayer7741.Object.UtilFunctions;
import com.Fensabex.Browser.musicplayer7741.R;
import com.Fensabex.Browser.musicplayer7741.ServiceBroadcast.SongService;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SongDetailAdapter extends BaseAdapter implements Filterable, StickyListHeadersAdapter, SectionIndexer {

    Context context;
    LayoutInflater inflator;
    /**
     * Reassigned on every getView call to the holder of the row being bound; it holds no per-row
     * state between calls.
     */
    ViewHolder holder;
    /**
     * Rows shown now; starts as the constructor's list itself and, after a search, is the filter's
     * result list.
     */
    ArrayList<Song_Detail> Song_data = new ArrayList<>();
    ArrayList<Song_Detail> temp = new ArrayList<>();
    /**
     * Row position where each section starts, matched index for index with mSectionLetters.
     */
    private int[] mSectionIndices = new int[0];
    private Character[] mSectionLetters = new Character[0];
    DataFilter dataFilter;
    /**
     * Unfiltered snapshot that DataFilter searches; null until the first filtering pass, and set
     * back to null by addAll.
     */
    ArrayList<Song_Detail> ori;
    /**
     * Stores the caller's list without copying, so addAll and deletions change the caller's list
     * while no search result has replaced it.
     */
    public SongDetailAdapter(Context context, ArrayList<Song_Detail> files) {
        this.context = context;
        inflator = LayoutInflater.from(context);
        Song_data = files;
        temp = files;
    }

    /**
     * Replaces the contents of whichever list Song_data refers to at that moment, then refreshes
     * the rows; an exception is printed and the refresh still runs.
     */
    public void addAll(ArrayList<Song_Detail> files) {
        try {
            Song_data.clear();
            Song_data.addAll(files);
            // The next search takes its snapshot from the new songs.
            ori = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return Song_data.size();
    }

    @Override
    public Object getItem(int position) {
        return Song_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever rows are removed or filtered.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused for every later search.
        if (dataFilter == null) {
            dataFilter = new DataFilter();
            notifyDataSetChanged();
        }
        return dataFilter;
    }

    /*
    * Filters the songs by title; the unfiltered list is kept in ori
    */
    private class DataFilter extends Filter {


        /**
         * Runs on the Filter's worker thread; publishResults then applies the result on the UI
         * thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query and each title are lowered in the default locale, so matching ignores
            // case: the query "LOV" becomes "lov" and matches "Love Song".
            Locale locale = Locale.getDefault();
            constraint = constraint.toString().toLowerCase(locale);
            FilterResults result = new FilterResults();

            // The snapshot is taken on the first filtering pass after the adapter is made or
            // addAll runs. A deletion removes the song from it too.
            if (ori == null) {

                ori = new ArrayList(Song_data);
            }
            if (constraint != null && constraint.toString().length() > 0) {
                // Keeps snapshot order and keeps only titles that contain the query as a
                // substring.
                ArrayList<Song_Detail> filteredItems = new ArrayList();
                for (int i = 0, l = ori.size(); i < l; i++) {

                    Song_Detail song = ori.get(i);
                    String title = ori.get(i).title;
                    if (title.toLowerCase(locale).contains(constraint))
                        filteredItems.add(song);
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {

                // An empty query returns the snapshot list itself rather than a copy, so Song_data
                // then refers to ori.
                synchronized (this) {
                    result.values = ori;
                    result.count = ori.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published","published");
            Log.i("publish result","publish result");

            // From here on, rows, clicks and deletions work on the result list, whose positions
            // differ from those of the full list.
            Song_data = (ArrayList) results.values;
            PlayerConstants.SEARCH_LIST = (ArrayList) results.values;
            // An empty result invalidates the data instead of only reporting a change.
            if (results.count > 0) {

                notifyDataSetChanged();
            } else {

                notifyDataSetInvalidated();
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates its layout and caches its views in a holder; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {

            convertView = inflator.inflate(R.layout.row_song_data, parent, false);
            holder = new ViewHolder();
            holder.textViewSongName = (TextView) convertView.findViewById(R.id.textViewSongName);
            holder.textViewArtist = (TextView) convertView.findViewById(R.id.textViewArtist);
            holder.menuImage = (ImageView) convertView.findViewById(R.id.menu);
            holder.imageView = (ImageView) convertView.findViewById(R.id.defultimage);
            holder.textTime=(TextView)convertView.findViewById(R.id.text_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {

            long albumId = Song_data.get(position).albumId;
            Log.e("album id", String.valueOf(albumId));
            // Album art is looked up by album id under the media store's album art URI; Picasso
            // shows default_album_art until an image loads, or if none does.
            String albumArtUri = "content://media/external/audio/albumart/" + albumId;
            Picasso.with(context).load(albumArtUri).placeholder(R.drawable.default_album_art).into(holder.imageView);
            // Upper-cases only the first character, so "hello world" becomes "Hello world". An
            // empty title throws here, the catch prints it, and the name view keeps its previous
            // text.
            String songname=Song_data.get(position).title.substring(0, 1).toUpperCase() +
                    Song_data.get(position).title.substring(1);
            holder.textViewSongName.setText(songname);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textViewArtist.setText(Song_data.get(position).artist);
        // The duration is narrowed to int before UtilFunctions formats it.
        holder.textTime.setText(UtilFunctions.getDuration((int) Song_data.get(position).duration));




        /*
        * MoreImage Click PopUp Menu
        * */
        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            // Each tap builds a fresh popup from R.menu.popup_menu. The position is captured when
            // the row is bound, but Song_data is read at click time.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, v);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(final MenuItem item) {
                        Log.e("itemname", String.valueOf(item+"    "+item.getTitle()));
                        // Handled items return true to consume the click; any other item returns
                        // false.
                        switch (item.getItemId()) {

                            case R.id.Setasringtone:

                                Functions.SetAsRingtone(context, Song_data.get(position));

                                return true;

                            case R.id.Share:
                                Functions.share(context, Song_data.get(position).path);

                                return true;
                            case R.id.DeleteSongFile:
                                Log.e("position========", String.valueOf(position)+"++++++++"+ PlayerConstants.SONG_NUMBER);
                                // Only opens a confirmation dialog; nothing changes until the user
                                // confirms.
                                deleteSong(context,Song_data.get(position).path,position);

                                return true;

                            case R.id.SongDetail:
                                Functions.showDialogOptions(context, Song_data.get(position));
                                return true;


                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
        return convertView;
    }

    /**
     * Delete a song from phone and update media store
     */

    public void deleteSong(final Context context, final String path, final int position) {
        AlertDialog.Builder alertDialogBuilder;
        // From Android M the dialog is built on a theme wrapper with R.style.Alert_Dialog; older
        // versions use the context's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Alert_Dialog));
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }

        alertDialogBuilder.setTitle(" Delete ");
        alertDialogBuilder.setMessage("Are you sure?");
        try {
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    File mOutPutFile = new File(path);
                    // Nothing happens unless the path names an existing regular file, so a missing
                    // file leaves the list and playback untouched.
                    if (mOutPutFile.exists() && mOutPutFile.isFile()) {

                        // the song being deleted is the current one: move playback to another song first
                        if (PlayerConstants.SONG_NUMBER== position){
                            Log.e("position========", String.valueOf(position)+"++++++++"+ Song_data.size());
                            // Random indices are drawn from the list before removal until one
                            // differs from the deleted song's index, unless it is the only song.
                            if (SongService.shuffle){
                                Log.e("shuffleSong", String.valueOf(SongService.shuffle));
                                int newSong= PlayerConstants.SONG_NUMBER;
                                // The size check stops the loop from spinning with a single song.
                                // Example: with three songs, deleting index 1 while it plays draws
                                // until 0 or 2 comes up.
                                while (newSong== PlayerConstants.SONG_NUMBER && Song_data.size() > 1){
                                    newSong = SongService.rand.nextInt(Song_data.size());
                                }
                                PlayerConstants.SONG_NUMBER= newSong;

                                Controls.nextControl(context);
                                // The activity UI is refreshed one second later, on a Handler
                                // bound to the current thread's looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MusicPlayerActivity.updateUI();
                                    }
                                }, 1000);
                            }else {
                                // Set to one before the deleted position ahead of nextControl; for
                                // position 0 this gives -1.
                                PlayerConstants.SONG_NUMBER= position -1;
                                Controls.nextControl(context);
                                Log.d("TAG", "updateUIadapter: "+ PlayerConstants.SONG_NUMBER);
                                 new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MusicPlayerActivity.updateUI();
                                    }
                                }, 1000);
                            }
                        }
                        // Runs after the playing index has moved. Removing shifts every later song
                        // down one position, so the playing index follows its song.
                        Song_Detail deleted = Song_data.remove(position);
                        // ori is null when no search has run since the last reset, so only an
                        // existing snapshot is updated.
                        if (ori != null) ori.remove(deleted);
                        // Shifts only when the adapter shows PlayerConstants.SONGS_LIST itself.
                        // Example: deleting position 2 while song 5 plays makes the index 4.
                        if (Song_data == PlayerConstants.SONGS_LIST && position < PlayerConstants.SONG_NUMBER) PlayerConstants.SONG_NUMBER--;
                        notifyDataSetChanged();

                        // The media store row is removed before the file itself is deleted.
                        deleteSongFromMediaStore(context, path);
                        mOutPutFile.delete();
                        Log.e("deletevalue", String.valueOf(id));


                    }
                }
            });
        } catch (Exception e) {


        }
        // No closes the dialog and changes nothing.
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();



    }

    /**
     * Remove the media store entry whose data column matches the given value
     */

    public static void deleteSongFromMediaStore(Context context, String path) {
        try {
            // Deletes every external audio row whose DATA column equals path; a failure is printed
            // rather than thrown.
            context.getContentResolver().delete(
                    android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Audio.Media.DATA + "='" + path + "'", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With no sections, every lookup goes to the top row.
        if (mSectionIndices.length == 0) {
            return 0;
        }

        // Out-of-range section numbers are clamped: with starts [0, 4, 9], section 7 maps to 9 and
        // section -2 maps to 0.
        if (sectionIndex >= mSectionIndices.length) {
            sectionIndex = mSectionIndices.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }

        return mSectionIndices[sectionIndex];
    }


    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section that starts after position and returns the one before it. With
        // starts [0, 4, 9], position 5 gives 1 and position 12 gives 2; with no sections the
        // result is -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflator.inflate(R.layout.header, parent, false);

            holder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as first char in name
        String headerText = Song_data.get(position).title.substring(0, 1).toUpperCase().subSequence(0, 1).toString();

        holder.text.setText(headerText);
        holder.text.setFocusable(false);

        return convertView;
    }

    private class ViewHolder {

        private TextView textViewArtist, textViewSongName,textTime;
        private ImageView imageView, menuImage;


    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public long getHeaderId(int position) {
        //return the first character of the title as ID because this is what headers are based upon
        Log.e("headeename", String.valueOf(Song_data.get(position).title.subSequence(0, 1).charAt(0)));
        String headerText = Song_data.get(position).title.substring(0, 1).toUpperCase().subSequence(0, 1).toString();
        // Returns the upper-cased first character as a number, so "apple" and "Avocado" both get
        // 65 ('A'); consecutive rows with equal ids share one sticky header.
        return headerText.subSequence(0, 1).charAt(0);
    }


}
