/*
 * Lists treatment records in a RecyclerView, one item_recordemr row each. onCreateViewHolder
 * inflates a row and the holder caches its root view and text views. onBindViewHolder copies visit
 * type, time and diagnosis from the record at that position, joins the nonblank doctor, department
 * and hospital names with slashes, and attaches a RecordClickListener to the row. The record list
 * is kept by reference from the constructor, and replaceData refills it in place and redraws every
 * row.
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
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:提供列表数据的RecycleAdapter
 */

public class RecordEmrAdapter extends RecyclerView.Adapter<RecordEmrAdapter.RecordEmrViewHolder> {

    /**
     * The same list object the constructor received, not a copy. It must be non-null, since
     * getItemCount and onBindViewHolder read it directly.
     */
    public List<ConsultOrderVo.RecordListBean> records = null;
    OnRecordItemClickListener listener;
    private Context context;

    public RecordEmrAdapter(List<ConsultOrderVo.RecordListBean> data, Context context) {
        records = data;
        this.context = context;
    }

    /**
     * 处理列表项的点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecordItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 重写ViewHolder中View的内容----诊疗记录
     * @param parent 设置每个list项的父布局
     * @param viewType
     * @return
     */
    @Override
    public RecordEmrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);    // 将一个布局文件加载成具体的View类
        // inflate 的第三个参数 false ：不立即添加到父布局，由RecyclerView负责添加
        View recordEmrView = inflater.inflate(R.layout.item_recordemr, parent, false);//初始化每个item的view
        return new RecordEmrViewHolder(recordEmrView);
    }

    /**
     * 对RecyclerView中的项进行（数据、样式等）渲染
     *
     * @param holder 从先前创建的ViewHolder中检索View
     * @param position
     */
    @Override
    public void onBindViewHolder(RecordEmrViewHolder holder, int position) {
        // The id equals the position at the last bind and is not refreshed until the row is bound
        // again.
        holder.rootView.setId(position);//设置每个item的Id
        ConsultOrderVo.RecordListBean record = records.get(position);
        holder.visitTypeText.setText(record.getVisitTypeName());
        holder.visitTimeText.setText(record.getVisitTime());
        holder.diagnosisText.setText(record.getDiagnosis());

        // Only names that pass the StringUtils blank check are collected, in a fixed order of
        // doctor, department, hospital.
        List<String> labelList = new ArrayList<>();
        String doctorDeptHospital = "";
        // 医生/科室/医院，以"/"连接
        if (!StringUtils.isBlankTrimmed(record.getDoctorName())) {
            String doctorName = record.getDoctorName();
            labelList.add(doctorName);
        }
        if (!StringUtils.isBlankTrimmed(record.getDeptName())) {
            String deptName = record.getDeptName();
            labelList.add(deptName);
        }
        if (!StringUtils.isBlankTrimmed(record.getHospitalName())) {
            String hospitalName = record.getHospitalName();
            labelList.add(hospitalName);
        }
        if (labelList.size() > 0) {
            for (String str : labelList) {
                doctorDeptHospital += str + "/";
            }
            // Drops the trailing slash. For example, doctor "A", a blank department and hospital
            // "C" build "A/C/", which becomes "A/C". If all three are blank the list stays empty,
            // this step is skipped, and the text is set to "".
            doctorDeptHospital = doctorDeptHospital.substring(0, doctorDeptHospital.length() - 1);
        }
        holder.doctorInfoText.setText(doctorDeptHospital);
        // Attached on every bind because holders are recycled, so the click carries the record
        // shown in this row now.
        holder.rootView.setOnClickListener(new RecordClickListener(RecordEmrAdapter.this, record));
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor received a null list.
        return records.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Every row uses view type 0, so any holder can be reused for any record.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecordEmrViewHolder holder, int position, List<Object> payloads) {
        // The base class forwards to the two-argument onBindViewHolder, so payloads are ignored
        // and each partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Refills the shared list in place, so the caller's list changes too. Passing the adapter's
     * own list empties it, because clear() runs before addAll.
     */
    public void replaceData(List<ConsultOrderVo.RecordListBean> data) {
        records.clear();
        records.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnRecordItemClickListener {
        void onItemClick(ConsultOrderVo.RecordListBean recordBean);
    }

    public class RecordEmrViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public TextView visitTypeText; //就诊类型
        public TextView visitTimeText; //就诊时间
        public TextView diagnosisText; //疾病
        public TextView doctorInfoText; //医生/科室/医院
        /**
         * The inflated row itself. Its id and click listener are set here rather than on a child
         * view.
         */
        public View rootView;

        public RecordEmrViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            /*获取可被点击控件---可获取整个视图和相应控件*/
            visitTypeText = (TextView) itemView.findViewById(R.id.record_emr_class);
            diagnosisText = (TextView) itemView.findViewById(R.id.record_emr_content);
            visitTimeText = (TextView) itemView.findViewById(R.id.record_emr_time);
            doctorInfoText = (TextView) itemView.findViewById(R.id.record_emr_docinfo);
        }

    }


}
