/* Stand-in for Play Billing's internal list holder (named d.e.b.b.i.h.b_2 in the code): o is the empty product list. */
package d.e.b.b.i.h;

public class b_2 {
    public static final s o = s.l;
}
