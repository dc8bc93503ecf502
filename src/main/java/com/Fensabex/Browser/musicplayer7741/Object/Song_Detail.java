/*
 * A plain holder whose fields are filled one by one; size is kept as text, while duration and
 * albumId are longs.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

/**
 * One song as read from the media store. composer holds the media store _ID of the row, not a
 * composer name.
 */
public class Song_Detail {
    public String title;
    public String artist;
    public String album;
    public String path;
    public String size;
    public String composer;
    public long duration;
    public long albumId;

    public Song_Detail() {
    }
}
