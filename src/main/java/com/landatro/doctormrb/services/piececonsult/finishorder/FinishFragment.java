/*
 * Pages through the doctor's finished piece-rate orders ten at a time and opens a patient's chat
 * from a row. Every load goes through load: the first show, becoming visible, a pull on either
 * view, and load more. Its reply or error ends in show, which alone moves pageNo, swaps the empty
 * view and the list, and stops every spinner. Selecting a row writes the order into
 * PreferenceHelper and starts the RongIM private chat.
 */
package com.landatro.doctormrb.services.piececonsult.finishorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.piececonsult.unfinish.UnfinishModel;
import com.landatro.doctormrb.services.piececonsult.unfinish.adapter.OrderAdapter;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BaseFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已结束咨询: the doctor's finished piece-rate orders (type "0" of the same order list), with pull
 * to refresh and load more; a row opens its chat to read.
 */
public class FinishFragment extends BaseFragment implements XRecyclerView.LoadingListener, OrderAdapter.OrderSelectListener {
    private XRecyclerView recycler;
    /**
     * The empty view is itself a SwipeRefreshLayout, so an empty screen can still be pulled to
     * reload.
     */
    private SwipeRefreshLayout noDataView;
    private OrderAdapter adapter;
    private UnfinishModel model;
    /**
     * Last page shown; moves only when a load succeeds.
     */
    private int pageNo = 1;
    private int totalPages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_piece_unfinish, container, false);
        recycler = view.findViewById(R.id.recycler_unfinish);
        noDataView = view.findViewById(R.id.no_data_view);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter(getActivity(), new ArrayList<OrderViewVo>());
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        recycler.setLoadingListener(this);
        noDataView.setOnRefreshListener(this::onRefresh);
        model = new UnfinishModel(this);
        load(1);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; model is still null then, and the first load
        // is left to onCreateView.
        if (isVisibleToUser && model != null) {
            load(1);
        }
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        // With pageNo 2 and totalPages 3 this loads page 3. Once that succeeds, 3 >= 3 ends
        // load-more with the "no more" toast and sends no request.
        if (pageNo >= totalPages) {
            recycler.loadMoreComplete();
            ToastUtils.showInfo("无更多数据！");
        } else {
            load(pageNo + 1);
        }
    }

    private void load(final int page) {
        LoginDto user = DataCache.getInstance().getCurrentUser();
        HashMap<String, Object> request = new HashMap<>();
        request.put("hospitalNo", user.getOpenHospitalInfo().getHospitalNo());
        request.put("pageNo", String.valueOf(page));
        request.put("pageSize", "10");
        request.put("type", "0");
        request.put("serviceCode", "10126");
        request.put("userId", user.getUserId());
        model.requestOrderList(request).subscribe(new BaseSubscriber<BaseModel<PageInfoOfOrderViewVo>>(getActivity()) {
            @Override
            public void onNext(BaseModel<PageInfoOfOrderViewVo> result) {
                show(page, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error goes through show with no result, so the spinners still stop and page 1
                // falls back to empty.
                show(page, null);
            }
        });
    }

    private void show(int page, BaseModel<PageInfoOfOrderViewVo> result) {
        if (result != null && result.isDataRight() && result.getData() != null && !result.getData().isDataNull()) {
            PageInfoOfOrderViewVo data = result.getData();
            if (!StringUtils.isEmpty(data.getPages())) {
                totalPages = Integer.parseInt(data.getPages());
            }
            // Set only on success, so a failed load more leaves pageNo alone and the next try asks
            // for the same page.
            pageNo = page;
            if (page == 1) {
                adapter.replaceItems(data.getList());
            } else {
                adapter.appendItems(data.getList());
            }
        } else if (result != null && (result.isSSOError() || result.isTIKETError() || result.isLOGINError())) {
            // A login, ticket or SSO error opens the expired-login dialog and keeps the rows
            // already shown.
            AppUtils.showLoginExpiredDialog(getActivity(), null, result.getErrMsg());
        } else if (page == 1) {
            adapter.clearItems();
        }
        // Visibility follows the adapter's rows rather than this reply, so a failed later page
        // keeps the list shown.
        boolean empty = adapter.getItemCount() == 0;
        noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataView.setRefreshing(false);
        recycler.refreshComplete();
        recycler.loadMoreComplete();
    }

    @Override
    public void onOrderSelected(OrderViewVo order) {
        PreferenceHelper.getInstance().put("hisuserid", order.getUserId());
        PreferenceHelper.getInstance().put("medical_pid", order.getPid());
        // Always "0" here, whatever the status, while ScheduleDetailActivity derives it from the
        // status.
        PreferenceHelper.getInstance().put("consult_order_type", "0");
        PreferenceHelper.getInstance().put("consult_order_statue", order.getStatus());
        PreferenceHelper.getInstance().put("appName", order.getAppCode());
        PreferenceHelper.getInstance().put("consult_billid", order.getConsultBillId());
        PreferenceHelper.getInstance().put("consult_operflag", order.isOperFlag());
        PreferenceHelper.getInstance().put("consult_operdocurl", order.getOperDocUrl());
        PreferenceHelper.getInstance().put("issueFlag", order.getIssueFlag());
        // Sex "2" and age "30" give the name followed by ",女,30"; a blank sex or age is dropped.
        String title = order.getPatientName() + (StringUtils.isEmpty(order.getSex()) ? "" : "1".equals(order.getSex()) ? ",男" : ",女")
                + (StringUtils.isEmpty(order.getAge()) ? "" : "," + order.getAge());
        Bundle bundle = new Bundle();
        bundle.putString("offlineVisitFlag", order.getOfflineVisitFlag());
        // Besides offlineVisitFlag, this list also passes consultTypeId to the chat.
        bundle.putString("consultTypeId", order.getConsultTypeId());
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, order.getUserId(), title, bundle);
    }
}
