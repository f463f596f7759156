/*
 * Stand-in for Play Billing's BillingFlowParams (named d.c.a.a.g_2 in the code): a has a package name,
 * b account id, c old purchase token, d profile id, e proration mode, f product details, g SKU details,
 * h VR flow.
 */
package d.c.a.a;

import java.util.ArrayList;

public class g_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public d.e.b.b.i.h.s f;
    public ArrayList g;
    public boolean h;
}
