package com.landatro.doctormrb.rongcloud.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rongcloud.bean.Parameters;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * The JSON parts of the chat messages the doctor sends: the extra (hospital, app, service code and
 * order id that the receiver routes by, read back as Parameters), the tip content and the sender.
 */
public final class ConsultMessageUtils {

    private ConsultMessageUtils() {
    }

    /** Tip content as the tip renderers read it: {"tips": text, "type": type}. */
    public static String buildContent(String text, String type) {
        JSONObject o = new JSONObject();
        o.put("tips", text);
        o.put("type", type);
        return o.toJSONString();
    }

    public static String buildTextContent(String content, String code) {
        return buildContent(content, code);
    }

    /** The sender as the IM user JSON: {"id", "name", "portrait"}. */
    public static String buildSenderUserInfo(String userId, String name) {
        JSONObject o = new JSONObject();
        o.put("id", userId);
        o.put("name", name);
        o.put("portrait", "");
        return o.toJSONString();
    }

    /** Extra for the stored serve module: its service code and current order (re-visit order or consult bill). */
    public static String buildExtra(LoginDto dto) {
        if ("servemodule_netrevisit".equals(PreferenceHelper.getInstance().getString("servemodule"))) {
            return buildServeExtra(dto);
        }
        return buildExtra(dto, PreferenceHelper.getInstance().getString("consult_billid"));
    }

    /** Extra for an order of the stored serve module. */
    public static String buildExtra(LoginDto dto, String billId) {
        String code;
        switch (PreferenceHelper.getInstance().getString("servemodule")) {
            case "servemodule_case_disscuss": code = "10012"; break;
            case "servemodule_fragmentconsult": code = "10126"; break;
            case "servemodule_rapidconsult": code = "10117"; break;
            case "servemodule_netrevisit": code = "10049"; break;
            default: return buildConsultExtra(dto, billId);
        }
        return extra(dto, code, billId);
    }

    /** Extra for an online re-visit order. */
    public static String buildExtra(LoginDto dto, ListFurthConsult consult) {
        return extra(dto, "10049", consult == null ? "" : consult.getFurthConsultOrderId());
    }

    /** Extra for the cached online re-visit order. */
    public static String buildServeExtra(LoginDto dto) {
        return buildExtra(dto, DataCache.getInstance().getNetRevisit());
    }

    /** Extra for a health consult order (service code as stored, 10011 by default). */
    public static String buildConsultExtra(LoginDto dto, String billId) {
        String code = PreferenceHelper.getInstance().getString("HealthServiceCode");
        return extra(dto, StringUtils.isEmpty(code) ? "10011" : code, billId);
    }

    public static String buildRapidConsultExtra(LoginDto dto, String billId) {
        return extra(dto, "10117", billId);
    }

    /** Extra for a piece-rate consult order. */
    public static String buildOrderExtra(LoginDto dto, String billId) {
        return extra(dto, "10126", billId);
    }

    private static String extra(LoginDto dto, String serviceCode, String objectId) {
        Parameters p = new Parameters();
        p.setHospitalNo(dto == null || dto.getOpenHospitalInfo() == null ? "" : dto.getOpenHospitalInfo().getHospitalNo());
        p.setAppCode("2");
        p.setServiceCode(serviceCode);
        p.setObjectId(objectId == null ? "" : objectId);
        return JSON.toJSONString(p);
    }
}
