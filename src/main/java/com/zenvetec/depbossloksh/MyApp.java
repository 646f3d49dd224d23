/*
 * Sets the application's base context through LocaleHelper.onAttach and, on Android 8 and later,
 * registers the "EDUHUB" notification channel once at process start, before any activity or
 * notification runs.
 */
package com.zenvetec.depbossloksh;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // The Application's own resources then resolve through whatever context
        // LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationBuilder posts on the "EDUHUB" channel, which must exist on Android 8 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("EDUHUB", "EDUHUB", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

}
