/*
 * Shows the doctor's follow groups as a pull-to-refresh list built on BaseBusinessLayout, which
 * provides listView, the state overlay, the three buttons and presenter. A pull or the load button
 * calls notifyGroupsChanged, which asks presenter for the groups. Results enter through setGroups
 * or addGroup and a failure through refreshGroups; each of these ends the refresh spinner or
 * updates the overlay. The groups list is owned here and read directly by the inner adapter, so
 * every change to it is paired with a notify call.
 */
package com.landatro.doctormrb.ui.main.patient.attracthospital;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.ui.main.patient.BaseBusinessLayout;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The follow-groups (关注) page: the doctor's groups with their patient counts, pull to refresh.
 */
public class CommAttractLayout extends BaseBusinessLayout {
    /**
     * Backing list of GroupRowAdapter. It is never replaced, only cleared and refilled, so the
     * adapter always reads the current rows.
     */
    private final List<AllGroup> groups = new ArrayList<>();
    private final GroupRowAdapter adapter = new GroupRowAdapter();

    public CommAttractLayout(Context context) {
        this(context, null);
    }

    public CommAttractLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommAttractLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateList();
        listView.setAdapter(adapter);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notifyGroupsChanged();
            }

            @Override
            public void onLoadMore() {
                // Groups come in a single response with no paging, so a load-more is ended at once
                // to stop its footer spinner.
                listView.loadMoreComplete();
            }
        });
        // Each page passes its own pair to openBindPage: "BindHis" with "4" here, and "BindEmr"
        // with "3" or "1" on the favourites and in-hospital pages.
        bindButton.setOnClickListener(v -> openBindPage("BindHis", "4"));
        loadButton.setOnClickListener(v -> notifyGroupsChanged());
        registerButton.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), RegisterActitity.class)));
    }

    /** "1": a HIS account must be bound; "2": a phone number must be registered. */
    public void showAccessHint(String type) {
        // type must not be null, because equals is called on it. Any value other than "1" or "2"
        // leaves the current state unchanged.
        if (type.equals("1")) {
            showState("需要绑定HIS账号才能使用该功能", R.drawable.iv_binding, bindButton);
        } else if (type.equals("2")) {
            showState("需要注册手机号才能使用该功能", R.drawable.clickreg_istration, registerButton);
        }
    }

    public void showLoadingView() {
        showState("数据加载中...", 0, null);
    }

    public void setGroups(List<AllGroup> list) {
        groups.clear();
        groups.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty reply shows the no-data state with no action button. Any rows hide the overlay.
        if (groups.isEmpty()) {
            showState("暂无数据", R.drawable.iv_datais_null, null);
        } else {
            hideState();
        }
        // Runs for every result, empty or not, so a pull-to-refresh spinner always stops.
        listView.refreshComplete();
    }

    public void addGroup(AllGroup group) {
        groups.add(group);
        adapter.notifyDataSetChanged();
        // After adding a group the list is certainly non-empty, so the overlay is hidden without a
        // check.
        hideState();
    }

    /** The request failed: the spinner stops; an empty list offers to load again. */
    public void refreshGroups() {
        listView.refreshComplete();
        // Rows from an earlier load stay visible on failure. Only an empty list gets the retry
        // button.
        if (groups.isEmpty()) {
            showState("加载失败", R.drawable.iv_reload_load, loadButton);
        }
    }

    /** Asks again for the doctor's groups. */
    public void notifyGroupsChanged() {
        // With no presenter nothing can be requested, so the spinner is stopped here instead of
        // waiting for a reply.
        if (presenter == null) {
            listView.refreshComplete();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", "");
        // userId comes from the cached current user, which must be present whenever a refresh
        // runs.
        params.put("userId", DataCache.getInstance().getCurrentUser().getUserId());
        presenter.getAttentionGroups(params);
    }

    class GroupRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_text, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The text
            // view is looked up on each bind instead of being cached.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AllGroup group = groups.get(position);
            // A missing count shows as 0: group A with a null count renders as A（0人）, and with "5"
            // as A（5人）.
            String count = group.getPatientCount() == null ? "0" : group.getPatientCount();
            ((TextView) holder.itemView.findViewById(R.id.tv_item_name)).setText(group.getGroupName() + "（" + count + "人）");
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
