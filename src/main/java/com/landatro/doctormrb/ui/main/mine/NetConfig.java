/*
 * Activity holding one on/off preference, stored as a boolean under the key "surecheckwlan" with
 * default false and shown as an icon. onCreate binds the views and draws the icon from the stored
 * value. Tapping the icon flips the value and redraws it, and tapping the back row finishes the
 * activity.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BasePresenter;
import com.zhuxing.baseframe.utils.PreferenceHelper;

public class NetConfig extends BaseAppMvpActivity  {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_constation)
    RelativeLayout llConstation;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_config_activity;
    }

    @BindView(R.id.sureCheckWlan)
    ImageView sureCheckWlan;

    @Override
    public void initView() {
        AppUtils.setTintPrimary(llConstation);
    }

    @Override
    public void initData() {
    }

    //是否仅允许wlan网络更新
    private void updateWlanIcon(){
        // The on drawable is fetched even when the off one ends up chosen; the stored preference
        // alone decides which drawable is set, so the icon mirrors the saved value.
        Drawable d1 = ContextCompat.getDrawable(this,R.drawable.wlan_on);
        sureCheckWlan.setImageDrawable(PreferenceHelper.getInstance().getBoolean("surecheckwlan",false)?d1:ContextCompat.getDrawable(this,R.drawable.wlan_off));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before updateWlanIcon, which dereferences sureCheckWlan.
        ButterKnife.bind(this);
        updateWlanIcon();
    }

    @OnClick({R.id.ll_back,R.id.sureCheckWlan})
    public void onViewClicked(View view) {
        // Only the two ids bound in the annotation arrive here; any other id falls through the
        // switch and nothing happens.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.sureCheckWlan:
                // Writes the negation of the stored value. An absent or false value becomes true,
                // and true becomes false. The icon is redrawn right after so that it matches the
                // new value.
                PreferenceHelper.getInstance().putBoolean("surecheckwlan",PreferenceHelper.getInstance().getBoolean("surecheckwlan",false)?false:true);
                updateWlanIcon();
                break;
        }
    }
}
