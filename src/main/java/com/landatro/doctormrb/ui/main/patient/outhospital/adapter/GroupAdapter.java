/*
 * Shows a list of groups, each row with its name and a checkbox, and tracks which groups are
 * checked. checkStates holds one flag per entry of groups at the same index. initCheckStates
 * builds that list from each group's member flag. Toggles go through GroupCheckChangeListener,
 * which writes straight into checkStates and operateDtos. Row clicks reach the optional listeners
 * with the row's id, which onBindViewHolder sets to the adapter position.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OperateGroupDto;
import com.landatro.doctormrb.view.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Read on bind and by getCheckedGroups, and overwritten by GroupCheckChangeListener when the
	 * user toggles a box.
	 */
	List<Boolean> checkStates = new ArrayList<>();
	private List<AllGroup> unusedGroups = new ArrayList<>();
	/**
	 * Queue of pending group operations that GroupCheckChangeListener edits on every toggle;
	 * callers read it through getOperateDtos.
	 */
	List<OperateGroupDto> operateDtos = new ArrayList<>();
	 public List<AllGroup> groups = null;
	 private Context context;
	 private OnItemClickListener onItemClickListener;
	 private OnItemLongClickListener onItemLongClickListener;


	/**
	 * Keeps the given list itself rather than a copy, so updateGroups later clears and refills the
	 * caller's list.
	 */
	public GroupAdapter(List<AllGroup> groups, Context context) {
		this.groups = groups;
		this.context = context;
		initCheckStates();
	}


	public List<OperateGroupDto> getOperateDtos() {
		return operateDtos;
	}

	/**
	 * Adds one state per group, checked for a member. Null, empty or "0" member flags mean not a
	 * member. operateDtos is cleared only inside the loop, so an empty group list leaves it
	 * unchanged.
	 */
	private void initCheckStates() {
		for (int i = 0; i < groups.size(); i++) {
			String flag = groups.get(i).getMemberFlag();
			checkStates.add(flag != null && !flag.equals("") && !flag.equals("0"));
			operateDtos.clear();
		}
	}

	public List<Boolean> getCheckStates() {
		return checkStates;
	}

	/**
	 * Pairs checkStates and groups by index, so both lists must keep the same length and order;
	 * for example, states [true, false, true] return the first and third groups.
	 */
	public List<AllGroup> getCheckedGroups() {
		List<AllGroup> checkedGroup = new ArrayList<>();
		for (int i = 0; i < checkStates.size(); i++) {
			if (checkStates.get(i)) {
				checkedGroup.add(groups.get(i));
			}
		}
		return checkedGroup;
	}

	/**
	 * The view id is passed as the position, which holds because onBindViewHolder sets each row
	 * view's id to its adapter position.
	 */
	@Override
	public void onClick(View v) {
		if (onItemClickListener != null)
			onItemClickListener.onItemClick(v, v.getId());
	}

	/**
	 * Returns true whether or not a listener is set, so the long press is always consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (onItemLongClickListener != null) {
			onItemLongClickListener.onItemLongClick(v, v.getId());
		}
		return true;
	}

	@Override
	public void onBindViewHolder(GroupViewHolder holder, int position) {
		AllGroup gl = groups.get(position);
		holder.tvGroupCode.setText(gl.getGroupName());

		// The listener is detached while the setChecked call below runs, so binding does not
		// write into checkStates and operateDtos.
		holder.cbItem.setOnCheckedChangeListener(null);
		if (checkStates.size() > 0) {
			holder.cbItem.setChecked(checkStates.get(position));
		}
		// A fresh listener per bind captures this row's position and group, so a toggle updates
		// the entry for the row now shown rather than one bound earlier to a recycled view.
		holder.cbItem.setOnCheckedChangeListener(new GroupCheckChangeListener(this, position, gl));
		holder.itemView.setId(position);
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}
	public interface OnItemLongClickListener {
		void onItemLongClick(View v, int position);
	}



	/**
	 * The adapter itself handles click and long click for every row view; the handlers rely on the
	 * id set in onBindViewHolder.
	 */
	@Override
	public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
				fragment_all_group, parent, false);
		GroupViewHolder holder = new GroupViewHolder(view);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return holder;
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Payloads are ignored; the superclass forwards to the two-argument onBindViewHolder, so a
	 * partial update rebinds the whole row.
	 */
	@Override
	public void onBindViewHolder(
			GroupViewHolder holder,
			int position,
			List<Object> payloads) {
		super.onBindViewHolder(holder, position, payloads);
	}


	public class GroupViewHolder extends RecyclerView.ViewHolder implements ItemActionListener {

		public TextView tvGroupCode;
		public CheckBox cbItem;

		public GroupViewHolder(View itemView) {
			super(itemView);
			tvGroupCode = (TextView) itemView.findViewById(R.id.tv_group_code);
			cbItem = (CheckBox) itemView.findViewById(R.id.item_cb);
		}
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * checkStates is cleared first so initCheckStates rebuilds it from the new member flags
	 * instead of appending to it. If the argument is the same list object as groups, clearing it
	 * first leaves the adapter empty.
	 */
	public void updateGroups(List<AllGroup> groups) {
		this.checkStates.clear();
		this.groups.clear();
		this.groups.addAll(groups);
		initCheckStates();
		notifyDataSetChanged();
	}

}
