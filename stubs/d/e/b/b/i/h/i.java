/* Stand-in for Play Billing's internal BillingHelper (named d.e.b.b.i.h.i in the code): logging and reading response bundles. */
package d.e.b.b.i.h;

import android.os.Bundle;
import android.util.Log;

public class i {
    /** Number of cores the helper logs with. */
    public static int a = Runtime.getRuntime().availableProcessors();

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** The response code in a service answer; 6 (error) when there is none. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            f(tag, "Unexpected null bundle or response code received.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The debug message in a service answer. */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
