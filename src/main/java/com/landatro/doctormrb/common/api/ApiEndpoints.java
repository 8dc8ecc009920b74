/*
 * Holds the server's endpoint table and turns endpoint paths into full request URLs. Each endpoint
 * is a public two-element String array: a path under the API base, then a dotted version string.
 * All three builders start from AppConfig.apiUrl(). buildUrl only appends the path.
 * buildUrlWithToken also adds a fixed query of app, plat, partner, the stored "is_token" value and
 * format=json. buildUrlWithParams adds that same query followed by URL-encoded caller parameters.
 */
package com.landatro.doctormrb.common.api;

import com.core.base.config.AppConfig;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints are grouped under the section headers, and a path can appear in more than one field:
 * selectAppHistoryMsgs and selectConsultHistoryMsgs share one path and differ only in version. The
 * two discussion sections use different roots, /api/casediscuss at 1.0.x versions and
 * /doctoruser/discussion at 2.0.0. Every path begins with '/', which matters because the builders
 * join base and path with no separator. The arrays are shared by every caller, so their elements
 * must be treated as read-only.
 */
public class ApiEndpoints
{

    // ================================= 启动页模块 ==================================
    // 获取当前APP信息接口
    public static final String[] getCurrentVersion = {"/appinfo/getcurrversion", "2.0.0"};
    // 首启成功后获取当前医院配置如果有变化返回更新
    public static final String[] queryHospitalInfoConfPage = {"/appinfo/hospital/queryhospitalinfoconfpage", "2.0.0"};
    // 首启成功后获取所有当前可开放的城市
    public static final String[] getOpenAreas = {"/doctoruser/user/getopenareas", "2.0.0"};
    // 获取开机广告
    public static final String[] getAds = {"/appinfo/getAds", "2.0.0"};

    // ================================= 登录模块 ==================================
    // 注册接口
    public static final String[] registerUser = {"/doctoruser/user/register", "2.0.0"};
    // 发送验证码
    public static final String[] sendVerificationCode = {"/doctoruser/user/sendverificationcode", "2.0.0"};
    // 登录
    public static final String[] login = {"/doctoruser/user/login", "2.0.3"};
    //首页服务接口
    public static final String[] queryIndexPubServiceList = {"/appinfo/pubservice/queryindexpubservicelist", "2.0.2"};
    //公告接口
    public static final String[] getNotes = {"/appinfo/getNotes", "2.0.0"};
    //选择医院登录
    public static final String[] hospitalLogin = {"/doctoruser/user/hospitallogin", "2.0.1"};
    // 获取所有合作医院的患者信息
    public static final String[] getAllHospPatientInfo = {"/hpbf/api/patient/getallhosppatientinfo", "2.0.0"};
    // 选择医院登录（新）
    public static final String[] ticketLogin = {"/doctoruser/user/ticketlogin", "2.0.3"};

    // ================================= 患者列表模块 ==================================
    // 获取患者列表的ticket
    public static final String[] getPatientCardListToken = {"/mrbf/patient/getpatientcardlisttoken", "2.0.0"};
    // 获取用户科室
    public static final String[] getUserDeptsMd5Token = {"/mrbf/patient/getuserdeptsmd5token", "2.0.1"};
    // 获取医生科室的患者区间
    public static final String[] getWardRangeList = {"/mrbf/patient/getwardrangelist", "2.0.1"};

    // ================================= 分组模块 ==================================
    // 获取患者分组
    public static final String[] getAttentionGroups = {"/doctoruser/api/group/getattentiongroups", "2.0.0"};
    // 根据医院Id获取患者分组
    public static final String[] getAttentionGroupsByPid = {"/doctoruser/api/group/getattentiongroupsbypid", "2.0.0"};
    // 添加或修改分组
    public static final String[] addOrEditGroup = {"/doctoruser/api/group/addoreditgroup", "2.0.0"};
    // 关注分组
    public static final String[] addGroupPatient = {"/doctoruser/api/group/addgrouppatient", "2.0.0"};
    // 取消关注
    public static final String[] cancelAttentionPatient = {"/doctoruser/api/group/cancelattentionpatient", "2.0.0"};
    // 重组分组
    public static final String[] regroupInfo = {"/doctoruser/api/group/regroupinfo", "2.0.0"};


    // ================================= 收藏夹模块 ==================================
    // 添加收藏夹
    public static final String[] addFavorite = {"/doctoruser/favorite/addfavorite", "2.0.0"};
    // 获取患者收藏列表
    public static final String[] queryFavoriteList = {"/doctoruser/favorite/queryfavoritelist", "2.0.0"};
    // 取消收藏
    public static final String[] cancelFavorite = {"/doctoruser/favorite/cancelfavorite", "2.0.0"};


    // ================================= 病历模块 ==================================
    // 获取患者信息
    public static final String[] getMrContent = {"/mrbf/patient/getmrcontent", "2.0.0"};

    // 切换医院
    public static final String[] updateHospital = {"/doctoruser/user/updatehospital", "2.0.0"};
    // 退出登录
    public static final String[] logout = {"/doctoruser/user/loginout", "2.0.0"};
    // 呼叫医生
    public static final String[] callUp = {"/doctoruser/user/callup", "2.0.0"};
    // 获取病历查询token
    public static final String[] getSearchForPatientsToken = {"/mrbf/patient/getsearchforpatientstoken", "2.0.0"};


    // ================================= 多学科会诊 ==================================
    // 获取RongCloudToken
    public static final String[] getCaseDiscussRongCloudToken = {"/api/casediscuss/getrongcloudtoken", "1.0.2"};
    // 查询可用医生
    public static final String[] selectCaseDiscussDoctors = {"/api/casediscuss/selectdoctors", "1.0.0"};
    // 创建群聊
    public static final String[] createCaseDiscussGroup = {"/api/casediscuss/creategroup", "1.0.0"};
    // 获取群聊列表
    public static final String[] selectCaseDiscussGroupInfos = {"/api/casediscuss/selectgroupinfos", "1.0.0"};
    // 查询群聊详情
    public static final String[] selectCaseDiscussGroupInfo = {"/api/casediscuss/selectgroupinfo", "1.0.0"};
    // 解散群聊
    public static final String[] dismissCaseDiscussGroup = {"/api/casediscuss/dismissgroup", "1.0.0"};
    // 退出群聊
    public static final String[] quitCaseDiscussGroup = {"/api/casediscuss/quitgroup", "1.0.0"};
    // 群主加入群聊
    public static final String[] joinCaseDiscussGroup = {"/api/casediscuss/joingroup", "1.0.0"};
    // 查询历史消息
    public static final String[] selectAppHistoryMsgs = {"/consult/physician/selectapphistorymsgs", "1.1.0"};
    // 修改群聊信息
    public static final String[] updateCaseDiscussGroupInfo = {"/api/casediscuss/updategroupinfo", "1.0.0"};


    // ================================= 多学科会诊 ==================================
    // 获取RongCloudToken
    public static final String[] getDiscussionRongCloudToken = {"/doctoruser/discussion/getrongcloudtoken", "2.0.0"};
    // 查询可用医生
    public static final String[] getDiscussionDoctorList = {"/doctoruser/discussion/getdoctorlist", "2.0.0"};
    // 创建群聊
    public static final String[] createDiscussionGroup = {"/doctoruser/discussion/creategroup", "2.0.0"};
    // 查询群聊详情
    public static final String[] queryDiscussionGroupById = {"/doctoruser/discussion/querygroupbygroupid", "2.0.0"};
    // 获取群聊列表
    public static final String[] queryDiscussionGroupList = {"/doctoruser/discussion/querygrouplist", "2.0.0"};
    // 解散群聊
    public static final String[] dismissDiscussionGroup = {"/doctoruser/discussion/dismissgroup", "2.0.0"};
    // 退出群聊
    public static final String[] quitDiscussionGroup = {"/doctoruser/discussion/quitgroup", "2.0.0"};
    // 群主加入群聊
    public static final String[] joinDiscussionGroup = {"/doctoruser/discussion/joingroup", "2.0.0"};
    // 修改群聊信息
    public static final String[] updateDiscussionGroup = {"/doctoruser/discussion/updategroup", "2.0.0"};
    // 查询融云历史消息
    public static final String[] queryDiscussionMessageHistoryList = {"/doctoruser/discussion/querymessagehistorylist", "2.0.0"};


    // ================================= 其他 ==================================
    // 获取验证码
    public static final String[] getValidCode = {"/doctoruser/user/getvalidcode", "2.0.0"};
    // ticket
    public static final String[] getToken = {"/token", "1.0.0"};

    // ================================= 4tm会诊模块 ==================================
    // 获取待接诊、待支付审核
    public static final String[] getObservationOrders = {"/consult/physician/getobservationorders", "1.0.0"};
    // 确认接诊
    public static final String[] observeConsult = {"/consult/physician/observation", "1.0.0"};
    // 多点登陆列表
    public static final String[] getObservationStatus = {"/consult/physician/getobservationstatus", "1.0.0"};
    // 判断融云账号是否在且是否在线
    public static final String[] checkConsultAccount = {"/consult/drconfig/checkaccount", "1.1.1"};
    // 获取融云token
    public static final String[] getMeltingCloudToken = {"/consult/meltingcloud/gettoken", "1.0.1"};
    // 个人中心获取排班信息
    public static final String[] getSchedule = {"/consult/physician/getschedule", "1.1.1"};
    // 获取当前订单
    public static final String[] getScheduleOrder = {"/consult/physician/getscheduleorder", "1.1.2"};
    // 未付取消
    public static final String[] cancelConsultPayment = {"/consult/physician/cancelconsultatpayment", "1.0.0"};
    // 已付取消
    public static final String[] cancelConsultConfirm = {"/consult/physician/cancelconsultatconfirmconsult", "1.0.0"};
    // 更新订单状态成功的
    public static final String[] updateConsultOrderStatus = {"/consult/drconfig/updateorderstatus", "1.0.0"};
    // 首次回复
    public static final String[] firstReplyConsultOrder = {"/consult/order/firstreply", "1.0.0"};
    // 根据邀请码绑定医生
    public static final String[] bindDoctor = {"/consult/doctor/bind", "1.1.1"};
    // 4tm会诊查询历史聊天
    public static final String[] selectConsultHistoryMsgs = {"/consult/physician/selectapphistorymsgs", "1.1.1"};
    // 获取附件
    public static final String[] getAttachListByConsultBillId = {"/consult/order/getattachlistbyconsultbillid", "1.1.0"};


    // ================================= 外转会诊模块 ==================================
    // 查询历史聊天
    public static final String[] getFurthConsultHistoryMessage = {"/furthconsult/chat/historymassage", "2.0.1"};
    // 检查账号
    public static final String[] checkFurthDoctorAccount = {"/furthconsult/furthdoctor/checkaccount", "2.0.0"};
    // 获取当前申请结束会诊
    public static final String[] getCurFinishFurthConsult = {"/furthconsult/furthconsult/getcurfinishfurthconsult", "2.0.1"};
    // 获取当前正在为他会诊
    public static final String[] getCurWaitFurthConsult = {"/furthconsult/furthconsult/getcurwaitfurthconsult", "2.0.1"};
    // 取消
    public static final String[] cancelFurthConsult = {"/furthconsult/furthconsult/cancelconsult", "2.0.0"};
    // 完成
    public static final String[] completeFurthConsult = {"/furthconsult/furthconsult/completeconsult", "2.0.0"};
    // 会诊接单
    public static final String[] finishFurthApply = {"/furthconsult/furthconsult/finishapply", "2.0.0"};
    // 获取融云token
    public static final String[] getPushRongCloudToken = {"/push/rongcloud/gettoken", "2.0.0"};
    // 发起聊天
    public static final String[] firstVideoCall = {"/furthconsult/furthconsult/firstvideocall", "2.0.0"};
    // 视屏连接
    public static final String[] connectFurthVideo = {"/furthconsult/furthconsult/videoconnect", "2.0.1"};
    // 中断
    public static final String[] breakFurthConsult = {"/furthconsult/furthconsult/breakconsult", "2.0.0"};
    // 下一位外转会诊
    public static final String[] nextPatient = {"/furthconsult/furthconsult/nextpatient", "2.5.0"};
    // 提醒患者
    public static final String[] remindPatient = {"/furthconsult/furthconsult/remindPatient", "2.0.0"};
    // 获取历史会诊记录
    public static final String[] getHistoryFurthConsult = {"/furthconsult/furthconsult/gethistoryfurthconsult", "2.0.0"};
    // 首次回复
    public static final String[] firstReplyFurthConsult = {"/furthconsult/furthconsult/firstreply", "2.0.1"};
    // 查询订单详情
    public static final String[] getFurthConsultOrderMsg = {"/furthconsult/furthconsult/getfurthconsultordermsg", "2.0.0"};
    // 获取处方
    public static final String[] getRecipe = {"/furthconsult/recipeorder/getrecipe", "2.0.3"};
    // 获取tab页面显示状态
    public static final String[] getStaticPageList = {"/appinfo/pageconf/getstaticpagelist", "2.0.0"};


    // ================================= 大会诊模块 ==================================
    // 快速 判断融云账号是否在且是否在线
    public static final String[] quickCheckConsultAccount = {"/quick/consult/drconfig/checkaccount", "1.1.1"};
    // 快速 获取当前订单
    public static final String[] quickGetOngoingOrder = {"/quick/consult/physician/getongoingorder", "1.0.0"};
    // 快速 获取当前最新订单
    public static final String[] quickGetNewConsult = {"/quick/consult/order/getnewconsult", "1.0.0"};
    // 快速 首次回复
    public static final String[] quickFirstReplyConsultOrder = {"/quick/consult/order/firstreply", "1.0.0"};
    // 快速 已付取消
    public static final String[] quickCancelConsultConfirm = {"/quick/consult/physician/cancelconsultatconfirmconsult", "1.0.0"};
    // 快速 更新订单状态成功的
    public static final String[] quickUpdateConsultOrderStatus = {"/quick/consult/drconfig/updateorderstatus", "1.0.0"};
    // 快速 未付取消
    public static final String[] quickCancelConsultPayment = {"/quick/consult/physician/cancelconsultatpayment", "1.0.0"};
    // 快速 心跳
    public static final String[] quickHeartbeat = {"/quick/consult/doctor/heart", "1.0.0"};
    // 快速 查询历史聊天
    public static final String[] quickSelectAppHistoryMsgs = {"/quick/consult/physician/selectapphistorymsgs", "1.1.0"};
    // 快速 下线
    public static final String[] quickOutline = {"/quick/consult/doctor/outline", "1.0.0"};

    // 获取处方状态
    public static final String[] getRecipeFlag = {"/furthconsult/recipeorder/getrecipeflag", "2.0.0"};


    // ================================= 认证模块 ==================================
    // 社保认证
    public static final String[] queryConsultMsspId = {"/proc/mobile/queryconsultmsspid", "2.0.0"};
    // CA认证
    public static final String[] getCaAuthCode = {"/proc/mobile/getcaauthcode", "2.0.0"};


    // ================================= 4tm会诊模块分片 ==================================
    // 获取待接诊、待支付审核
    public static final String[] getFragmentOngoingOrder = {"/consult/fragment/physician/getongoingorder", "2.0.0"};
    // 首次回复
    public static final String[] fragmentFirstReplyConsultOrder = {"/consult/fragment/order/firstreply", "2.0.0"};
    // 获取附件
    public static final String[] fragmentGetAttachList = {"/consult/fragment/order/getattachlistbyconsultbillid", "2.0.0"};
    // 确认接诊
    public static final String[] fragmentObserveConsult = {"/consult/fragment/physician/observation", "1.0.0"};
    // 更新订单状态成功的
    public static final String[] fragmentUpdateConsultOrderStatus = {"/consult/fragment/drconfig/updateorderstatus", "2.0.0"};
    // 已付取消
    public static final String[] fragmentCancelConsultConfirm = {"/consult/fragment/physician/cancelconsultatconfirmconsult", "2.0.0"};
    // 未付取消
    public static final String[] fragmentCancelConsultPayment = {"/consult/fragment/physician/cancelconsultatpayment", "2.0.0"};
    // 查询历史聊天
    public static final String[] fragmentSelectAppHistoryMsgs = {"/consult/fragment/physician/selectapphistorymsgs", "2.0.0"};


    /**
     * Produces base + url + the fixed query + one "&key=value" per entry of params, so params must
     * not be null. Only values are encoded; keys are appended as given and must already be
     * URL-safe.
     */
    public static String buildUrlWithParams(String url, HashMap<String, Object> params) {
        // Declared outside the try so the return can reach it; it is assigned before the only call
        // that can throw, so it is never null at the return.
        StringBuilder result = null;
        try {
            // The base address is the one setting AppConfig.apiUrl(), shared with buildUrl and
            // buildUrlWithToken.
            result = new StringBuilder(AppConfig.apiUrl());
            // Read from the "is_token" preference, not the "ticket" preference that RequestBuilder
            // uses, and appended without URL encoding.
            String ticket = PreferenceHelper.getInstance().getString("is_token");
            result.append(url);
            // The fixed query starts here, so url must not already carry a '?' or the result would
            // hold two.
            result.append("?");
            // These five fixed parameters, in this order, form exactly the same query that
            // buildUrlWithToken emits.
            result.append("app=").append("2");
            result.append("&").append("plat=").append("AD");
            result.append("&").append("partner=").append("jh100000");
            result.append("&").append("token=").append(ticket);
            result.append("&").append("format=").append("json");

            // Caller entries follow format=json in HashMap iteration order, which is unspecified.
            // An empty map leaves the result equal to buildUrlWithToken(url).
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is cast to String and encoded as UTF-8, so every value must be a
                // non-null String. Any other type throws ClassCastException, and null throws
                // NullPointerException from URLEncoder. Example: url "/token" with params {"id":
                // "a b"} gives base + "/token?app=2&plat=AD&partner=jh100000&token=" + stored
                // token + "&format=json&id=a+b".
                result.append("&" + entry.getKey() + "=").append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
            }

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it did, the trace is printed and the URL built so far is returned without
            // the remaining parameters.
            e.printStackTrace();
        }
        // Returns the base, path, fixed query and every encoded entry, or a partial URL if
        // encoding stopped early.
        return result.toString();
    }

    /**
     * Plain concatenation with no separator and no query. For example, "/appinfo/getAds" gives
     * apiUrl() immediately followed by that path.
     */
    public static String buildUrl(String url) {
        return AppConfig.apiUrl() + url;
    }

    /**
     * Yields the same URL that buildUrlWithParams gives for an empty map, without the encoding try
     * block. For example, "/token" gives base + "/token?app=2&plat=AD&partner=jh100000&token=" +
     * stored token + "&format=json".
     */
    public static String buildUrlWithToken(String url) {
        // Uses the same "is_token" preference as buildUrlWithParams, so both builders put the same
        // token value in the URL.
        String ticket = PreferenceHelper.getInstance().getString("is_token");
        StringBuffer result = new StringBuffer(AppConfig.apiUrl());
        // The path and '?' are appended together, so a path that already holds a query would end
        // up with two '?' characters.
        result.append(url + "?");
        result.append("app=").append("2");
        result.append("&").append("plat=").append("AD");
        result.append("&").append("partner=").append("jh100000");
        // The token is inserted as stored, without URL encoding, exactly as in buildUrlWithParams.
        result.append("&").append("token=").append(ticket);
        result.append("&").append("format=").append("json");
        // No caller parameters are added; the query always ends with format=json.
        return result.toString();
    }
}
