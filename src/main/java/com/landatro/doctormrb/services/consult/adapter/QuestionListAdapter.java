/*
 * RecyclerView adapter that shows QuestionListBean titles with one view type. Each bind sets the
 * title and attaches a fresh QuestionClickListener, which forwards taps to the
 * QuestionClickCallback given through setListener.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.view.listener.ItemActionListener;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder> {

    /**
     * The list is kept by reference, and its size is the item count, so a caller that changes it
     * must notify the adapter.
     */
    public List<ConsultOrderVo.QuestionListBean> data = null;

    private Context context;

    /**
     * Package-private so QuestionClickListener can read it; it stays null until setListener is
     * called.
     */
    QuestionClickCallback listener;

    public QuestionListAdapter(List<ConsultOrderVo.QuestionListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setListener(QuestionClickCallback listener) {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply and RecyclerView attaches the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(itemView);
        return holder;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public TextView nameView;
        public View rootView;

        public QuestionViewHolder(View v) {
            super(v);
            rootView = v;
            nameView = v.findViewById(R.id.question_name);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        // The row's view id is replaced by its position on every bind.
        holder.rootView.setId(position);
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        ConsultOrderVo.QuestionListBean question = data.get(position);
        holder.nameView.setText(question.getQuestionTitle());
        // A new listener on each bind ties a recycled row to the question it now shows.
        holder.rootView.setOnClickListener(new QuestionClickListener(this, question));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position, List<Object> payloads) {
        // The payloads are ignored; the base method falls through to the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface QuestionClickCallback {
        void onQuestionClick(ConsultOrderVo.QuestionListBean question);
    }
}
