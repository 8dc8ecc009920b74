/*
 * Screen telling the user that a service is not open to them. initData picks a title and two
 * alternative message texts from the service module saved under "servemodule" in preferences:
 * consult, net revisit or rapid consult. For consult, the texts change when the user's hospital
 * info has hisVerify "4". The intent extra "code" then decides which text appears: "1" shows the
 * hospital-level text and "2" shows the contact-someone text. The back row finishes the activity.
 */
package com.landatro.doctormrb.services.consult;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BasePresenter;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.R;

public class HisTipActivity extends BaseAppMvpActivity {

    @BindView(com.landatro.doctormrb.beizhong.R.id.ll_back)
    LinearLayout llBack;
    @BindView(com.landatro.doctormrb.beizhong.R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(com.landatro.doctormrb.beizhong.R.id.ll_constation)
    RelativeLayout llConstation;

    @Override
    public int getLayoutId() {
        return com.landatro.doctormrb.beizhong.R.layout.activity_histip;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initView() {
        llBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through HisTipActivity_ViewBinding; until it
        // runs, those fields are null.
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        AppUtils.setTintPrimary(llConstation);

        // A null "code", or any value other than "1" or "2", leaves the content view with its
        // layout text.
        String type = getIntent().getStringExtra("code");

        LoginDto currentUser = DataCache.getInstance().getCurrentUser();

        String service = PreferenceHelper.getInstance().getString("servemodule");

        // The consult texts are the defaults, so "servemodule_consult" and any unrecognised module
        // both show them.
        String his_tip_title_str = "开通健康咨询";
        String his_tip_content_str = "您暂时无法使用健康咨询服务，请联系医院信息中心（信息科）";
        String his_tip_sure_content_str = "医院暂不支持健康咨询服务";

        switch (service) {
            case "servemodule_consult":
                // Only hisVerify "4" changes the consult texts; missing hospital info or an empty
                // hisVerify keeps the defaults.
                if (currentUser.getOpenHospitalInfo() != null) {
                    if (!StringUtils.isEmpty(currentUser.getOpenHospitalInfo().getHisVerify())) {
                        String hisVerifyNo = currentUser.getOpenHospitalInfo().getHisVerify();
                        switch (hisVerifyNo) {
                            case "4":
                                his_tip_sure_content_str = "医院/机构暂不支持健康咨询服务";
                                his_tip_content_str = "您暂时无法使用该服务，请联系管理员开通权限";
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case "servemodule_netrevisit":
                his_tip_title_str = "开通网络复诊";
                his_tip_content_str = "您暂时无法使用网络复诊服务，请联系医院信息中心（信息科）";
                his_tip_sure_content_str = "医院暂不支持网络复诊服务";
                break;
            case "servemodule_rapidconsult":
                his_tip_title_str = "开通快速健康咨询";
                his_tip_content_str = "您暂时无法使用快速健康咨询服务，请联系医院信息中心（信息科）";
                his_tip_sure_content_str = "医院暂不支持快速健康咨询服务";
                break;
            default:
                break;
        }



        // The title is always set from the module, whatever "code" holds.
        title.setText(his_tip_title_str);
        if (type != null) {
            switch (type) {
                case "1":
                    content.setText(his_tip_sure_content_str);
                    break;
                case "2":
                    content.setText(his_tip_content_str);
                    break;
            }
        }
    }


}
