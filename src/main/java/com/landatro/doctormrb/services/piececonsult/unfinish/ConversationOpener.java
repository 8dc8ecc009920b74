/*
 * Reacts when an order row is picked. It records the order as the fragment's currentOrder and
 * writes the order's fields into PreferenceHelper under fixed keys. It then builds a chat title
 * from the patient's name, sex and age, and opens a private RongIM conversation with the order's
 * user id as the target.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.os.Bundle;

import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.services.piececonsult.unfinish.adapter.OrderAdapter;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

@SuppressWarnings("all") class ConversationOpener implements OrderAdapter.OrderSelectListener {
  final UnfinishFragment fragment;

  ConversationOpener(UnfinishFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onOrderSelected(OrderViewVo orderVo) {
    fragment.currentOrder = orderVo;
    PreferenceHelper.getInstance().put("hisuserid", orderVo.getUserId());
    PreferenceHelper.getInstance().put("medical_pid", orderVo.getPid());
    // Status "20" or "40" stores consult_order_type "1"; any other status stores "0".
    if (orderVo.getStatus().equals("20") || orderVo.getStatus()
        .equals("40")) {
      PreferenceHelper.getInstance().put("consult_order_type", "1");
    } else {
      PreferenceHelper.getInstance().put("consult_order_type", "0");
    }
    PreferenceHelper.getInstance().put("consult_order_statue", orderVo.getStatus());
    // 患者id
    PreferenceHelper.getInstance().put("hisuserid", orderVo.getUserId());
    // pid
    PreferenceHelper.getInstance().put("medical_pid", orderVo.getPid());
    PreferenceHelper.getInstance().put("appName", orderVo.getAppCode());//app code
    //consultBillId
    PreferenceHelper.getInstance().put("consult_billid", orderVo.getConsultBillId());
    PreferenceHelper.getInstance().put("consult_operflag", orderVo.isOperFlag());
    PreferenceHelper.getInstance().put("consult_operdocurl", orderVo.getOperDocUrl());
    PreferenceHelper.getInstance().put("issueFlag", orderVo.getIssueFlag());

    // Each part is added with a leading comma only when present. Name "A", sex "1" and age "30"
    // give "A,男,30". A non-empty sex other than "1" gives 女. An empty sex and an empty age give
    // just the name.
    String sex = "";
    if (!StringUtils.isEmpty(orderVo.getSex())) {
      if (orderVo.getSex().equals("1")) {
        sex = ",男";
      } else {
        sex = ",女";
      }
    }
    String age = "";
    if (!StringUtils.isEmpty(orderVo.getAge())) {
      age = "," + orderVo.getAge();
    }
    String title = orderVo.getPatientName() + sex + age;
    // Extras passed to startConversation: offlineVisitFlag and consultTypeId from the order.
    Bundle bundle = new Bundle();
    bundle.putString("offlineVisitFlag", orderVo.getOfflineVisitFlag());
    bundle.putString("consultTypeId", orderVo.getConsultTypeId());
    RongIM.getInstance()
        .startConversation(fragment.getActivity(), Conversation.ConversationType.PRIVATE,
            orderVo.getUserId(), title, bundle);
  }
}
