/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView), with its adapter
 * (e_2) and view holder (a0) under the names the code uses. A ListView does the scrolling and the
 * recycling: each row is a holder's itemView, bound by the adapter for the row's position, in the
 * order the layout manager asks for.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public e_2 adapter;
    public LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list measures its rows itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * A reversed layout shows the last position first. Stacking from the end anchors the rows at
     * the bottom, and reversing turns that back to the top.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setStackFromBottom(layoutManager.stackFromEnd != layoutManager.reverseLayout);
    }

    /**
     * Rows change without animation here.
     */
    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
    }

    public void setAdapter(e_2 adapter) {
        this.adapter = adapter;
        final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return RecyclerView.this.adapter.a();
            }

            @Override
            public Object getItem(int row) {
                return null;
            }

            @Override
            public long getItemId(int row) {
                return row;
            }

            @Override
            public View getView(int row, View convertView, ViewGroup parent) {
                a0 holder = convertView == null ? RecyclerView.this.adapter.d(parent, 0) : (a0) convertView.getTag();
                holder.itemView.setTag(holder);
                int position = layoutManager != null && layoutManager.reverseLayout ? getCount() - 1 - row : row;
                holder.position = position;
                RecyclerView.this.adapter.c(holder, position);
                return holder.itemView;
            }
        };
        adapter.a.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        setAdapter(rows);
    }

    /**
     * The adapter: a() counts the items, d() creates a holder, c() binds one to a position. Item
     * changes are told through a.
     */
    public abstract static class e_2 {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int a();

        public abstract void c(a0 holder, int position);

        public abstract a0 d(ViewGroup parent, int viewType);
    }

    /**
     * Tells the list that items changed: c(start, count) for changed items, e(start, count) for
     * removed ones. The list then binds its rows again.
     */
    public static class AdapterDataObservable extends DataSetObservable {
        public void c(int positionStart, int itemCount) {
            notifyChanged();
        }

        public void e(int positionStart, int itemCount) {
            notifyChanged();
        }
    }

    /**
     * The view holder: one row's view; f() gives the adapter position it was last bound to.
     */
    public abstract static class a0 {
        public final View itemView;
        public int position = -1;

        public a0(View itemView) {
            this.itemView = itemView;
        }

        public final int f() {
            return position;
        }
    }
}
