/*
 * Binds a list of folder path strings to rows of a sticky-header list. Each row shows the folder's
 * last path segment, capitalized, over the full path, plus album art. The art is loaded with
 * Picasso from the media store's album-art URI, using the id at the same position in
 * albumIdArrayList, so that list must run parallel to the paths. Headers group rows by the
 * upper-cased first character of the full path string. The section-indexer methods map section
 * numbers to row positions using the section index array.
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
import com.Fensabex.Browser.musicplayer7741.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FolderAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    ArrayList<String> folder_data = new ArrayList<String>();
    ArrayList<Album> ori;
    /**
     * Read by position alongside folder_data; an index it lacks throws inside getView's try block
     * and only the art request is skipped.
     */
    ArrayList<Long> albumIdArrayList;
    ArrayList<String> temp = new ArrayList<String>();
    LayoutInflater inflator;
    ViewHolder holder;
    Context context;
    private Character[] mSectionLetters = new Character[0];
    private int[] mSectionIndices = new int[0];

    public FolderAdapter(Context context, ArrayList<String> files, ArrayList<Long> albumIdArrayList) {

        this.context = context;
        this.inflator = LayoutInflater.from(context);
        this.folder_data = files;
        // Both folder_data and temp hold the caller's same list reference.
        this.temp = files;
        this.albumIdArrayList = albumIdArrayList;
    }

    public int getCount() {
        return folder_data.size();
    }

    public Object getItem(int position) {
        return folder_data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row's ViewHolder from the view tag when a recycled view is passed in. Time and
     * menu views are hidden once at inflation.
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

        try {
            Log.e("album id", String.valueOf(albumIdArrayList.get(position)));

            String albumArtUri = "content://media/external/audio/albumart/"
                    + albumIdArrayList.get(position);


            Picasso.with(context)
                    .load(albumArtUri)
                    .placeholder(R.drawable.default_album_art)
                    .into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lower-cased path is used only to derive the display name. The second line below
        // shows the path in its original case.
        String folderPath = folder_data.get(position).toLowerCase();


        // For "/Storage/Music/Rock" the lower-cased name is "rock", shown as "Rock". A path like
        // "/" has an empty name, so the lower-cased path itself is shown.
        File folderName = new File(folderPath);

        // folder name with its first letter capitalized, or the whole path if it has no name
        holder.textViewSongName.setText(folderName.getName().length() > 0 ? (folderName.getName().substring(0, 1).toUpperCase() + folderName.getName().substring(1)) : folderPath);

        holder.textViewArtist.setText(folder_data.get(position));

        return view;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no section indices every section maps to row 0. Otherwise the section is clamped
        // into range before the lookup.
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
        // This returns the section before the first start index greater than the position. With
        // indices {0, 4}, position 2 returns 0 and position 7 returns 1.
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
        // The header uses the full path, not the folder name, so absolute paths such as
        // "/storage/..." all show "/". An empty path string would make substring throw.
        String headerText = folder_data.get(position);
        CharSequence headerChar = headerText.substring(0, 1).toUpperCase()
                .subSequence(0, 1);
        holder.text.setText(headerChar);
        holder.text.setFocusable(false);
        return convertView;
    }

    /**
     * The id is the character code of the path's first character upper-cased, for example 47 for
     * "/". Rows with equal ids fall under one sticky header, so it must agree with the letter
     * chosen in getHeaderView.
     */
    public long getHeaderId(int position) {
        String headerText = folder_data.get(position);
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
