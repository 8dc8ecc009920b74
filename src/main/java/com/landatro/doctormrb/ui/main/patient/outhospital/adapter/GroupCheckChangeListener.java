/*
 * Handles a user toggle of a group checkbox. It stores the new state in the adapter's checkStates
 * and edits the adapter's operateDtos queue by reaching into those package-visible lists directly.
 * The position and group are fixed when GroupAdapter binds the row, and the group id is read
 * through groups.get(position).
 */
package com.landatro.doctormrb.ui.main.patient.outhospital.adapter;

import android.widget.CompoundButton;

import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OperateGroupDto;

class GroupCheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
        final GroupAdapter adapter;
        final int position;
        final AllGroup group;

    GroupCheckChangeListener(GroupAdapter adapter, int position, AllGroup group) {
            this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
                                 boolean checked) {
            // Runs only on the user's toggles; onBindViewHolder detaches it while setting the box.
            adapter.checkStates.set(position, checked);
            // A null getMemberFlag() is handled like "0". For flag "0", checking queues operation
            // "1", and unchecking removes every queued entry with this group id.
            if (group.getMemberFlag() == null || group.getMemberFlag().equals("0")) {
                // For a group that is not a member, checking it queues operation "1" for the group
                // id.
                if (adapter.checkStates.get(position)) {
                    OperateGroupDto groupDto = new OperateGroupDto();
                    groupDto.setGroupId(adapter.groups.get(position).getGroupid());
                    groupDto.setOperateType("1");
                    adapter.operateDtos.add(groupDto);
                } else {
                    OperateGroupDto groupDto = new OperateGroupDto();
                    groupDto.setGroupId(adapter.groups.get(position).getGroupid());
                    groupDto.setOperateType("1");
                    // Only this temporary entry's id is compared, and every queued entry with that
                    // id is dropped, so unchecking undoes any number of earlier checks.
                    for (int i = 0; i < adapter.operateDtos.size(); i++) {
                        System.out.println(i);
                        if (adapter.operateDtos.get(i).getGroupId().equals(groupDto.getGroupId())) {
                            adapter.operateDtos.remove(adapter.operateDtos.get(i));
                            // Stepping back after a removal makes the element that shifted into
                            // index i get examined as well.
                            i--;
                        }
                    }
                }
            } else {
                // A member group is any flag other than null or "0", including an empty string,
                // which initCheckStates treats as not a member. All queued entries for the id are
                // dropped first, and walking from the end keeps the indexes valid while removing.
                for (int i = adapter.operateDtos.size() - 1; i >= 0; i--) {
                    if (adapter.operateDtos.get(i).getGroupId().equals(adapter.groups.get(position).getGroupid())) {
                        adapter.operateDtos.remove(i);
                    }
                }
                // Exactly one entry then remains for a member group: "1" when checked, "3" when
                // unchecked. For example, unchecking leaves [id, "3"], and checking again replaces
                // it with [id, "1"].
                if (adapter.checkStates.get(position)) {
                    OperateGroupDto groupDto = new OperateGroupDto();
                    groupDto.setGroupId(adapter.groups.get(position).getGroupid());
                    groupDto.setOperateType("1");
                    adapter.operateDtos.add(groupDto);
                } else {
                    OperateGroupDto groupDto = new OperateGroupDto();
                    groupDto.setGroupId(adapter.groups.get(position).getGroupid());
                    groupDto.setOperateType("3");
                    adapter.operateDtos.add(groupDto);
                }
            }
        }
    }
