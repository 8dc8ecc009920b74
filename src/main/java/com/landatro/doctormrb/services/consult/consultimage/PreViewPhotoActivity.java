/*
 * Reads the image list once in initData from the "consult_imgs" preference, then builds a pager
 * over it. Each page is a new ImagePreviewFragment, and the counter follows the selected page. The
 * images list is filled before the adapter is set and is not changed afterwards, so getCount stays
 * in step with getItem.
 */
package com.landatro.doctormrb.services.consult.consultimage;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.services.consult.consultimage.preview.ImagePreviewFragment;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the attachment images stored as a JSON array under "consult_imgs", one
 * ImagePreviewFragment each, with "n/total" above.
 */
public class PreViewPhotoActivity extends BaseAppActivity {
    private final List<ConsultOrderVo.AttachListBean> images = new ArrayList<>();
    private TextView indexText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initView() {
        indexText = findViewById(R.id.tv_photo_index);
        findViewById(R.id.ll_go_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        String json = PreferenceHelper.getInstance().getString("consult_imgs");
        // An empty or missing preference leaves no images, so the pager has no pages and the
        // counter stays blank.
        if (!StringUtils.isEmpty(json)) {
            images.addAll(JSON.parseArray(json, ConsultOrderVo.AttachListBean.class));
        }
        ViewPager pager = findViewById(R.id.vp_photo);
        // The state pager adapter lets off-screen fragments be destroyed and later rebuilt from
        // images.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.newInstance(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the first page, so the counter is set by hand; with 3
        // images it shows "1/3".
        showIndex(0);
    }

    private void showIndex(int position) {
        // Positions are 0-based, hence the +1.
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
