/*
 * Binds a list of PatientInfo records to RecyclerView rows. Each bind reads the stored
 * "in_rangType" preference to choose between two sets of row fields, and reads the logged-in
 * user's EMR id to decide whether a confidential patient's name is masked. Each row's root view
 * uses the adapter itself as its click and long-click listener, and the adapter forwards both
 * events to optional callbacks. It passes the view id, which onBindViewHolder sets to the row
 * position. replaceData refills the held list in place and redraws every row.
 */
package com.landatro.doctormrb.ui.main.patient.inhospital.adapter;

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
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.doctormrb.untils.DateUtils;
import com.landatro.doctormrb.view.listener.ItemActionListener;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PatientInfoAdapter extends RecyclerView.Adapter<PatientInfoAdapter.PatientViewHolder> implements  View.OnClickListener,
        View.OnLongClickListener {
    private Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * The same list object given to the constructor; replaceData clears and refills it rather than
     * swapping the reference, so the caller's list changes too.
     */
    public List<PatientInfo> patients = null;

    public PatientInfoAdapter(List<PatientInfo> patients, Context context) {
        this.patients = patients;
        this.context = context;
    }

    /**
     * The id forwarded here is the adapter position written by setId in onBindViewHolder, so
     * listeners receive a position, not a layout id.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, view.getId());
        }
    }

    /**
     * Returns true even when no listener is set, so every long press is consumed and Android does
     * not also deliver a click for it.
     */
    @Override
    public boolean onLongClick(View v) {//长按
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, v.getId());
        }
        return true;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    /**
     * Looks up each row view once when the row is inflated, so binding reuses the references
     * instead of searching the view tree again.
     */
    public class PatientViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {
        public TextView bedText;
        public TextView baseInfoText;
        public TextView illnessText;
        public TextView admitTimeText;
        public TextView operateTimeText;
        public TextView intensiveCareText;
        public TextView transferredOutText;
        public TextView penicillinAnaphyText;

        public TextView rangeTypeText;
        private ImageView patientIcon;
        private ImageView secrecyIcon;

        private ImageView collectIcon;

        public PatientViewHolder(View itemView) {
            super(itemView);

            bedText = itemView.findViewById(R.id.patient_bed);
            baseInfoText = itemView.findViewById(R.id.patient_base_info);
            illnessText = itemView.findViewById(R.id.illness_des);
            admitTimeText = itemView.findViewById(R.id.come_hospital_time);
            operateTimeText = itemView.findViewById(R.id.operate_time);
            intensiveCareText = itemView.findViewById(R.id.intensive_care);
            transferredOutText = itemView.findViewById(R.id.transferred_out);
            patientIcon = itemView.findViewById(R.id.patient_icon);
            penicillinAnaphyText = itemView.findViewById(R.id.penici_anaphy);
            secrecyIcon = itemView.findViewById(R.id.iv_secrecy);
            collectIcon = itemView.findViewById(R.id.iv_collect);
            rangeTypeText = itemView.findViewById(R.id.penici_rangtype);


        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself; the listeners go on the
     * root view, so a tap anywhere on the row counts.
     */
    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_patient, parent, false);
        PatientViewHolder patientViewHolder = new PatientViewHolder(view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return patientViewHolder;
    }

    @Override
    public void onBindViewHolder(final PatientViewHolder viewHolder, final int i) {
        PatientInfo patient = patients.get(i);
        String rangType = PreferenceHelper.getInstance().getString("in_rangType");
        String mDoc = DataCache.getInstance().getCurrentUser().getEmrAccountInfo().getEmrUserId();
        String operateTime = "";
        String comeHospital = "";
        //入院时间
        if (patient.getAdmissionDateTime() != null && !TextUtils.isEmpty(patient.getAdmissionDateTime())) {
            // Rewrites "yyyy-MM-dd HH:mm:ss" as "yyyy.MM.dd"; on ParseException comeHospital stays
            // empty and the row shows only "入院".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newsdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                comeHospital = DateUtils.convertDateFormat(patient.getAdmissionDateTime(), sdf, newsdf);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // "手术" is appended only when parsing succeeds, so a missing or bad operating date leaves
        // the operate-time text blank.
        if (patient.getOperatingDate() != null && !TextUtils.isEmpty(patient.getOperatingDate())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newsdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                operateTime = DateUtils.convertDateFormat(patient.getOperatingDate(), sdf, newsdf) + "手术";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Sex values other than "男" and "女" leave the icon background from the last bind of this
        // holder.
        if (patient.getSex().equals("男")) {
            viewHolder.patientIcon.setBackgroundResource(R.drawable.patient_m);
        } else if (patient.getSex().equals("女")) {
            viewHolder.patientIcon.setBackgroundResource(R.drawable.patient_w);
        }
        // Values other than "1" or "0" leave the secrecy icon's previous visibility.
        if (patient.getIsConfidential().equals("1")) {
            viewHolder.secrecyIcon.setVisibility(View.VISIBLE);
        } else if (patient.getIsConfidential().equals("0")) {
            viewHolder.secrecyIcon.setVisibility(View.INVISIBLE);
        }

        // When in_rangType is "7", the row shows name and department plus the treatment fields,
        // with the same confidential mask as below. Any other value uses the inpatient fields below.
        if (rangType.equals("7")) {
            // Confidential rows are masked unless the current EMR user id equals the request,
            // parent or super doctor id; a match with any one of the three is enough.
            if (patient.getIsConfidential().equals("1") && !(mDoc.equals(patient.getRequestDoctorId())
                    || mDoc.equals(patient.getParentDoctorId()) || mDoc.equals(patient.getSuperDoctorId()))) {
                viewHolder.baseInfoText.setText("************");
            } else {
                viewHolder.baseInfoText.setText(patient.getName() + "  " + patient.getDeptName());
            }
        }else {
            // Same three-doctor check as above, but the visible text is name, sex and age; a
            // confidential value other than "1" or "0" leaves the previous text.
            if (patient.getIsConfidential().equals("1")) {
                if (mDoc.equals(patient.getRequestDoctorId()) || mDoc.equals(patient.getParentDoctorId())
                        || mDoc.equals(patient.getSuperDoctorId())) {
                    viewHolder.baseInfoText.setText(patient.getName() + "  " + patient.getSex() + "  " + patient.getAge());
                } else {
                    viewHolder.baseInfoText.setText("************");
                }
            } else if (patient.getIsConfidential().equals("0")) {
                viewHolder.baseInfoText.setText(patient.getName() + "  " + patient.getSex() + "  " + patient.getAge());
            }
        }
        viewHolder.bedText.setText(patient.getBedLabel());
        // In mode "7" the three text rows are reused: illness shows the illness intro, the operate
        // line shows the memo, and the admit line shows the treat date plus the treating doctor.
        if (rangType.equals("7")){
            String treatDate = "";
            if (patient.getTreatDateTime() != null && !TextUtils.isEmpty(patient.getTreatDateTime())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat newsdf = new SimpleDateFormat("yyyy.MM.dd");
                try {
                    // Same date rewrite as admission; on failure treatDate stays empty, so only
                    // the two spaces and the doctor name remain.
                    treatDate = DateUtils.convertDateFormat(patient.getTreatDateTime(), sdf, newsdf);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            viewHolder.illnessText.setText(patient.getIllIntro());
            viewHolder.operateTimeText.setText(patient.getMemo());
            viewHolder.admitTimeText.setText(treatDate+"  "+patient.getTreatDoctor());
        }else {
            viewHolder.operateTimeText.setText(operateTime);
            viewHolder.admitTimeText.setText(comeHospital + "入院");
            viewHolder.illnessText.setText(patient.getDiagnosisDesc());
        }


        // Mode "7" hides all three badges and shows the inpatient number in rangeTypeText; other
        // modes hide that text and set each badge separately.
        if (rangType.equals("7")){
            viewHolder.rangeTypeText.setVisibility(View.VISIBLE);
            viewHolder.intensiveCareText.setVisibility(View.GONE);
            viewHolder.transferredOutText.setVisibility(View.GONE);
            viewHolder.penicillinAnaphyText.setVisibility(View.GONE);
            viewHolder.rangeTypeText.setText(patient.getInpNo());
        }else {
            // Below, "病重" and "病危" show the badge with their own colors; "一般" sets text and colors
            // but keeps the badge hidden, as does any other condition.
            viewHolder.rangeTypeText.setVisibility(View.GONE);
            //病情控制文字
            if (patient.getPatientCondition().equals("病重")) {
                viewHolder.intensiveCareText.setText("病重");
                viewHolder.intensiveCareText.setVisibility(View.VISIBLE);
                viewHolder.intensiveCareText.setTextColor(Color.parseColor("#FFE5554D"));
                viewHolder.intensiveCareText.setBackgroundColor(Color.parseColor("#FFFCE8E6"));
            }
            else if (patient.getPatientCondition().equals("病危")) {
                viewHolder.intensiveCareText.setVisibility(View.VISIBLE);
                viewHolder.intensiveCareText.setText("病危");
                viewHolder.intensiveCareText.setTextColor(Color.parseColor("#FFEC7604"));
                viewHolder.intensiveCareText.setBackgroundColor(Color.parseColor("#FFFAEBDD"));
            }
            else if (patient.getPatientCondition().equals("一般")) {
                viewHolder.intensiveCareText.setVisibility(View.GONE);
                viewHolder.intensiveCareText.setText("一般");
                viewHolder.intensiveCareText.setTextColor(Color.parseColor("#FF1EC135"));
                viewHolder.intensiveCareText.setBackgroundColor(Color.parseColor("#FFDAFADC"));
            }
            else {
                viewHolder.intensiveCareText.setVisibility(View.GONE);
            }
            //转出
            if (patient.getIsTransfer().equals("1")) {
                // Only "1" shows the transferred-out label; a value other than "1" or "0" keeps
                // the previous visibility.
                viewHolder.transferredOutText.setVisibility(View.VISIBLE);
            } else if (patient.getIsTransfer().equals("0")) {
                viewHolder.transferredOutText.setVisibility(View.GONE);
            }
            //药物过敏
            String yichang = patient.getYwgm();
            if (!TextUtils.isEmpty(yichang)) {
                viewHolder.penicillinAnaphyText.setVisibility(View.VISIBLE);
                viewHolder.penicillinAnaphyText.setText(patient.getYwgm());
            } else {
                viewHolder.penicillinAnaphyText.setVisibility(View.GONE);
            }
        }
        //收藏
        if (patient.getIsFavorite().equals("0")) {
            // A favorite value other than "0" or "1" leaves the star's previous visibility.
            viewHolder.collectIcon.setVisibility(View.GONE);

        } else if (patient.getIsFavorite().equals("1")) {
            viewHolder.collectIcon.setVisibility(View.VISIBLE);
        }
        // onClick and onLongClick read this id back as the position, so it must be set on every
        // bind.
        viewHolder.itemView.setId(i);


    }

    /**
     * super on RecyclerView.Adapter calls the two-argument onBindViewHolder, so a payload update
     * still rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(PatientViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    /**
     * Every row uses the single fragment_item_patient layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * 返回要显示的条目索引的总数量
     */
    @Override
    public int getItemCount() {
        return patients.size();
    }

    /**
     * Passing null stops click forwarding; long presses are still consumed.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, since no per-item change is tracked.
     */
    public void replaceData(List<PatientInfo> patients) {
        this.patients.clear();
        this.patients.addAll(patients);
        notifyDataSetChanged();
    }




}
