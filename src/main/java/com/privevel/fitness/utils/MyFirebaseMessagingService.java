/*
 * Receives Firebase Cloud Messaging messages and logs the sender and any data payload. When a
 * message has a notification part, its body becomes a local notification that opens HomeActivity
 * when tapped. Data-only messages are logged and nothing is shown.
 */
package com.privevel.fitness.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privevel.fitness.R;
import com.privevel.fitness.ui.HomeActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final static String TAG = "MyFirebaseMessagingService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("From", remoteMessage.getFrom());
        if(remoteMessage.getData().size() > 0) {
            Log.d("Message Data", remoteMessage.getData().toString());
        }

        // Only the notification part produces a visible alert; the data map is used solely for
        // logging.
        if(remoteMessage.getNotification() != null) {
            Log.d("Message Body", remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String body) {
        Intent intent = new Intent(this,HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity to the front by clearing activities above it,
        // rather than stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 0 is the same for
        // every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("You have new notification")
                .setContentText(body)
                .setVibrate(new long[]{500, 1000, 500, 1000})
                .setLights(Color.RED,3000,3000)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0,builder.build());
    }
}
