/*
 * Receives push messages and passes the title, body, click, type and id values from the message's
 * data, together with the message itself, to NotificationBuilder to show a notification.
 */
package com.zenvetec.depbossloksh;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Shows each push message, whose values come in its data.
 */
public class ZENVETECMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Keys missing from the data come back null and are passed on unchanged.
        NotificationBuilder.displaynotification(this, data.get("title"), data.get("body"), remoteMessage,
                data.get("click"), data.get("type"), data.get("id"));
    }
}
