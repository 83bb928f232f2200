/*
 * Checks the app's Firebase messaging services by starting whichever service the manifest
 * registers for each action, as the platform would, then inspecting notifications and logs through
 * Robolectric shadows. A message with a notification body must post one notification that opens
 * HomeActivity, a data-only message must post nothing and log its data map, and the instance-id
 * service must log a token refresh when started.
 */
package com.privevel.fitness;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.privevel.fitness.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /** Starts the service that the manifest registers for the action, with the intent. */
    @SuppressWarnings("unchecked")
    private static void deliver(String action, Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage(context.getPackageName()), 0);
        // Exactly one service must claim the action, otherwise which one runs would be ambiguous.
        assertEquals(1, services.size());
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        // startCommand hands the intent to the service as delivery would, with flags 0 and start
        // id 1.
        Robolectric.buildService(type, intent.setAction(action)).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushMessageWithABodyPostsANotificationThatOpensHome() throws Exception {
        // Extras are keyed by RemoteMessage's own constants, so the service parses them as a push
        // with a sender and a notification body.
        deliver("com.google.firebase.MESSAGING_EVENT", new Intent()
                .putExtra(RemoteMessage.EXTRA_FROM, "sender")
                .putExtra(RemoteMessage.EXTRA_NOTIFICATION_BODY, "Drink more water today"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The title is fixed by the app; only the body comes from the message.
        assertEquals("You have new notification", shadowOf(notification).getContentTitle().toString());
        assertEquals("Drink more water today", shadowOf(notification).getContentText().toString());
        // The saved intent inside the content PendingIntent names the activity that a tap opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void pushMessageWithDataOnlyIsLoggedAndPostsNothing() throws Exception {
        deliver("com.google.firebase.MESSAGING_EVENT", new Intent()
                .putExtra(RemoteMessage.EXTRA_FROM, "sender").putExtra("tip", "sleep early"));
        // Without a notification body no notification is posted.
        assertTrue(notifications().isEmpty());
        // The tip extra becomes the message's data map, logged in Map's toString form.
        assertEquals("{tip=sleep early}", ShadowLog.getLogsForTag("Message Data").get(0).msg);
    }

    @Test
    public void startingTheInstanceIdServiceReadsTheToken() throws Exception {
        deliver("com.google.firebase.INSTANCE_ID_EVENT", new Intent());
        // Starting the service with an empty intent is enough for it to log under the tag "new
        // token".
        assertEquals("token refreshed", ShadowLog.getLogsForTag("new token").get(0).msg);
    }
}
