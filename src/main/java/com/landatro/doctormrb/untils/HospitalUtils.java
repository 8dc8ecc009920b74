/*
 * Answers yes/no and version questions from two sources: the cached current user's hospital number
 * from DataCache, and strings and flags read through PreferenceHelper. Each hospital check
 * redeclares its fixed codes locally, and AppUtils repeats the same codes, so changing a code
 * means editing every method that declares it. A missing user, missing hospital info or null
 * number never matches any code. The module checks read the "servemodule" preference, adding an
 * order status or operation flags for the narrower cases.
 */
package com.landatro.doctormrb.untils;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

public class HospitalUtils {

    /**
     * Returns true when there is no user, no hospital info, a null number, or any number other
     * than the partner code. isNotPartnerClinic, isNotPartnerDoctor, isNotPartnerUser and
     * isNotPartnerPatient run the same steps and give the same answer.
     */
    public static boolean isNotPartnerHospital() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                // The null check has to come first, because equals is called on the stored number
                // rather than on the constant.
                if (loginDto.getOpenHospitalInfo().getHospitalNo() != null) {
                    result = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
                }
            }
        }
        return !result;
    }

    public static boolean isNotPartnerClinic() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                if (loginDto.getOpenHospitalInfo().getHospitalNo() != null) {
                    result = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
                }
            }
        }
        return !result;
    }

    public static boolean isNotPartnerDoctor() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                if (loginDto.getOpenHospitalInfo().getHospitalNo() != null) {
                    result = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
                }
            }
        }
        return !result;
    }

    public static boolean isNotPartnerUser() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                if (loginDto.getOpenHospitalInfo().getHospitalNo() != null) {
                    result = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
                }
            }
        }
        return !result;
    }

    public static boolean isNotPartnerPatient() {
        boolean result = false;
        String HOSPITAL_CODE_PARTNER = "400686312";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        if (loginDto != null) {
            if (loginDto.getOpenHospitalInfo() != null) {
                if (loginDto.getOpenHospitalInfo().getHospitalNo() != null) {
                    result = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
                }
            }
        }
        return !result;
    }

    //返回单独版本的填写版本号,用户判断更新
    public static String getAppVersionName() {
        String HOSPITAL_CODE_SPECIAL_1 = "40068980X4";
        String HOSPITAL_CODE_SPECIAL_2 = "400003235";
        String versionName = "2.0.0";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        // Either special code gives "2.0.1"; every other number, and a missing user or number,
        // gives "2.0.0".
        if (loginDto != null && loginDto.getOpenHospitalInfo() != null && loginDto.getOpenHospitalInfo().getHospitalNo() != null)
            versionName = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_SPECIAL_1) ||
                    loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_SPECIAL_2) ? "2.0.1" : "2.0.0";
        return versionName;
    }

    //返回单独版本的填写版本号,用户判断更新
    public static String getAppVersionNameForPartner() {
        String HOSPITAL_CODE_SPECIAL_1 = "40068980X4";
        String HOSPITAL_CODE_SPECIAL_2 = "400003235";
        String HOSPITAL_CODE_PARTNER = "400686312";
        String versionName = "2.0.0";
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        // Works like getAppVersionName, except that the partner code also maps to "2.0.1".
        if (loginDto != null && loginDto.getOpenHospitalInfo() != null && loginDto.getOpenHospitalInfo().getHospitalNo() != null)
            versionName = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_SPECIAL_1) ||
                    loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_SPECIAL_2) ||
                    loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER) ? "2.0.1" : "2.0.0";
        return versionName;
    }

    /**
     * 是否进入会诊模块
     *
     * @return
     */
    public static boolean isConsultServeModule() {
        // True only when servemodule is one of the two consult values and consult_order_statue
        // equals "40".
        return (PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_consult") || PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_fragmentconsult"))
                && PreferenceHelper.getInstance().getString("consult_order_statue").equals("40");
    }

    public static boolean isPartnerDoctor() {
        String HOSPITAL_CODE_PARTNER = "400686312";
        boolean isPartnerDoctor = false;
        LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        // Gives the same answer as AppUtils.isPartnerHospital and the opposite of
        // isNotPartnerDoctor: only the partner code returns true.
        if (loginDto != null && loginDto.getOpenHospitalInfo() != null && loginDto.getOpenHospitalInfo().getHospitalNo() != null)
            isPartnerDoctor = loginDto.getOpenHospitalInfo().getHospitalNo().equals(HOSPITAL_CODE_PARTNER);
        return isPartnerDoctor;
    }

    /**
     * 是否是MDT模块或者会诊模块
     *
     * @return
     */
    public static boolean isConsultModuleOrFragment() {
        // Accepts either consult value; isConsultModuleOnly narrows this to servemodule_consult
        // alone.
        return PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_consult") || PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_fragmentconsult");
    }

    /**
     * 单会诊模块配置页,主页, 可以去掉 治疗记录页,会诊记录页tab,取消tab显示
     *
     * @return true, -单会诊模块, false,-MDT显示
     */
    public static boolean isConsultModuleOnly() {
        return PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_consult");
    }

    /**
     * 是否有会诊操作记录表URL
     *
     * @return
     */
    public static boolean hasConsultOperation() {
        // All three conditions must hold: the single-consult module, the consult_operflag boolean
        // set, and a non-empty consult_operdocurl.
        return PreferenceHelper.getInstance().getString("servemodule").equals("servemodule_consult") &&
                PreferenceHelper.getInstance().getBoolean("consult_operflag") && !StringUtils.isEmpty(PreferenceHelper.getInstance().getString("consult_operdocurl"));
    }
}
