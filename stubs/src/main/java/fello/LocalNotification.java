/* Stand-in for Fello's local notifications: one alarm per name, whose firing posts the notification;
 * tapping it opens the app. */
package fello;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Uses the name as the intent action, which PendingIntent matching compares while it ignores
 * extras, so cancel finds the alarm without the body; the notification is also tagged with the
 * name.
 */
public class LocalNotification extends BroadcastReceiver {
    /** A second call with the same name replaces the first. */
    public static void schedule(Context context, String body, int hoursLater, String name) {
        alarms(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hoursLater * 3600000L, pending(context, name, body));
    }

    public static void cancel(Context context, String name) {
        alarms(context).cancel(pending(context, name, null));
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pending(Context context, String name, String body) {
        Intent intent = new Intent(context, LocalNotification.class).setAction(name).putExtra("body", body);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentText(intent.getStringExtra("body"))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, 0))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(intent.getAction(), 0, notification);
    }
}
