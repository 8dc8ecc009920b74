/*
 * Groups the component's fixed strings and numbers into nested interfaces by topic: status words,
 * certificate parameters, message texts, storage and bundle keys, asset page URLs, plugin class
 * names and server paths. StatusConstants itself holds no fields, only these nested groups. Every
 * field is implicitly public static final, and every nested interface is implicitly public and
 * static, including those written without the public modifier. Literal-valued fields are
 * compile-time constants that the compiler copies into each class reading them, so a changed value
 * reaches a caller only after that caller is recompiled. The one exception is
 * ApiPaths.offlineCacheDirPath, which calls StringUtils.encodeBytes and substring when ApiPaths is
 * first initialized, and that initialization fails if an encoding is shorter than the length cut
 * from it.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

public interface StatusConstants {

    // 更新状态
    public interface UpdateState {
        /**
         * The three values are distinct upper-case words, so a status read at run time matches
         * exactly one of them with String.equals; == would compare object identity and can fail
         * for strings built elsewhere.
         */
        String updating = "UPDATING";
        String updated = "UPDATED";
        String updatingFailed = "UPDATING_FAILED";
    }

    // 证书更新状态
    public interface CertUpdateState {
       /**
        * NO_UPDATE_STATUS is a third value kept apart from CERT_NOT_UPDATE, so code branching on
        * this group has three cases, not a yes/no choice.
        */
       String certUpdate = "CERT_UPDATE";
       String certNotUpdate = "CERT_NOT_UPDATE";
       String noUpdateStatus = "NO_UPDATE_STATUS";
    }

    // 请求证书类型
    public interface ReqType {
         /**
          * Unlike most groups here, these values are mixed-case words such as ReqCertWithPin, so
          * any comparison has to match case exactly.
          */
         String reqCertWithPin = "ReqCertWithPin";
         String reqCertWithoutPin = "ReqCertWithoutPin";
         String certWithoutReqType = "CertWithoutReqType";
    }

    // 证书过期提示
    public interface ExpireTip {
         /**
          * Confirming carries on with the operation and also updates the certificate; cancelling
          * still carries on, only without the update.
          */
         String expiringSoon = "证书即将到期，确认将继续执行操作并更新证书，取消将继续执行操作但不更新证书";
         /**
          * Here cancelling stops the operation entirely, whereas with expiringSoon it still goes
          * ahead; confirming updates the certificate first and then continues.
          */
         String alreadyExpired = "证书已经过期，确认将更新证书并执行后续操作，取消将停止操作";
    }

    // 临时证书错误码
    public interface TempCertCodes {
         /**
          * Two int codes sit beside two String statuses in this group; ApiPaths holds int fields
          * with these same two names and values as separate constants, so editing one pair leaves
          * the other unchanged.
          */
         int code89004041 = 89004041;
         int code89004042 = 89004042;
         String temporary = "TEMPORARY";
         String expiredLessThanOneMonth = "EXPERIED_LESS_THAN_ONE_MONTH";
    }

    // 审核结果
    public interface ReviewResult {
         String accepted = "ACCEPTED";
         String reject = "REJECT";
    }

    // 激活类型
    public interface ActiveType {
         String activeUser = "ActiveUser";
         String activeEnterprise = "ActiveEnterprise";
         /**
          * The deprecation makes compilers warn at each use of activeEnterpriseOperator but keeps
          * the constant and its value available.
          */
         @Deprecated
         String activeEnterpriseOperator = "ActiveEnterpriseOperator";
         String activeAnonyUser = "ActiveAnonyUser";
    }

    // 数值常量
    public interface KeyCodes {
         /**
          * Plain int literals with no meaning given in this code; each name repeats its value, so
          * changing a value would leave its name out of step.
          */
         int code256 = 256;
         int code257 = 257;
         int code16777474 = 16777474;
         int code16777475 = 16777475;
    }

    // 状态消息常量
    public interface StatusMessages {
         /**
          * Each value is its field name rewritten in upper snake case, for example authcodeRight
          * becomes AUTHCODE_RIGHT.
          */
         String mobileChanged = "MOBILE_CHANGED";
         String newUser = "NEW_USER";
         String userGenKey = "USER_GEN_KEY";
         String oldDevice = "OLD_DEVICE";
         String replaceDevice = "REPLACE_DEVICE";
         String noUser = "NO_USER";
         String waiting = "WAITING";
         String addDevice = "ADD_DEVICE";
         String authcodeRight = "AUTHCODE_RIGHT";
    }

    // 证书类别
    public interface CertCategory {
         /**
          * Only two categories are defined, PERSONAL and ENTERPRISE.
          */
         String personal = "PERSONAL";
         String enterprise = "ENTERPRISE";
    }

    // 页面URL
    public interface PageUrls {
         String oldUserPage = "file:///android_asset/CossPages/olduser.html";
         String oldUserEnPage = "file:///android_asset/CossPages/olduseren.html";
         String activePinPage = "file:///android_asset/CossPages/active_pin.html";
         String activeNoPinPage = "file:///android_asset/CossPages/active_nopin.html";
         String inputPhonePage = "file:///android_asset/CossPages/inputPhoneNum.html";
         String signSettingPage = "file:///android_asset/CossPages/signSetting.html";
         String confirmIdPage = "file:///android_asset/CossPages/confirmID.html";
    }

    // 错误消息
    public interface ErrorMessages {
         /**
          * Chinese message texts: success reads as success, and the rest name specific failures
          * such as empty parameters, a user cancelling, an unavailable network or an expired
          * certificate.
          */
         String success = "成功";
         String paramEmpty = "参数不能为空";
         String userCancel = "用户取消操作";
         String networkUnavailable = "网络不可用，请检查网络设置";
         String preCheckFailed = "预验证信息失败";
         /**
          * The prefix ends in a colon with no space, so text joined after it sits right against
          * it, for example detail X gives 异常:X.
          */
         String exceptionPrefix = "异常:";
         String paramException = "参数异常";
         String userNotExist = "用户不存在或已注销";
         String userNotActive = "用户未激活";
         String userFrozen = "用户被冻结";
         String deviceCertRevoked = "用户设备证书已注销";
         String smsCodeError = "短信验证码错误";
         String noLocalCert = "本地无证书";
         String deviceNoFingerprintSupport = "设备不支持指纹";
         String deviceNoFingerprint = "设备内无指纹";
         String cameraPermissionTip = "请保证相机功能正常且权限开启";
         String certNotGenerated = "证书尚未生成,请等待证书导入";
         String privacyRefused = "用户不接受隐私协议，功能无法正常执行";
         String pinDownloadCert = "证书为传pin下载，暂不支持该接口";
         String certExpiredOverMonth = "证书过期超过一个月，请去重新下载证书";
         String certExpired = "证书已过期，请更新证书";
         String operationFailedNoCert = "操作失败，证书未导入，请等待证书导入";
    }

    // 结果码
     interface ResultCodes {
        /**
         * Though written without public, this and each later nested interface is public and static
         * as a member of an interface; the codes are Strings holding the 0x prefix and upper-case
         * hex digits such as 8000100D, so they equal only text written in exactly that form.
         */
        String hexCode14100002 = "0x14100002";
        String hexCode00000000 = "0x00000000";
        String hexCode81400004 = "0x81400004";
        String hexCode12200001 = "0x12200001";
        String hexCode81400005 = "0x81400005";
        String hexCode11000001 = "0x11000001";
        String hexCode81400006 = "0x81400006";
        String hexCode12200000 = "0x12200000";
        String hexCode81400007 = "0x81400007";
        String hexCode18000002 = "0x18000002";
        String hexCode81100002 = "0x81100002";
        String hexCode80001003 = "0x80001003";
        String hexCode81200001 = "0x81200001";
        String hexCode12100000 = "0x12100000";
        String hexCode14100001 = "0x14100001";
        String hexCode8000100D = "0x8000100D";
        String hexCode8000100C = "0x8000100C";
        String hexCode8000100E = "0x8000100E";
        String hexCode80001008 = "0x80001008";
        String hexCode80001012 = "0x80001012";
        String hexCode14300001 = "0x14300001";
        String hexCode8000300A = "0x8000300A";
        String hexCode80004004 = "0x80004004";
        String hexCode8000402C = "0x8000402C";
        String hexCode80001009 = "0x80001009";
        String hexCode14200004 = "0x14200004";
        String hexCode14200007 = "0x14200007";
        String hexCode14200008 = "0x14200008";
        String hexCode14200009 = "0x14200009";
        String hexCode14200010 = "0x14200010";
        String hexCode81400003 = "0x81400003";
    }

    // 请求码
     interface RequestCodes {
         /**
          * noneCode is -1, outside the positive values of the other two, so it can mark the
          * absence of a request code without clashing.
          */
         int noneCode = -1;
         int code2001 = 2001;
         int code2002 = 2002;
    }

    // 两字母代码
     interface RegionCodes {
         /**
          * All nine values are two upper-case letters, and no two are the same.
          */
         String regionHk = "HK";
         String regionHz = "HZ";
         String regionJg = "JG";
         String regionJl = "JL";
         String regionSb = "SB";
         String regionSg = "SG";
         String regionJi = "JI";
         String regionSf = "SF";
         String regionWz = "WZ";
    }

    // 操作码
     interface ActionCodes {
         /**
          * The 42 codes are all distinct but not in numeric order; search the whole list before
          * adding one, since a clash would give two names the same value.
          */
         int code2201 = 2201;
         int code2202 = 2202;
         int code2203 = 2203;
         int code3001 = 3001;
         int code3003 = 3003;
         int code4001 = 4001;
         int code1004 = 1004;
         int code1012 = 1012;
         int code1015 = 1015;
         int code1020 = 1020;
         int code1007 = 1007;
         int code1011 = 1011;
         int code1002 = 1002;
         int code3004 = 3004;
         int code1008 = 1008;
         int code3002 = 3002;
         int code4002 = 4002;
         int code1001 = 1001;
         int code1009 = 1009;
         int code1036 = 1036;
         int code1042 = 1042;
         int code1031 = 1031;
         int code1032 = 1032;
         int code1033 = 1033;
         int code1010 = 1010;
         int code1013 = 1013;
         int code1050 = 1050;
         int code1051 = 1051;
         int code1052 = 1052;
         int code1005 = 1005;
         int code1003 = 1003;
         int code1060 = 1060;
         int code1061 = 1061;
         int code1062 = 1062;
         int code1063 = 1063;
         int code1064 = 1064;
         int code1065 = 1065;
         int code1066 = 1066;
         int code1079 = 1079;
         int code1078 = 1078;
         int code1080 = 1080;
         int code1081 = 1081;
    }

    // 数据存储Key
     interface StoreKeys {
         /**
          * These values act as storage keys, so changing one means entries already saved under the
          * old text are no longer found under the new one; the four certOffline values also appear
          * in CertParams as separate fields.
          */
         String rsaLoginCert = "RSA_LOGIN_CERT";
         String sm2LoginCert = "SM2_LOGIN_CERT";
         String keyUserList = "KEY_USER_LIST";
         String keySeedRandom = "KEY_SEED_RANDOM";
         String keyOfflineSignRsa = "KEY_OFFLINE_SIGN_RSA";
         String keyOfflineLoginRsa = "KEY_OFFLINE_LOGIN_RSA";
         String keyOfflineSignSm2 = "KEY_OFFLINE_SIGN_SM2";
         String keyOfflineLoginSm2 = "KEY_OFFLINE_LOGIN_SM2";
         String keyUserNameInfo = "KEY_USER_NAME_INFO";
         String keyUserIdnumInfo = "KEY_USER_IDNUM_INFO";
         String keySignRsa = "KEY_SIGN_RSA";
         String keySignSm2 = "KEY_SIGN_SM2";
         String keyLoginRsa = "KEY_LOGIN_RSA";
         String keyLoginSm2 = "KEY_LOGIN_SM2";
         String keyLoginRandom = "KEY_LOGIN_RANDOM";
         String keyFingerIv = "KEY_FINGER_IV";
         String keyFingerEncResult = "KEY_FINGER_ENC_RESULT";
         String keyAccessToken = "KEY_ACCESS_TOKEN";
         String keyUserName = "KEY_USER_NAME";
         String keySignImage = "KEY_SIGN_IMAGE";
         String appPolicy = "APP_POLICY";
         String certOfflineSignRsa = "CERT_OFFLINE_SIGN_RSA";
         String certOfflineLoginRsa = "CERT_OFFLINE_LOGIN_RSA";
         String certOfflineSignSm2 = "CERT_OFFLINE_SIGN_SM2";
         String certOfflineLoginSm2 = "CERT_OFFLINE_LOGIN_SM2";
         String keyUserMobile = "KEY_USER_MOBILE";
         String rsaSignCert = "RSA_SIGN_CERT";
         String sm2SignCert = "SM2_SIGN_CERT";
    }

    // Bundle传递Key
     interface BundleKeys {
         /**
          * Each value is its name in upper snake case, except that bundleKeyImageId holds
          * BUNDLE_KEY_IMAGEID; a value must be identical on the side that puts it and the side
          * that reads it.
          */
         String bundleKeyLiveactionNumber = "BUNDLE_KEY_LIVEACTION_NUMBER";
         String bundleKeyGenCertPin = "BUNDLE_KEY_GEN_CERT_PIN";
         String bundleKeyCardType = "BUNDLE_KEY_CARD_TYPE";
         String bundleKeyFindbackBySignet = "BUNDLE_KEY_FINDBACK_BY_SIGNET";
         String bundleKeyActiveCode = "BUNDLE_KEY_ACTIVE_CODE";
         String bundleKeyReqCode = "BUNDLE_KEY_REQ_CODE";
         String bundleKeyUserName = "BUNDLE_KEY_USER_NAME";
         String bundleKeyUserCardnumber = "BUNDLE_KEY_USER_CARDNUMBER";
         String bundleKeyEnterOrg = "BUNDLE_KEY_ENTER_ORG";
         String bundleKeyMsspId = "BUNDLE_KEY_MSSP_ID";
         String bundleKeySignId = "BUNDLE_KEY_SIGN_ID";
         String bundleKeyAnonymousId = "BUNDLE_KEY_ANONYMOUS_ID";
         String bundleKeyAnonymousAuthcode = "BUNDLE_KEY_ANONYMOUS_AUTHCODE";
         String bundleKeyAddSignAlgo = "BUNDLE_KEY_ADD_SIGN_ALGO";
         String bundleKeyAddSignDatatype = "BUNDLE_KEY_ADD_SIGN_DATATYPE";
         String bundleKeyAddSignType = "BUNDLE_KEY_ADD_SIGN_TYPE";
         String bundleKeyAddMemo = "BUNDLE_KEY_ADD_MEMO";
         String bundleKeyDocuId = "BUNDLE_KEY_DOCU_ID";
         String bundleKeyDocuImage = "BUNDLE_KEY_DOCU_IMAGE";
         String bundleKeyIdcardPospicField = "BUNDLE_KEY_IDCARD_POSPIC_FIELD";
         String bundleKeyIdcardNegpicField = "BUNDLE_KEY_IDCARD_NEGPIC_FIELD";
         String bundleKeyUserMobile = "BUNDLE_KEY_USER_MOBILE";
         String bundleKeyOfflineSignText = "BUNDLE_KEY_OFFLINE_SIGN_TEXT";
         String bundleKeyImageId = "BUNDLE_KEY_IMAGEID";
         String bundleKeyDeviceId = "BUNDLE_KEY_DEVICE_ID";
         String bundleKeyPin = "BUNDLE_KEY_PIN";
    }

    // 响应码
     interface ReturnCodes {
         /**
          * The values form two unbroken runs, 2020 to 2037 and 2110 to 2119, written out of order
          * with 2036 and 2037 first.
          */
         int code2036 = 2036;
         int code2037 = 2037;
         int code2110 = 2110;
         int code2111 = 2111;
         int code2112 = 2112;
         int code2113 = 2113;
         int code2114 = 2114;
         int code2115 = 2115;
         int code2116 = 2116;
         int code2117 = 2117;
         int code2118 = 2118;
         int code2119 = 2119;
         int code2020 = 2020;
         int code2021 = 2021;
         int code2022 = 2022;
         int code2023 = 2023;
         int code2024 = 2024;
         int code2025 = 2025;
         int code2026 = 2026;
         int code2027 = 2027;
         int code2028 = 2028;
         int code2029 = 2029;
         int code2030 = 2030;
         int code2031 = 2031;
         int code2032 = 2032;
         int code2033 = 2033;
         int code2034 = 2034;
         int code2035 = 2035;
    }

    // 插件类名
     interface PluginClasses {
         /**
          * Class and method names are kept as plain strings, so the compiler checks them against
          * nothing; renaming a target class or method, or moving its package, is not caught at
          * build time.
          */
         String sealApiClass = "cn.org.bjca.signet.component.seal.activity.SignetSealApi";
         String sealFuncMethod = "useSealFuncInvoke";
         String sealPictureFuncMethod = "useSealPictureFuncInvoke";
         String liveCheckApiClass = "cn.org.bjca.livecheckplugin.LiveCheckApi";
         String liveCheckMethod = "startLiveCheckInvoke";
         String ocrApiClass = "cn.org.bjca.signet.component.ocr.activity.SignetOcrApi";
         String ocrFuncMethod = "useOcrFuncInvoke";
         String qrApiClass = "cn.org.bjca.signet.component.qr.activity.SignetQrApi";
         String qrFuncMethod = "useQrFuncInvoke";
    }

    // 证书参数Key
     interface CertParams {
         /**
          * Mixes key names, algorithm names (RSA, SM2, SHA1, SHA256, SM3) and data-form words; the
          * four certOffline values match the like-named StoreKeys fields but are separate
          * constants.
          */
         String certPolicyCount = "CERT_POLICY_COUNT";
         String certPolicy = "CERT_POLICY";
         String usePin = "USE_PIN";
         String noPin = "NO_PIN";
         String rsa = "RSA";
         String sm2 = "SM2";
         String sign = "SIGN";
         String auth = "AUTH";
         String coordination = "COORDINATION";
         String softCert = "SOFT_CERT";
         String authorize = "AUTHORIZE";
         String certOfflineSignRsa = "CERT_OFFLINE_SIGN_RSA";
         String certOfflineLoginRsa = "CERT_OFFLINE_LOGIN_RSA";
         String certOfflineSignSm2 = "CERT_OFFLINE_SIGN_SM2";
         String certOfflineLoginSm2 = "CERT_OFFLINE_LOGIN_SM2";
         String sha1 = "SHA1";
         String sha256 = "SHA256";
         String sm3 = "SM3";
         String text = "TEXT";
         String hash = "HASH";
         String clearData = "CLEAR_DATA";
    }

    // 前缀
     interface DocuPrefixes {
         /**
          * pngBase64Prefix is the data URI lead-in for base64 PNG, so base64 image text appended
          * to it forms a complete data URI; the other four prefixes each end in an underscore.
          */
         String endocgPrefix = "ENDOCG_";
         String docuPrefix = "DOCU_";
         String enaPrefix = "ENA_";
         String sdPrefix = "SD_";
         String sdgPrefix = "SDG_";
         String pngBase64Prefix = "data:image/png;base64,";
    }

    // 标志位
     interface Flags {
         /**
          * serviceDomain is the only String in this group; the rest are plain int literals with no
          * meaning stated in this code.
          */
         String serviceDomain = "service.example";
         int flag1610612737 = 1610612737;
         int flag1610612738 = 1610612738;
         int flag1610612740 = 1610612740;
         int flag1610612741 = 1610612741;
         int flag1073741825 = 1073741825;
         int flag1073741826 = 1073741826;
         int flag1073741827 = 1073741827;
         int flag1073741828 = 1073741828;
         int flag1073741829 = 1073741829;
         int flag536870913 = 536870913;
         int flag536870914 = 536870914;
         int flag536870915 = 536870915;
         int flag536870916 = 536870916;
         int flag1342177281 = 1342177281;
         int flag1342177282 = 1342177282;
         int flag1342177283 = 1342177283;
         int flag1342177284 = 1342177284;
         int flag1342177285 = 1342177285;
    }

    // API路径
     interface ApiPaths {
         /**
          * Paths come in two written forms, relative ones such as m2/uploadfile and ones starting
          * with /mobile/v1/; nothing here normalises them, so each keeps exactly the text given.
          */
         String uploadIdcardImagePath = "m2/uploadidcardimage";
         String uploadLiveImagePath = "m2/uploadliveimage";
         String getAppConfigPath = "m2/getappconfig";
         String uploadFilePath = "m2/uploadfile";
         String getDeviceListPath = "m2/getdevicelist";
         String removeUserDevicePath = "m2/removeuserdevice";
         String challengePinPath = "/mobile/v1/challengePin";
         String regWithAuthCodeWithIdenVerifyPath = "/mobile/v1/regWithAuthCodeWithIdenVerify";
         String askForCertPath = "/mobile/v1/askForCert";
         String authenticationPath = "/mobile/v1/authentication";
         String signConfirmPath = "/mobile/v1/signConfirm";
         String signInitPath = "/mobile/v1/signinit";
         String signFinishPath = "/mobile/v1/signfinish";
         String signDataPath = "m/signdata";
         String signDataFinishV2Path = "m2/signdatafinish";
         String signDataFinishPath = "m/signdatafinish";
         String getSignLocationPath = "m2/getsignlocation";
         // 离线签名缓存目录，由两段编码后字符串的前缀拼成
         String offlineCacheDirPath = "/" + StringUtils.encodeBytes("ACME".getBytes()).substring(0, 4) + "/" + StringUtils.encodeBytes("offlineSignCache".getBytes()).substring(0, 6);
         /**
          * okCode200 has the same value as the HTTP OK status; code89004042 and code89004041 below
          * repeat the TempCertCodes values as independent constants.
          */
         int okCode200 = 200;
         String activeDevicePath = "m2/activedevice";
         String reqCertPath = "/mobile/v1/reqcert";
         int code89004042 = 89004042;
         int code89004041 = 89004041;
         String reportBugPath = "m/reportbug";
         String selfRegPath = "m2/selfreg";
         String genKeyPath = "/mobile/v1/genkey";
         String userLoginPath = "/mobile/v1/userlogin";
         String precheckPath = "m2/precheck";
         String regWithAuthCodePath = "/mobile/v1/regwithauthcode";
         String checkPinPath = "m2/checkpin";
         String collectSignImagePath = "/mobile/v1/collectSignImage";
         String getUserKeyStatePath = "m2/getuserkeystate";
         String regWithUserAccountPath = "m2/regwithuseraccount";
         String reactivePath = "m/reactive";
         String getEnterpriseSealPath = "m2/getenterpriseseal";
         String getEnterpriseSealImagePath = "m2/getenterprisesealimage";
         String reqChallengeSignPath = "m2/reqchallengesign";
         String getAppPolicyPath = "m2/getapppolicy";
         String reqLocalCertPath = "m2/reqlocalcert";
         String recordLocalSignDataPath = "m2/recordlocalsigndata";
         String signDocuInitPath = "m2/signdocuinit";
         String signDocuFinishPath = "m2/signdocufinish";
         String addSignDataJobPath = "m2/addsigndatajob";
         String getSignDataPath = "m/getsigndata";
    }

}
