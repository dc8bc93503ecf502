/*
 * Holds one drawer row's fixed index, title and icon resource. MusicPlayerActivity acts on the
 * index, not the row position.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

/**
 * One entry of the navigation drawer.
 */
public class DrawerItems {
    private int index;
    private String title;
    private int defaultIcon;

    public DrawerItems(int index, String title, int defaultIcon) {
        this.index = index;
        this.title = title;
        this.defaultIcon = defaultIcon;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }
}
