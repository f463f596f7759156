/* Stand-in for Play Billing's internal immutable list (named d.e.b.b.i.h.s in the code); l is the empty one. */
package d.e.b.b.i.h;

import java.util.AbstractList;

public abstract class s<E> extends AbstractList<E> {
    public static final h_2 l = new h_2(new Object[0]);
}
