package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the support library's notification helpers, which no registry serves under this
 * name. c is the builder and d the inbox style; both hand on to the platform classes.
 */
public class y {

    public static class c {
        private final Notification.Builder builder;

        /** From Android 8 a notification needs a channel, so one is made for this app. */
        public c(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                String id = context.getPackageName();
                context.getSystemService(NotificationManager.class).createNotificationChannel(
                        new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, id);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** Priority. */
        public c d(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Small icon. */
        public c c(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public c a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Accent colour. */
        public c a(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** Title. */
        public c b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public c a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Content info. */
        public c d(CharSequence info) {
            builder.setContentInfo(info);
            return this;
        }

        /** Summary (sub text). */
        public c c(CharSequence summary) {
            builder.setSubText(summary);
            return this;
        }

        /** Style. */
        public c a(d style) {
            builder.setStyle(style.style);
            return this;
        }

        /** Intent sent when the notification is tapped. */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Dismisses the notification when it is tapped. */
        public c c(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Builds the notification. */
        public Notification a() {
            return builder.build();
        }
    }

    public static class d {
        final Notification.InboxStyle style = new Notification.InboxStyle();

        /** Title of the expanded view. */
        public d b(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        /** Adds a line. */
        public d a(CharSequence line) {
            style.addLine(line);
            return this;
        }
    }
}
