/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView), with its Adapter
 * and ViewHolder. A ListView does the scrolling and the recycling: each row is a holder's
 * itemView, bound by the adapter for the row's position, in the order the layout manager asks for.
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

    public Adapter adapter;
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

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return RecyclerView.this.adapter.getItemCount();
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
                ViewHolder holder = convertView == null
                        ? RecyclerView.this.adapter.onCreateViewHolder(parent, 0)
                        : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                int position = layoutManager != null && layoutManager.reverseLayout ? getCount() - 1 - row : row;
                holder.position = position;
                RecyclerView.this.adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        adapter.mObservable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        setAdapter(rows);
    }

    /**
     * The adapter: getItemCount counts the items, onCreateViewHolder creates a holder,
     * onBindViewHolder binds one to a position. Item changes are told through mObservable.
     */
    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    /**
     * Tells the list that items changed: notifyItemRangeChanged for changed items,
     * notifyItemRangeRemoved for removed ones. The list then binds its rows again.
     */
    public static class AdapterDataObservable extends DataSetObservable {
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyChanged();
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyChanged();
        }
    }

    /**
     * The view holder: one row's view; getAdapterPosition() gives the position it was last bound
     * to.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
