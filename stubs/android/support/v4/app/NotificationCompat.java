package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the support library's notification helpers. The builder and the inbox
 * style hand on to the platform classes.
 */
public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        /** From Android 8 a notification needs a channel, so one is made for this app. */
        public Builder(Context context) {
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
        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Small icon. */
        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Accent colour. */
        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        /** Title. */
        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Content info. */
        public Builder setContentInfo(CharSequence info) {
            builder.setContentInfo(info);
            return this;
        }

        /** Summary (sub text). */
        public Builder setSubText(CharSequence summary) {
            builder.setSubText(summary);
            return this;
        }

        /** Style. */
        public Builder setStyle(InboxStyle style) {
            builder.setStyle(style.style);
            return this;
        }

        /** Intent sent when the notification is tapped. */
        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Dismisses the notification when it is tapped. */
        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Builds the notification. */
        public Notification build() {
            return builder.build();
        }
    }

    public static class InboxStyle {
        final Notification.InboxStyle style = new Notification.InboxStyle();

        /** Title of the expanded view. */
        public InboxStyle setBigContentTitle(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        /** Adds a line. */
        public InboxStyle addLine(CharSequence line) {
            style.addLine(line);
            return this;
        }
    }
}
