/* Stand-in for Play Billing's table of fixed BillingResults (named d.c.a.a.r in the code). */
package d.c.a.a;

public class r {
    public static final int OK = 0, USER_CANCELED = 1, DEVELOPER_ERROR = 5, ERROR = 6;
    public static final int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1;

    public static final h_2 b = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final h_2 f = new h_2(DEVELOPER_ERROR, "SKU type can't be empty.");
    public static final h_2 g = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final h_2 h = new h_2(DEVELOPER_ERROR, "Invalid purchase token.");
    public static final h_2 i = new h_2(ERROR, "An internal error occurred.");
    public static final h_2 j = new h_2(OK, "");
    public static final h_2 k = new h_2(SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final h_2 l = new h_2(SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final h_2 m = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final h_2 o = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final h_2 p = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support offer_id_token.");
    public static final h_2 q = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final h_2 r = new h_2(FEATURE_NOT_SUPPORTED, "Client does not support alternative billing.");
}
