/*
 * Toggles the attention state of one patient row using its attention flag, sends the matching
 * presenter request, and closes the layout's popup.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.view.View;

import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;
import com.zhuxing.baseframe.utils.ToastUtils;

// 根据关注状态取消关注或添加关注
class AttentionToggleClickListener implements View.OnClickListener {

    final Content content;
    final CommunoutHosLayout layout;

    AttentionToggleClickListener(CommunoutHosLayout layout, Content content) {
        this.layout = layout;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // Only the flags "1" and "0" are handled; any other value does nothing, and the popup
        // stays open.
        if (this.content.getAttentionFlag().equals("1")) {
            ToastUtils.show("取消关注");

            this.layout.presenter.cancelAttention(
                    this.layout.buildPatientParams(this.content.getPid()));
            this.layout.popupWindow.dismiss();

        } else if (this.content.getAttentionFlag().equals("0")) {//未关注

            ToastUtils.show("关注");

            // 请求接口
            this.layout.isLoading = true;
            this.layout.presenter.attention(
                    this.layout.buildAddToGroupParams(this.content));

            this.layout.popupWindow.dismiss();
        }
    }
}
