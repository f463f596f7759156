/* Stand-in for AndroidX Core's NotificationCompat.Action (named c.j.b.h_2 in the code). */
package c.j.b;

import android.app.PendingIntent;

public class h_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public h_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
