/* Stand-in for Play Billing's internal array-backed immutable list (named d.e.b.b.i.h.h_2 in the code). */
package d.e.b.b.i.h;

public class h_2<E> extends s<E> {
    public final Object[] items;

    public h_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
