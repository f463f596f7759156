/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView), with the
 * constructor and setters under the names the code uses: C1 the orientation (the stand-in
 * RecyclerView is always vertical), D1 the reversed layout, E1 stacking from the end. RecyclerView
 * reads them when it is handed this manager.
 */
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public boolean reverseLayout;
    public boolean stackFromEnd;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void C1(int orientation) {
    }

    public void D1(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void E1(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
