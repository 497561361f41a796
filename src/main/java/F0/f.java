/*
 * Helpers for views and notifications. q looks up a child view by id. F builds and posts a
 * notification on the app's channel; tapping it reopens MainActivity with the notification's type
 * and student admission number as extras.
 */
package F0;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lorvazo.parentapp.ui.MainActivity;

/** View lookup for the activity bindings, and the push notification. */
public final class f {

    public static final String CHANNEL_ID = "parent_updates";

    private f() {
    }

    /** The child view with this id, or null when the layout lacks it. */
    public static View q(View root, int id) {
        return root.findViewById(id);
    }

    /** Shows a notification whose tap opens the main screen. */
    public static void F(Context context, String title, String body, String type, String studentAdm) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26, and creating one that already exists is allowed, so it is
        // created on every call; older versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(2131886110), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP reuses an open MainActivity instead of stacking another one; NEW_TASK is
        // required because context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("student_adm", studentAdm);
        // The clock value, truncated to int, is both the request code and the notification id.
        // Notifications posted at different milliseconds therefore get separate pending intents
        // with their own extras, and FLAG_UPDATE_CURRENT only refreshes one with the same id.
        int id = (int) System.currentTimeMillis();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
