/*
 * Supplies a generic RecyclerView adapter that keeps its own copy of the items, inflates rows from
 * the subclass layout id and leaves row filling to bindItem. Each bound row gets a click handler
 * that reports position and item to the registered listener.
 */
package com.landatro.doctormrb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items = new ArrayList<>();
    public int layoutId = -1;
    public final LayoutInflater inflater;

    public Context context;
    public OnItemClickListener<T> listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // Null data clears the list rather than failing; items are copied, so later changes to the
        // passed list don't reach the adapter.
        if (data == null) {
            data = new ArrayList<>();
        }
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public abstract void bindItem(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = inflater.inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    public abstract VH createViewHolder(View view);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (CommonUtils.isListEmpty(items)) {

        } else {
            // The listener keeps the position from bind time.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
            bindItem(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setLayoutId(int position) {
        layoutId = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int pos, T item, boolean isLongClick);
    }

    public abstract int getLayoutId();
}
