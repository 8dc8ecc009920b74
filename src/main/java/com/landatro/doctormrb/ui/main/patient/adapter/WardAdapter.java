/*
 * Feeds a RecyclerView with ward rows that show only each ward's range name, and reports taps by
 * position to one listener. The list given to the constructor is shared: setData rewrites it in
 * place rather than replacing it, so the caller's reference keeps tracking what is displayed. Each
 * holder wires its click handler once, at creation.
 */
package com.landatro.doctormrb.ui.main.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the ward picker: the range name of each ward. The list passed in is kept and refilled
 * by setData.
 */
public class WardAdapter extends RecyclerView.Adapter<WardAdapter.WardViewHolder> {
    /**
     * Caller-owned list kept by reference. All changes go through setData, followed by a full
     * notifyDataSetChanged.
     */
    private final List<WardCode> wards;
    private final Context context;
    private OnWardClickListener listener;

    public interface OnWardClickListener {
        void onItemClick(View view, int position);
    }

    public WardAdapter(List<WardCode> wards, Context context) {
        this.wards = wards;
        this.context = context;
    }

    public void setOnItemClickListener(OnWardClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WardCode> data) {
        // The snapshot guards against data being this same list, which clear would otherwise empty
        // before addAll copies it.
        List<WardCode> rows = new ArrayList<>(data);
        wards.clear();
        wards.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public WardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patient_text, parent, false));
    }

    @Override
    public void onBindViewHolder(WardViewHolder holder, int position) {
        WardCode ward = wards.get(position);
        // Only the range name is shown. The other ward fields stay in the list for whoever handles
        // the tap.
        holder.name.setText(ward.getRangeName());
    }

    @Override
    public int getItemCount() {
        return wards.size();
    }

    class WardViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        WardViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            itemView.setOnClickListener(v -> {
                // Position comes from getAdapterPosition at tap time. A NO_POSITION value during a
                // pending update, or a missing listener, makes the tap do nothing.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
