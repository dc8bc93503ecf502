/*
 * Column-name constants for the adsdata table; Database reads Packagename when it filters rows by
 * package. ID and Id both hold id, so either one names the same autoincrement key column.
 */
package com.Fensabex.Browser.musicplayer7741.FiveStar;

public class DataBaseField {
    public static final String ID="id";

    public static final String Id="id";

    public static final String Packageid = "packageid";

    public static final String Packagename = "packagename";

    public static final String Appname="appname";

    public static final String Appicon="appicon";

    public static final String icon="icon";

    public static final String desc="desc";

    public static final String Download="download";

    public static final String Review="review";

    public static final String Share="share";

}
