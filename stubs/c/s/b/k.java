/*
 * Stand-in for the RecyclerView item animator the code names c.s.b.k (AndroidX RecyclerView's
 * default item animator). The stand-in RecyclerView changes its rows without animation, so it
 * holds nothing.
 */
package c.s.b;

public class k {
}
