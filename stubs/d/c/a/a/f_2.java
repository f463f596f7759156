/* Stand-in for Play Billing's ProductDetails (named d.c.a.a.f_2 in the code); the code never holds one. */
package d.c.a.a;

public class f_2 {
}
