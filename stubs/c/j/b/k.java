/*
 * Stand-in for AndroidX Core's NotificationCompat.Builder (named c.j.b.k in the code): keeps what the
 * code sets and builds a framework Notification. s is the notification under construction, d() the
 * title, c() the text, e() a flag, b the actions, g the content intent, j the priority, q the channel id.
 */
package c.j.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

public class k {
    public final Context context;
    public final Notification s = new Notification();
    public final ArrayList<h_2> b = new ArrayList<>();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent g;
    public int j;
    public String q;

    public k(Context context, String channelId) {
        this.context = context;
        this.q = channelId;
        s.when = System.currentTimeMillis();
    }

    public k d(CharSequence title) {
        this.title = title;
        return this;
    }

    public k c(CharSequence text) {
        this.text = text;
        return this;
    }

    public void e(int flag, boolean on) {
        s.flags = on ? (s.flags | flag) : (s.flags & ~flag);
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && q != null
                ? new Notification.Builder(context, q) : new Notification.Builder(context);
        builder.setSmallIcon(s.icon).setContentTitle(title).setContentText(text)
                .setContentIntent(g).setPriority(j).setWhen(s.when);
        for (h_2 action : b) {
            builder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, action.icon), action.title, action.intent).build());
        }
        Notification notification = builder.build();
        notification.flags |= s.flags;
        return notification;
    }
}
