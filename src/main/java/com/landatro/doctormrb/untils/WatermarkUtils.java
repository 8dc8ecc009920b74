/*
 * Overlays a label for the current user, repeated in fifteen text views of one inflated layout, on
 * an activity's content view, and removes it later. The container and the overlay are kept in
 * static fields shared by every caller, so removeWatermark only detaches the most recent overlay.
 * Calling addWatermark twice without removing in between leaves the earlier overlay attached and
 * no longer reachable from here.
 */
package com.landatro.doctormrb.untils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.common.DataCache;

public class WatermarkUtils {

    private static ViewGroup watermarkContainer;
    private static View watermarkView;

    /**
     * Returns false only until the first addWatermark. The fields are never cleared, so later
     * calls remove the same view again and still return true.
     */
    public static boolean removeWatermark(Activity activity) {
        if ((watermarkContainer != null) && (watermarkView != null)) {
            watermarkContainer.removeView(watermarkView);
            return true;
        }
        return false;
    }

    public static boolean addWatermark(Activity activity) {
        // Needs a cached user with a non-null userType; a null user throws on the next line.
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        String phoneStr;
        // Branches are tried in order. userType "1" with either bind status "1" shows realName
        // followed by mobile characters 7 to 10, e.g. "12345678901" gives "8901". userType "2"
        // shows the real name alone. A mobile shorter than 11 characters throws in the "1"
        // branches.
        if (loginDto.getUserType().equals("1") && loginDto.getBindEmrStatus().equals("1")) {//用管
            phoneStr = loginDto.getMobile().substring(7, 11);
            phoneStr = loginDto.getRealName() + phoneStr;
        } else if (loginDto.getUserType().equals("2")) {//授权
            phoneStr = loginDto.getRealName();
        } else if (loginDto.getUserType().equals("1") && loginDto.getBindHisStatus().equals("1")) {//用管
            phoneStr = loginDto.getMobile().substring(7, 11);
            phoneStr = loginDto.getRealName() + phoneStr;
        } else if (loginDto.getUserType().equals("2")) {//授权
            phoneStr = loginDto.getRealName();
        } else {
            // 如果什么都找不到显示手机号
            phoneStr = loginDto.getMobile();
            if (!TextUtils.isEmpty(phoneStr))
                phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, 11);
        }
        // android.R.id.content is the activity's content frame, so the overlay, added later as its
        // last child, is drawn over the layout set with setContentView.
        watermarkContainer = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // With a null parent, the root's layout_ attributes are not applied; addView below gives
        // it the container's default layout params instead.
        watermarkView = LayoutInflater.from(activity).inflate(R.layout.layout_watermark, null);
        TextView tv_watera = (TextView) watermarkView.findViewById(R.id.tv_watera);
        TextView tv_waterq = (TextView) watermarkView.findViewById(R.id.tv_waterq);
        TextView tv_waterl = (TextView) watermarkView.findViewById(R.id.tv_waterl);
        TextView tv_water = (TextView) watermarkView.findViewById(R.id.tv_water);
        TextView tv_waterw = (TextView) watermarkView.findViewById(R.id.tv_waterw);
        TextView tv_watere = (TextView) watermarkView.findViewById(R.id.tv_watere);
        TextView tv_waterz = (TextView) watermarkView.findViewById(R.id.tv_waterz);
        TextView tv_waterx = (TextView) watermarkView.findViewById(R.id.tv_waterx);
        TextView tv_waterc = (TextView) watermarkView.findViewById(R.id.tv_waterc);
        TextView tv_waterb = (TextView) watermarkView.findViewById(R.id.tv_waterb);
        TextView tv_waterv = (TextView) watermarkView.findViewById(R.id.tv_waterv);
        TextView tv_waterm = (TextView) watermarkView.findViewById(R.id.tv_waterm);
        TextView tv_waters = (TextView) watermarkView.findViewById(R.id.tv_waters);
        TextView tv_waterd = (TextView) watermarkView.findViewById(R.id.tv_waterd);
        TextView tv_waterf = (TextView) watermarkView.findViewById(R.id.tv_waterf);
        tv_watera.setText(phoneStr);
        tv_waterq.setText(phoneStr);
        tv_waterl.setText(phoneStr);
        tv_water.setText(phoneStr);
        tv_waterw.setText(phoneStr);
        tv_watere.setText(phoneStr);
        tv_waterz.setText(phoneStr);
        tv_waterx.setText(phoneStr);
        tv_waterc.setText(phoneStr);
        tv_waterb.setText(phoneStr);
        tv_waterv.setText(phoneStr);
        tv_waterm.setText(phoneStr);
        tv_waters.setText(phoneStr);
        tv_waterd.setText(phoneStr);
        tv_waterf.setText(phoneStr);
        watermarkContainer.addView(watermarkView);
        return true;
    }
}
