/*
 * Feeds a RecyclerView with department rows, each showing the name and then the patient count in
 * parentheses, and reports taps by position to one listener. The adapter shares the list object
 * given to its constructor: setData rewrites that same list in place, so any other holder of it
 * sees the change. Each holder gets its click handler once, when it is created.
 */
package com.landatro.doctormrb.ui.main.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the department picker: department name and its patient count. The list passed in is
 * kept and refilled by setData.
 */
public class DeptAdapter extends RecyclerView.Adapter<DeptAdapter.DeptViewHolder> {
    /**
     * Same list instance the caller passed in. setData clears and refills it rather than swapping
     * the reference, so the field can stay final.
     */
    private final List<DeptCode> depts;
    private final Context context;
    private OnDeptClickListener listener;

    public interface OnDeptClickListener {
        void onItemClick(View view, int position);
    }

    public DeptAdapter(List<DeptCode> depts, Context context) {
        this.depts = depts;
        this.context = context;
    }

    public void setOnItemClickListener(OnDeptClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DeptCode> data) {
        // Copy first so that passing this adapter's own list to setData does not lose the rows
        // when clear runs. An empty data list leaves zero rows.
        List<DeptCode> rows = new ArrayList<>(data);
        depts.clear();
        depts.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public DeptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeptViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patient_text, parent, false));
    }

    @Override
    public void onBindViewHolder(DeptViewHolder holder, int position) {
        DeptCode dept = depts.get(position);
        // A department named Cardiology with count "12" is shown as Cardiology(12).
        holder.name.setText(dept.getDeptName() + "(" + dept.getPatientCount() + ")");
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    class DeptViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        DeptViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_name);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, not captured at bind, so rows shifted by later
                // updates report their current index. Taps during an update (NO_POSITION) and taps
                // before a listener is set are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
