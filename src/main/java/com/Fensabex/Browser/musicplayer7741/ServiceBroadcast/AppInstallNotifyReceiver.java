/*
 * Reacts to package install and remove broadcasts. A removal is only logged. For an install, the
 * new package's label is read, and the package is looked up in the Database that AdsService fills.
 * If the package is listed there, its download field is set to "1" and DownloadComplete is saved
 * as "1", which stops AdsService's polling. A local "sendAppInstalled" broadcast goes out only
 * when this app's own task is in the foreground.
 */
package com.Fensabex.Browser.musicplayer7741.ServiceBroadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.Fensabex.Browser.musicplayer7741.FiveStar.Database;
import com.Fensabex.Browser.musicplayer7741.Object.Constant;
import com.Fensabex.Browser.musicplayer7741.Object.Utils;

import java.util.List;

public class AppInstallNotifyReceiver extends BroadcastReceiver {
    /**
     * Holds the context from the most recent onReceive, so that sendAppInstalledBroadcast can
     * reach LocalBroadcastManager.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            Log.e("package installed", "no");
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Uri data = intent.getData();
            // The data URI has the form "package:<name>", so its scheme-specific part is the
            // package name.
            String installedPackageName = data.getEncodedSchemeSpecificPart();

            String appname = null;
            // If the package cannot be found, the exception is printed and appname stays null. The
            // null is still passed on in the broadcast.
            try {
                ApplicationInfo app;
                app = context.getPackageManager().getApplicationInfo(installedPackageName, 0);
                context.getPackageManager().getApplicationIcon(app);
                appname = (String) context.getPackageManager().getApplicationLabel(app);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Database database = new Database(context);
            database.open();
            Cursor c = database.getUniqueRecord(installedPackageName);

            // Only packages already recorded in the database count. Installs of any other app
            // change nothing.
            if (c.getCount() > 0) {
                database.open();
                database.updateDownload(installedPackageName, "1");
                database.close();
                Utils.saveToUserDefaults(context, Constant.DownloadComplete, "1");
                ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
                // get the info from the currently running task
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                Log.d("current task :", "CURRENT Activity ::" + taskInfo.get(0).topActivity.getClass().getSimpleName());

                ComponentName componentInfo = taskInfo.get(0).topActivity;
                // The running-tasks query returns the front task first. The broadcast is sent only
                // when that task's top activity belongs to this app's own package.
                if (componentInfo.getPackageName().equalsIgnoreCase(context.getPackageName())) {
                    sendAppInstalled(installedPackageName, appname);
                }
            }
            c.close();
            database.close();
        }
    }

    private void sendAppInstalled(String packagename, String appname) {
        Intent intent = new Intent("sendAppInstalled");
        sendAppInstalledBroadcast(intent, packagename, appname);
    }

    /**
     * Receivers read the package name from the "message" extra and the label from the "appname"
     * extra.
     */
    private void sendAppInstalledBroadcast(Intent intent, String packagename, String appname) {
        //put whatever data you want to send, if any
        intent.putExtra("message", packagename);
        intent.putExtra("appname", appname);
        //send broadcast
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
