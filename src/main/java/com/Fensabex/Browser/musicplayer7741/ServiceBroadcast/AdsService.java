/*
 * Polls a remote endpoint from a background Timer while the user-defaults entry
 * Constant.DownloadComplete is still empty. The JSON reply is parsed into AdsData, and every
 * listed app not yet recorded is inserted into the local Database with three "0" fields. Once
 * AppInstallNotifyReceiver stores "1" under DownloadComplete, each tick skips the request. While
 * the entry is still empty, onDestroy asks for the service to be started again.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import com.Fensabex.Browser.musicplayer7741.FiveStar.Database;
import com.Fensabex.Browser.musicplayer7741.Object.AdsData;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.Utils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class AdsService extends Service {
    Context mcontext;
    String url = "http://server.example/adsremover/index.php/adsremover/get_app_data";
    AdsData adsData;
    Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = this;
        // The null check keeps a single timer per service instance. The first run comes after 500
        // ms, then one every 10 000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new AppDataTask(), 500, 10000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the restart check, so a restarted instance schedules a
        // fresh timer in its own onCreate.
        timer.cancel();

        if (Utils.getFromUserDefaults(AdsService.this, Constant.DownloadComplete).equals("")) {
            startService(new Intent(getApplicationContext(), AdsService.class));
        }
    }

    public class AppDataTask extends TimerTask {

        @Override
        public void run() {

            // An empty DownloadComplete value means no promoted app has been installed yet. Any
            // non-empty value, such as the "1" written by AppInstallNotifyReceiver, stops the
            // polling.
            if (Utils.getFromUserDefaults(AdsService.this, Constant.DownloadComplete).equals("")) {
                getAppData();
                Log.e("service running", "true");
            }

        }
    }

    public void getAppData() {
        RequestParams params = new RequestParams();
        params.add("app_id", "YOUR_APP_ID");
        Log.e("request params", "" + params.toString());
        // A synchronous client makes post block the timer thread until the handler has run. A slow
        // reply, with up to a 60 s timeout, therefore delays later ticks, since one Timer runs its
        // tasks one at a time.
        AsyncHttpClient client = new SyncHttpClient();
        client.setTimeout(60000);
        client.post(url, params, new AppDataResponseHandler());
    }

    public class AppDataResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int status, Header[] headers, byte[] response) {

            // The bytes are decoded with the platform default charset, and the result is handed to
            // Gson.
            String html = new String(response);
            Log.e("AppData", "" + html);
            Database database = new Database(mcontext);
            adsData = new Gson().fromJson(html, AdsData.class);
            // For each listed app the database is opened and checked by package name. A row is
            // inserted only when no record exists, so repeated polls never add duplicates.
            for (int i = 0; i < adsData.adsList.size(); i++) {
                database.open();
                Cursor cursor = database.getUniqueRecord(adsData.adsList.get(i).app_package_name);
                Log.e("cursour count", "" + cursor.getCount());
                if (cursor.getCount() > 0) {
                    database.close();
                } else {
                    database.insertAdsData(adsData.adsList.get(i).app_id, adsData.adsList.get(i).app_package_name, adsData.adsList.get(i).app_name, adsData.adsList.get(i).app_icon, "0", "0", "0");
                }
                cursor.close();
                database.close();
            }
        }

        @Override
        public void onFailure(int status, Header[] headers, byte[] response, Throwable throwable) {
        }
    }
}
