/*
 * Stand-in for AndroidX Core's NotificationCompat with its Builder and Action. The Builder keeps what
 * the code sets and builds a framework Notification; mNotification is the notification under
 * construction.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

public class NotificationCompat {

    public static class Builder {
        public final Context context;
        public final Notification mNotification = new Notification();
        public final ArrayList<Action> mActions = new ArrayList<>();
        public CharSequence title;
        public CharSequence text;
        public PendingIntent mContentIntent;
        public int mPriority;
        public String mChannelId;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /**
         * This stub keeps the title and text whole, unlike AndroidX NotificationCompat, which cuts
         * a title or text longer than 5120 characters.
         */
        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public void setFlag(int flag, boolean on) {
            mNotification.flags = on ? (mNotification.flags | flag) : (mNotification.flags & ~flag);
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && mChannelId != null
                    ? new Notification.Builder(context, mChannelId) : new Notification.Builder(context);
            builder.setSmallIcon(mNotification.icon).setContentTitle(title).setContentText(text)
                    .setContentIntent(mContentIntent).setPriority(mPriority).setWhen(mNotification.when);
            for (Action action : mActions) {
                builder.addAction(new Notification.Action.Builder(
                        Icon.createWithResource(context, action.icon), action.title, action.intent).build());
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }
}
