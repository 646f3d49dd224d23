/*
 * Builds and posts a notification on the "EDUHUB" channel that MyApp registers. The title and body
 * become its text, and tapping it opens ZENVETECMain_Screen as a fresh task.
 */
package com.zenvetec.depbossloksh;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {
    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage, String click, String type, String id){
        Intent intent = new Intent(con, ZENVETECMain_Screen.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK finishes the existing
        // task first, so the main screen is the only activity left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(con, "EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setContentText(body)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0, 500})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(con);
        // The fixed id 1 makes each new call replace a notification that is still showing rather
        // than add a second one.
        managerCompat.notify(1, builder.build());
    }

}
