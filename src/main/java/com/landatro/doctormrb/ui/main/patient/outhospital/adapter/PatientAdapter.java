/*
 * Binds patient Content records to list rows. Each row shows the name, sex and age, the last
 * visit's date, the diagnosis, a colored visit-type label and a follow marker. The adapter is the
 * click and long-click handler for every row, and it passes the row view and its id to the
 * optional listeners. onBindViewHolder sets that id to the adapter position. updatePatients
 * replaces the contents of the list given to the constructor and redraws every row.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;
import com.landatro.doctormrb.untils.DateUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.PatientViewHolder> implements View.OnClickListener, View.OnLongClickListener{

	/**
	 * 数据源
	 */
	public List<Content> patients = null;
	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;
	private Context context;

	/**
	 * Stores the list reference, which updatePatients later clears and refills in place.
	 */
	public PatientAdapter(List<Content> patients, Context context) {
		this.patients = patients;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null)
			clickListener.onItemClick(v,v.getId()); //设置ID为item索引值
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns true whether or not a listener is set, so the long press is always consumed.
		if(longClickListener!=null){
			longClickListener.onItemLongClick(v,v.getId());
		}
		return true;
	}


	@Override
	public void onBindViewHolder(PatientViewHolder holder, int position) {
		// Sex, last visit, visit type and attention flag are dereferenced without null checks, so
		// every Content must supply them.
		Content content = patients.get(position);
		String sex = "";
		String date = "";
		// Code "1" selects the male icon and 男, and "2" the female icon and 女. Any other code
		// leaves sex empty and sets no icon.
		if (content.getSex().equals("1")) {
			holder.ivPatientIcon.setBackgroundResource(R.drawable.patient_m);
			sex="男";
		} else if(content.getSex().equals("2")){
			 holder.ivPatientIcon.setBackgroundResource(R.drawable.patient_w);
			 sex="女";
		}
		// Only a non-empty start time is passed to DateUtils.convertDateFormat with the yyyy-MM-dd
		// and yyyy.MM.dd patterns. A ParseException is printed and leaves date empty, so the date
		// view is cleared.
		if(content.getLastVisit().getStartDateTime()!=null && !TextUtils.isEmpty(content.getLastVisit().getStartDateTime())){
			try {
				date = DateUtils.convertDateFormat(content.getLastVisit().getStartDateTime(),new SimpleDateFormat("yyyy-MM-dd"),new SimpleDateFormat("yyyy.MM.dd"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Joins name, sex and age with two spaces; with an unknown sex code the empty sex string
		// sits between two separators.
		holder.tvBed.setText(content.getName()+"  "+sex+"  "+content.getAge());

		// tvAllergy shows the formatted visit date here.
		holder.tvAllergy.setText(date);

		holder.tvBaseInfo.setText(content.getLastVisit().getDiagnosis());
		  // Visit-type codes "0" to "3" pick the outpatient, inpatient, physical-exam and
		  // emergency labels, each with its own text and background color. Any other code leaves
		  // the label as it was last bound.
		  if (content.getLastVisit().getVisitType().equals("0")) {
			  holder.tvVisitType.setText("门诊");
			  holder.tvVisitType.setTextColor(context.getResources().getColor(R.color.txt_out_type0));
			  holder.tvVisitType.setBackgroundColor(Color.parseColor("#FFFEF5CF"));
			} else if (content.getLastVisit().getVisitType().equals("1")) {
				holder.tvVisitType.setText("住院");
				holder.tvVisitType.setTextColor(context.getResources().getColor(R.color.txt_out_type1));
				holder.tvVisitType.setBackgroundColor(Color.parseColor("#FFDDEDFF"));
			} else if (content.getLastVisit().getVisitType().equals("2")) {
				holder.tvVisitType.setText("体检");
				holder.tvVisitType.setTextColor(context.getResources().getColor(R.color.txt_out_type2));
				holder.tvVisitType.setBackgroundColor(Color.parseColor("#FFC5F7D0"));
			} else if (content.getLastVisit().getVisitType().equals("3")) {
				holder.tvVisitType.setText("急诊");
				holder.tvVisitType.setTextColor(context.getResources().getColor(R.color.txt_out_type3));
				holder.tvVisitType.setBackgroundColor(Color.parseColor("#FFFFECE3"));
			}
		  // Flag "0" hides the follow icon and "1" shows it; other values keep its previous
		  // visibility.
		  if (content.getAttentionFlag().equals("0")){
			  holder.ivFocus.setVisibility(View.GONE);
		  }else if (content.getAttentionFlag().equals("1")){
			  holder.ivFocus.setVisibility(View.VISIBLE);
		  }

		// Both ids carry the position, and onClick and onLongClick pass the row's id to the
		// listeners as that position.
		holder.ivPatientIcon.setId(position);
		holder.itemView.setId(position);
	}

	/**
	 * 创建一个回调接口
	 */
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View v, int position);
	}



	@Override
	public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_out_item,parent,false);
		PatientViewHolder holder = new PatientViewHolder(view);
		view.setOnClickListener(this);//将创建的View注册点击事件
		view.setOnLongClickListener(this);
		return holder;
	}
	

	@Override
	public int getItemCount() {
		return patients.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * 自定义的ViewHolder，持有每个Item的的所有界面元素
	 */
	public class PatientViewHolder extends RecyclerView.ViewHolder implements ItemActionListener{
		
		public TextView tvBed;
		public TextView tvAllergy;
		public TextView tvBaseInfo;
		public TextView tvVisitType;// 就诊类型

		private ImageView ivPatientIcon; // 患者头像
		private ImageView ivFocus; // 关注状态

		public PatientViewHolder(View view) {
			super(view);
			tvBed = (TextView) view.findViewById(R.id.patient_bed);
		
			tvAllergy = (TextView) view.findViewById(R.id.penici_anaphy);

			tvBaseInfo = (TextView) view.findViewById(R.id.patient_base_info);
			tvVisitType = (TextView) view.findViewById(R.id.tv_pat_tip);

			ivPatientIcon = (ImageView) view.findViewById(R.id.patient_icon);
			ivFocus = (ImageView) view.findViewById(R.id.iv_focus);
		}
	}
	
	/**
	 * Payloads are ignored; the superclass call forwards to the two-argument onBindViewHolder, so
	 * a partial update rebinds the whole row.
	 */
	@Override
	public void onBindViewHolder(
			PatientViewHolder holder,
			int position,List<Object> payloads) {
		super.onBindViewHolder(holder,position,payloads);
	}

	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	/**
	 * Empties the constructor's list before copying the new items in; passing that same list would
	 * leave the adapter empty.
	 */
	public void updatePatients(List<Content> patients) {
		this.patients.clear();
		this.patients.addAll(patients);
		notifyDataSetChanged();
	}

}
