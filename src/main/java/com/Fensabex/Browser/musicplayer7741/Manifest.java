/*
 * Holds the full name of one custom permission as a constant.
 */
package com.Fensabex.Browser.musicplayer7741;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.Fensabex.Browser.musicplayer7741.permission.C2D_MESSAGE";
    }
}
