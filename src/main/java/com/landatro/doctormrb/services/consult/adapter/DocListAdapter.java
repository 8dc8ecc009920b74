/*
 * RecyclerView adapter that shows a list of DocListBean rows with one view type. Each bind writes
 * the report name and a shortened time, and attaches a fresh DocClickListener. That listener
 * forwards taps to the DocClickCallback given through setListener.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.view.listener.ItemActionListener;

import java.util.List;

public class DocListAdapter extends RecyclerView.Adapter<DocListAdapter.DocViewHolder> {

    /**
     * The list is kept by reference, and getItemCount reads its size directly; whoever changes it
     * must also notify the adapter.
     */
    public List<ConsultOrderVo.DocListBean> data = null;

    private Context context;

    /**
     * Package-private so DocClickListener can reach it; it stays null until setListener is called.
     */
    DocClickCallback listener;

    public DocListAdapter(List<ConsultOrderVo.DocListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setListener(DocClickCallback listener) {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_docemr, parent, false);
        DocViewHolder holder = new DocViewHolder(itemView);
        return holder;
    }

    public class DocViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public ImageView imageView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public View rootView;

        public DocViewHolder(View v) {
            super(v);
            rootView = v;
            imageView = v.findViewById(R.id.doc_emr_img);
            nameView = v.findViewById(R.id.doc_emr_name);
            timeView = v.findViewById(R.id.doc_emr_time);
            contentView = v.findViewById(R.id.doc_emr_content);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(DocViewHolder holder, int position) {

        // The row's view id is replaced by its position, so it changes whenever the row is bound
        // again.
        holder.rootView.setId(position);
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        ConsultOrderVo.DocListBean bean = data.get(position);
        holder.nameView.setText(bean.getReportName());
        String time = bean.getReportDateTime();
        // Only strings longer than ten characters are cut to their first ten, with hyphens turned
        // into dots; a yyyy-MM-dd prefix becomes yyyy.MM.dd. Shorter strings are shown unchanged,
        // and null shows as empty text.
        if (time != null && time.length() > 10) {
            time = time.substring(0, 10).replaceAll("-", ".");
        }
        holder.timeView.setText(time);
        // A new listener is created on each bind so a recycled row reports the bean it now
        // displays.
        holder.rootView.setOnClickListener(new DocClickListener(this, bean));
    }

    @Override
    public void onBindViewHolder(DocViewHolder holder, int position, List<Object> payloads) {
        // The base method ignores payloads and calls the two-argument onBindViewHolder, so every
        // update is a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The item count always matches the current size of the shared list.
        return data.size();
    }

    public interface DocClickCallback {
        void onDocClick(ConsultOrderVo.DocListBean bean);
    }
}
