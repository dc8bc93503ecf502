/*
 * Points AdsService at a local AdServer and checks that the two apps it answers with are stored in
 * adsdata once, even after a second poll. It then fakes MusicPlayerActivity as the top task and
 * sends package-added broadcasts to AppInstallNotifyReceiver. An unknown package must change
 * nothing, while a stored one must set "downloadcomplete" to "1", mark its row download = '1' and
 * send one local "sendAppInstalled" broadcast carrying the package as "message". Last it calls
 * EqualizerActivity's firsttimeloadad.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.Fensabex.Browser.musicplayer7741.Activity.EqualizerActivity;
import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.FiveStar.Database;
import com.Fensabex.Browser.musicplayer7741.Object.Utils;
import com.Fensabex.Browser.musicplayer7741.HostTest;

import hoststandin.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends HostTest {

    @Test
    public void adsServiceStoresAppsAndInstallsAreMarked() throws Exception {
        AdServer server = new AdServer("com.example.one", "com.example.two");
        try {
            ServiceController<AdsService> ads = Robolectric.buildService(AdsService.class);
            // Set before create(), since the service is expected to post to this address once it
            // starts.
            ads.get().url = server.url();
            ads.create();
            waitFor(server, 1);
            assertEquals(2, storedApps());
            // The second answer repeats the same two packages, so a count still at 2 shows they
            // are not added twice.
            waitFor(server, 2);
            assertEquals(2, storedApps());
        } finally {
            server.stop();
        }

        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MusicPlayerActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        // final so the anonymous receiver can add to it.
        final List<String> installed = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                installed.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("sendAppInstalled"));

        added("com.example.unknown");
        assertEquals("", Utils.getFromUserDefaults(app, "downloadcomplete"));
        assertEquals(0, downloaded());
        added("com.example.one");
        assertEquals("1", Utils.getFromUserDefaults(app, "downloadcomplete"));
        assertEquals(1, downloaded());
        assertEquals(Collections.singletonList("com.example.one"), installed);

        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        screen.firsttimeloadad();
        idle();
    }

    private void added(String packageName) {
        // The package: uri carries the name as its scheme-specific part, and setClass delivers the
        // intent only to that receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)).setClass(app, AppInstallNotifyReceiver.class));
        idle();
    }

    /**
     * Waits until the server has answered that many posts and the rows they bring are stored.
     */
    private void waitFor(AdServer server, int polls) throws InterruptedException {
        // Retries every 100 ms up to 300 times, about 30 s. On the second wait two rows already
        // exist from the first answer, so only the poll count holds the loop, and the 300 ms sleep
        // gives the service time to store what the latest answer brought.
        for (int i = 0; i < 300 && (server.polls() < polls || storedApps() < 2); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.polls() >= polls);
        Thread.sleep(300);
    }

    private int storedApps() {
        return count("select * from adsdata");
    }

    private int downloaded() {
        return count("select * from adsdata where download = '1'");
    }

    /**
     * try-with-resources closes the cursor before finally closes the database, and each count
     * opens its own Database.
     */
    private int count(String query) {
        Database database = new Database(app);
        database.open();
        try (Cursor cursor = database.sqLiteDb.rawQuery(query, null)) {
            return cursor.getCount();
        } finally {
            database.close();
        }
    }
}
