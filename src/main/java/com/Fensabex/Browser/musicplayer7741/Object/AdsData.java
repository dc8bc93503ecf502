/*
 * Gson model of an ads response: status_code and msg as strings, and an info array mapped to
 * adsList, where each element is an Info.
 */
package com.Fensabex.Browser.musicplayer7741.Object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsData {

    @SerializedName("status_code")
    public String status_code;

    @SerializedName("info")
    public List<Info> adsList;

    @SerializedName("msg")
    public String msg;


    /**
     * Each field holds one JSON key of an app entry, all read as strings, including app_created
     * and app_send.
     */
    public class Info {
        @SerializedName("app_id")
        public String app_id;

        @SerializedName("app_name")
        public String app_name;

        @SerializedName("app_icon")
        public String app_icon;

        @SerializedName("app_package_name")
        public String app_package_name;

        @SerializedName("app_created")
        public String app_created;

        @SerializedName("app_send")
        public String app_send;
    }
}
