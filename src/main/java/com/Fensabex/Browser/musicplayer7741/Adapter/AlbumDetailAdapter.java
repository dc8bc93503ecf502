/*
 * Binds a list of Album records to rows of a sticky-header list, in one of two modes chosen by the
 * constructor's type. In ALBUM mode each row shows an album's name and artist; in any other mode
 * the same record is shown as an artist summary. Each row's art is loaded with Picasso from the
 * media store's album-art URI. The image is keyed by albumIdArrayList at the same position, so
 * that list must stay parallel to the data list. Headers group rows by the upper-cased first
 * character of the album name or artist.
 */
package com.Fensabex.Browser.musicplayer7741.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.Fensabex.Browser.musicplayer7741.Object.Album;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AlbumDetailAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    /**
     * Every count, item, row and header lookup reads this list. The constructor assigns the
     * caller's list reference to it, so items the caller adds or removes later show up after the
     * next notifyDataSetChanged.
     */
    ArrayList<Album> album_data = new ArrayList<Album>();
    ArrayList<Album> ori, temp = new ArrayList<Album>();
    LayoutInflater inflator;
    /**
     * A single holder field shared by all rows; getView reassigns it each call before using it.
     */
    ViewHolder holder;
    Context context;
    Constant.SONG_LIST type;

    private Character[] mSectionLetters = new Character[0];
    private int[] mSectionIndices = new int[0];
    ArrayList<Long> albumIdArrayList;

    public AlbumDetailAdapter(Context context, ArrayList<Album> files, Constant.SONG_LIST type, ArrayList<Long> albumIdArrayList) {

        this.context = context;
        this.inflator = LayoutInflater.from(context);
        this.album_data = files;
        // temp and album_data refer to the caller's same list.
        this.temp = files;
        this.type = type;
        this.albumIdArrayList = albumIdArrayList;
    }

    public int getCount() {
        return album_data.size();
    }

    public Object getItem(int position) {
        return album_data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given, taking its ViewHolder from the view tag, so findViewById runs
     * only when a row is inflated. The time and menu views are hidden only at inflation and
     * nothing shows them again, so recycled rows keep them hidden.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflator.inflate(R.layout.row_song_data, parent, false);
            holder = new ViewHolder();
            holder.textViewSongName = (TextView) view.findViewById(R.id.textViewSongName);
            holder.textViewArtist = (TextView) view.findViewById(R.id.textViewArtist);
            holder.menuImage = (ImageView) view.findViewById(R.id.menu);
            holder.imageView = (ImageView) view.findViewById(R.id.defultimage);
            holder.textTime = (TextView) view.findViewById(R.id.text_time);
            holder.textTime.setVisibility(View.GONE);
            holder.menuImage.setVisibility(View.GONE);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // In ALBUM mode a row shows the album name over its artist. Any other type falls to the
        // else branch, which fills the same two text views with artist-level fields.
        if (type == Constant.SONG_LIST.ALBUM) {
            try {

                // This reads the first album whatever the position. On an empty list it throws,
                // and the catch below swallows it, so no art is requested for that row.
                Log.e("album__album_id", String.valueOf(album_data.get(0).getAlbum_id()));

                // albumIdArrayList is read at the row's position, so it must run parallel to
                // album_data. A failure here is caught and the row keeps the placeholder art and
                // its text.
                String albumArtUri = "content://media/external/audio/albumart/"
                        + albumIdArrayList.get(position);


                Picasso.with(context)
                        .load(albumArtUri)
                        .placeholder(R.drawable.default_album_art)
                        .into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.textViewSongName.setText(album_data.get(position).getAlbum_name());
            holder.textViewArtist.setText(album_data.get(position).getAlbum_artist());
        } else {
            try {

                String albumArtUri = "content://media/external/audio/albumart/"
                        + albumIdArrayList.get(position);


                Picasso.with(context)
                        .load(albumArtUri)
                        .placeholder(R.drawable.default_album_art)
                        .into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For an artist with 3 albums and 27 songs, the second line reads "3 Albums, 27
            // Songs".
            holder.textViewSongName.setText(album_data.get(position).getAlbum_artist());
            holder.textViewArtist.setText(album_data.get(position).getNo_of_albums() + " Albums, "
                    + album_data.get(position).getNo_of_songs() + " Songs");
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections every index maps to row 0. Otherwise out-of-range indexes are clamped.
        // With indices {0, 5, 9}, section 7 becomes 2 and returns 9, and section -1 becomes 0 and
        // returns 0.
        if (mSectionIndices.length == 0) {
            return 0;
        }

        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // This returns the section just before the first start index greater than the position.
        // With indices {0, 5, 9}, position 6 stops at i = 2 and returns 1, and position 12 passes
        // every index and returns 2.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }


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
        String headerText;
        if (type == Constant.SONG_LIST.ALBUM)
            headerText = album_data.get(position).getAlbum_name();
        else
            headerText = album_data.get(position).getAlbum_artist();
        // Only the first character is shown, upper-cased, so "abbey road" shows "A". An empty name
        // makes substring throw, so names must be non-empty.
        CharSequence headerChar = headerText.substring(0, 1).toUpperCase()
                .subSequence(0, 1);
        holder.text.setText(headerChar);
        holder.text.setFocusable(false);
        return convertView;
    }

    /**
     * The header id is the character code of the upper-cased first character, so "abbey" and
     * "Amen" both give 65 ('A'). Neighbouring rows with equal ids share one sticky header. The
     * same mode switch as getHeaderView keeps the id and the shown letter in agreement.
     */
    public long getHeaderId(int position) {
        String headerText;
        if (type == Constant.SONG_LIST.ALBUM)
            headerText = album_data.get(position).getAlbum_name();
        else
            headerText = album_data.get(position).getAlbum_artist();
        return headerText.substring(0, 1).toUpperCase().subSequence(0, 1)
                .charAt(0);
    }

    class HeaderViewHolder {
        TextView text;
    }

    private class ViewHolder {
        TextView textViewSongName, textViewArtist, textTime;
        ImageView menuImage;
        ImageView imageView;
    }
}
