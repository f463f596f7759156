/* Stand-in for Mobile Ads' AdError (named d.e.b.b.a.a_2 in the code). */
package d.e.b.b.a;

public class a_2 {
}
