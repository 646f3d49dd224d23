/*
 * Tests start-up paths: the launcher intent and the hub's three buttons, the locale that
 * LocaleHelper attaches from the saved preference or else the device's, and a push message
 * becoming a notification.
 */
package com.zenvetec.depbossloksh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Locale;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensEachScreen() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ZENVETECMain_Screen.class.getName(), launcher.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(ZENVETECMain_Screen.class, launcher).setup().get();
        int[] entries = {R.id.starline, R.id.withdraw, R.id.support};
        Class<?>[] screens = {ZENVETECStarline.class, ZENVETECWithdrawPoint.class, ZENVETECSupport.class};
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i], read
        // from the shadow's queue of started activities in click order.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void attachedContextCarriesSavedLanguageElseDevice() {
        // With no saved language the device's language is used. After "hi" is saved under
        // SELECTED_LANGUAGE in the default preferences, both onAttach and a Starline screen's
        // resources must carry "hi", which requires that screen's base context to go through
        // LocaleHelper as BaseActivity's does.
        assertEquals(Locale.getDefault().getLanguage(),
                LocaleHelper.onAttach(context).getResources().getConfiguration().getLocales().get(0).getLanguage());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LocaleHelper.SELECTED_LANGUAGE, "hi").commit();
        assertEquals("hi", LocaleHelper.onAttach(context).getResources().getConfiguration().getLocales().get(0).getLanguage());
        reply("{\"status\":false}");
        assertEquals("hi", Robolectric.setupActivity(ZENVETECStarline.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void pushMessagePostsNotificationThatOpensMainScreen() {
        // onMessageReceived is called directly with a message built here, so no Firebase
        // connection is involved; exactly one notification must be posted, on channel EDUHUB, with
        // the data's title and body, opening the hub screen when tapped.
        ZENVETECMessagingService service = Robolectric.setupService(ZENVETECMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Result out")
                .addData("body", "Kalyan 123-45").addData("click", "main").addData("type", "result").addData("id", "7").build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("EDUHUB"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("Result out", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kalyan 123-45", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ZENVETECMain_Screen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
