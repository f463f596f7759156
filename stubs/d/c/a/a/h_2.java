/* Stand-in for Play Billing's BillingResult (named d.c.a.a.h_2 in the code): a is the response code, b the debug message. */
package d.c.a.a;

public class h_2 {
    public int a;
    public String b = "";

    public h_2() {
    }

    public h_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
