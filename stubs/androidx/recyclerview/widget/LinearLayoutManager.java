/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView), with the
 * constructor and setters the code uses: setOrientation (the stand-in RecyclerView is always
 * vertical), setReverseLayout and setStackFromEnd. RecyclerView reads them when it is handed this
 * manager.
 */
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    public boolean reverseLayout;
    public boolean stackFromEnd;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
