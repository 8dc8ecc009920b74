/*
 * Requests certificates for every "COORDINATION" policy in the stored app policy through two
 * server rounds. The first round posts to genkey a client secret per policy: the SM2 public point
 * of a stored random. The returned key id is then saved. If the first returned item already holds
 * a certificate, that certificate is stored and message 2116 is sent. Otherwise each returned item
 * matched to a policy gets a co-signature from semsign2, and the set is posted to reqcert. The
 * returned certificates are stored, or message 2027 is sent while issuance is WAITING. Cert-update
 * mode draws randoms from separate sources and stages the key id until success. Any exception is
 * reported as a CertStoreException.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.coss.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.coss.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.coss.component.core.codes.PinErrorCodes;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.ApiPaths;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.CertParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.SignParamUtil;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;
import cn.org.bjca.signet.coss.params.GenKeyParams;
import cn.org.bjca.signet.coss.protocol.CossGenKeyRequest;
import cn.org.bjca.signet.coss.protocol.CossResponseBase;

import com.google.gson.internal.StringMap;

import java.util.ArrayList;
import java.util.List;

public class CertRequestTask implements CertParams, ApiPaths, Runnable {

    private Context context;
    private Handler handler;

    /**
     * Passed unchanged to SignParamUtil whenever a random or signing share is fetched.
     */
    private String requestTag;

    /**
     * Called only after an update succeeds. For each coordination policy it copies the random
     * staged in CertStatusUtils under its flag into CertStore for the current user, then blanks
     * the staged entry.
     */
    private void clearRandomKeys() {
        AppPolicy appPolicy = JsonUtil.fromJson(CertStatusUtils.getString(context, "APP_POLICY"), AppPolicy.class);
        List<CertPolicy> list = appPolicy.getCertPolicys();
        for (CertPolicy policy : list) {
            if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                GenKeyParams genKeyParams = new GenKeyParams();
                genKeyParams.setId(policy.getId());
                String flag = "";
                // sm2随机数
                if (policy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
                    // The flag comes from algorithm and sign type: SM2 with "SIGN" gives
                    // "_SM2_SIGN_RANDOM", and any other sign type gives "_SM2_AUTH_RANDOM".
                    flag = policy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_RANDOM" : "_SM2_AUTH_RANDOM";
                }
                // rsa随机数
                else if (policy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                    flag = policy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_RANDOM" : "_RSA_AUTH_RANDOM";
                }

                // The store write comes first, so if it throws, the staged value is not blanked.
                // The error is printed and the loop goes on to the next policy.
                try {
                    CertStore.getInstance(context).setValue(
                            CertStatusUtils.getString(context, "CURRENT_MSSP_ID"), flag,
                            CertStatusUtils.getString(context, flag));
                    CertStatusUtils.putString(context, flag, "");
                } catch (CertStoreException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private CertRequestTask() {
    }

    /**
     * The tag is stored for later SignParamUtil lookups, and the loading dialog is shown
     * immediately.
     */
    public CertRequestTask(Context context, Handler handler, String tag) {
        this.context = context;
        this.handler = handler;
        this.requestTag = tag;
        DialogUtils.showLoading(context);
    }

    @Override
    public void run() {

        try {
            String tag = this.requestTag;
            // REQ_CODE is read from shared paramMap through String.valueOf. If it is absent,
            // parsing "null" throws, and the general catch reports that exception.
            int reqCode = Integer.parseInt(String.valueOf(CommonParams.paramMap.get("REQ_CODE")));
            // 获取memberid
            String userid = CertStatusUtils.getString(context, "CURRENT_MSSP_ID");

            // 封装参数 正式开始
            CossGenKeyRequest req = new CossGenKeyRequest();
            // 准备base64data业务参数
            List<GenKeyParams> paramsList = new ArrayList<GenKeyParams>();

            // 获取app_policy

            AppPolicy appPolicy = JsonUtil.fromJson(CertStatusUtils.getString(context, "APP_POLICY"), AppPolicy.class);
            // Policies come from the "APP_POLICY" JSON that the anonymous registration task
            // stores. Only COORDINATION entries are sent.
            List<CertPolicy> list = appPolicy.getCertPolicys();
            for (CertPolicy policy : list) {
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    GenKeyParams genKeyParams = new GenKeyParams();
                    genKeyParams.setId(policy.getId());
                    String flag = "";
                    // sm2随机数
                    if (policy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
                        flag = policy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_RANDOM" : "_SM2_AUTH_RANDOM";
                    }
                    // rsa随机数
                    else if (policy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                        flag = policy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_RANDOM" : "_RSA_AUTH_RANDOM";
                    }

                    // Update mode takes the random from getUpdateRandom and otherwise from
                    // getRandom. Either way it is Base64-decoded, turned into an SM2 public-key
                    // point and re-encoded as the clientSecret.
                    if (CertStatusUtils.isCertUpdating(context)) {
                        String randt = SignParamUtil.getUpdateRandom(context, userid, flag, tag);
                        genKeyParams.setClientSecret(StringUtils.base64Encode(SEMSM2Util
                                .generateSM2PublicKeyPoint(StringUtils.base64Decode(randt))));
                    } else {
                        String randt = SignParamUtil.getRandom(context, userid, flag, tag);
                        genKeyParams.setClientSecret(StringUtils.base64Encode(SEMSM2Util
                                .generateSM2PublicKeyPoint(StringUtils.base64Decode(randt))));
                    }

                    paramsList.add(genKeyParams);
                }
            }

            // 准备base64data业务参数
            req.setData(JsonUtil.toJson(paramsList));
            // 准备accesstoken
            req.setAccessToken(CertStore.getInstance(context).getValue(userid, "_TOKEN"));

            CossResponseBase respbean = HttpClientUtil.post(context, "/mobile/v1/genkey", JsonUtil.toJson(req),
                    CossResponseBase.class);

            // The data map is taken before the status is checked, and it is used only after a 200
            // status.
            StringMap impllist = respbean.getData();

            // 根据返回码决定是否继续协商流程
            if (respbean.getStatus() != 200) {

                // Any non-200 reply marks the update as "UPDATING_FAILED", even when no update is
                // running, and stops with the server's message.
                CertStatusUtils.putString(context, "CERT_UPDATE_STATUS", "UPDATING_FAILED");

                throw new CertStoreException(respbean.getMessage());
            }

            // 将秘钥协商id存入store

            if (CertStatusUtils.isCertUpdating(context)) {
                // During an update the new key id is only staged in CertStatusUtils. It reaches
                // CertStore later, when certificates arrive, so a failed update keeps the previous
                // stored id.
                CertStatusUtils.putString(context, "_KEY_ID", String.valueOf(impllist.get("keyId")));
            } else {
                CertStore.getInstance(context).setValue(userid, "_KEY_ID", String.valueOf(impllist.get("keyId")));
            }

            // 将数据转为list 包含指令P10和签名验签使用的hash表明
            List<StringMap> list1 = JsonUtil.fromJson((String) impllist.get("data"), List.class);

            // A missing cert becomes the text "null" through String.valueOf, so both checks are
            // needed. A present cert on the first item is stored as the SM2 sign cert, privacy
            // status becomes ACCEPTED, 2116 is sent and the reqcert round is skipped.
            if (!StringUtils.isEmpty(String.valueOf(list1.get(0).get("cert"))) && !String.valueOf(list1.get(0).get("cert")).equalsIgnoreCase("null")) {


                CertStore.getInstance(context).setValue(userid, "_PRIVACY_READ_STATUS", "ACCEPTED");
                CertStore.getInstance(context).setValue(userid, "_SM2_SIGN_CERT", String.valueOf(list1.get(0).get("cert")));
                MessageDispatcher.sendMessage(2116, null, handler);
                return;
            } else if (!StringUtils.isEmpty(String.valueOf(list1.get(0).get("cert"))) && !String.valueOf(list1.get(0).get("cert")).equalsIgnoreCase("null")) {
                CertStore.getInstance(context).setValue(userid, "_SM2_SIGN_CERT", String.valueOf(list1.get(0).get("cert")));
                if (PinErrorCodes.pinRequestCodes.contains(reqCode)) {
                    CertStore.getInstance(context).setValue(userid, "_REQ_CERT_TYPE", "ReqCertWithPin");
                    MessageDispatcher.sendMessage(2116, null, handler);
                } else {
                    CertStore.getInstance(context).setValue(userid, "_REQ_CERT_TYPE", "ReqCertWithoutPin");
                    MessageDispatcher.sendMessage(2116, null, handler);

                }
            } else {


                // 准备base64data业务参数
                List<GenKeyParams> paramList = new ArrayList<GenKeyParams>();
                // Every policy is paired with every returned item. randomKey is filled only when
                // the policy id matches the item id, and only such pairs are sent.
                for (CertPolicy policy : list) {

                    // Each pair starts a new params object with the item's id, p10 and hash copied
                    // as strings.
                    for (int i = 0; i < list1.size(); i++) {
                        GenKeyParams params = new GenKeyParams();
                        params.setId(String.valueOf(list1.get(i).get("id")));
                        params.setP10(String.valueOf(list1.get(i).get("p10")));
                        params.setHash(String.valueOf(list1.get(i).get("hash")));

                        // 获取对应的随机数秘钥因子
                        String randomKey = "";
                        if (policy.getId().equalsIgnoreCase(
                                String.valueOf(list1.get(i).get("id")))) {
                            // 算法类型
                            if (policy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
                                randomKey = policy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_RANDOM"
                                        : "_SM2_AUTH_RANDOM";
                            } else if (policy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                                randomKey = policy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_RANDOM"
                                        : "_RSA_AUTH_RANDOM";
                            }

                        }

                        if (StringUtils.isEmpty(randomKey)) {
                            continue;
                        }

                        // 生成随机数
                        byte[] random = SymKeyUtil.GenRandomKey(32);
                        SEMSM2Util.calckG(random);

                        byte[] signdata;
                        // The local signing share is looked up with the same random key name, from
                        // the update source or the normal source to match how the client secret
                        // was built.
                        if (CertStatusUtils.isCertUpdating(context)) {
                            signdata = SignParamUtil.getUpdateSignData(context, userid, tag, randomKey);
                        } else {
                            signdata = SignParamUtil.getSignData(context, userid, tag, randomKey);
                        }

                        // semsign2 receives the decoded server signParam, the local share and the
                        // decoded hash. Its three outputs are Base64-encoded and joined with ";"
                        // to form clientSign, such as "a;b;c".
                        byte[][] signresults = SEMSM2Util.semsign2(EncodeUtil
                                        .base64Decode(String.valueOf(list1.get(i).get("signParam"))), signdata,
                                StringUtils.base64Decode(String.valueOf(list1.get(i).get("hash"))));
                        EncodeUtil.base64Encode(signdata);
                        params.setClientSign(EncodeUtil.base64Encode(signresults[0]) + ";"
                                + EncodeUtil.base64Encode(signresults[1]) + ";"
                                + EncodeUtil.base64Encode(signresults[2]));
                        // 准备base64data业务参数
                        paramList.add(params);
                    }
                }
                // 整理参数发送到mssp
                CossGenKeyRequest reqcert = new CossGenKeyRequest();
                reqcert.setData(JsonUtil.toJson(paramList));
                // The token is read again from CertStore for the second request.
                reqcert.setAccessToken(CertStore.getInstance(context).getValue(userid, "_TOKEN"));

                CossResponseBase resp = HttpClientUtil.post(context, "/mobile/v1/reqcert", JsonUtil.toJson(reqcert),
                        CossResponseBase.class);


                // 根据返回码决定是否继续后面的流程
                if (resp.getStatus() != 200) {

                    // A reqcert failure gets the same treatment as a genkey failure: the update is
                    // marked failed and the server message is thrown.
                    CertStatusUtils.putString(context, "CERT_UPDATE_STATUS", "UPDATING_FAILED");

                    throw new CertStoreException(resp.getMessage());
                }

                // The certificate request type is recorded from whether reqCode is in
                // pinRequestCodes, before the returned certificates are examined.
                if (PinErrorCodes.pinRequestCodes.contains(reqCode)) {
                    CertStore.getInstance(context).setValue(userid, "_REQ_CERT_TYPE", "ReqCertWithPin");
                } else {
                    CertStore.getInstance(context).setValue(userid, "_REQ_CERT_TYPE", "ReqCertWithoutPin");
                }

                // Only the first item's cert, cast to String, decides among the stored-cert,
                // waiting and failure branches.
                List<StringMap> list2 = JsonUtil.fromJson((String) resp.getData().get("data"), List.class);
                if (!StringUtils.isEmpty((String) list2.get(0).get("cert"))) {

                    // Several policies can match during an update, so this flag makes sure
                    // clearRandomKeys runs only once per successful response.
                    boolean randomKeysMoved = false;
                    for (CertPolicy policy : list) {
                        GenKeyParams certParams = new GenKeyParams();
                        for (int i = 0; i < list2.size(); i++) {
                            certParams.setId(String.valueOf(list2.get(i).get("id")));
                            certParams.setCert(String.valueOf(list2.get(i).get("cert")));

                            String certkey = "";
                            // A certificate is stored only under the key built from the policy
                            // whose id matches the returned item's id.
                            if (policy.getId().equalsIgnoreCase(certParams.getId())) {
                                if (policy.getAlgoPolicy().equalsIgnoreCase("SM2")) {
                                    certkey = policy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_CERT"
                                            : "_SM2_AUTH_CERT";

                                } else if (policy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                                    certkey = policy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_CERT"
                                            : "_RSA_AUTH_CERT";

                                }

                                // 如果获取补偿秘钥流程成功后再重新更新证书

                                if (CertStatusUtils.isCertUpdating(context)) {

                                    // On update, the key id staged after genkey is committed to
                                    // CertStore along with the new certificate, and the status
                                    // becomes "UPDATED".
                                    CertStore.getInstance(context).setValue(userid, "_KEY_ID", CertStatusUtils.getString(context, "_KEY_ID"));
                                    if (!randomKeysMoved) {
                                        clearRandomKeys();
                                        randomKeysMoved = true;
                                    }
                                    CertStatusUtils.putString(context, "CERT_UPDATE_STATUS", "UPDATED");
                                }
                                // 写证书
                                CertStore.getInstance(context).setValue(userid, certkey, certParams.getCert());
                            }
                        }
                    }
                    // Privacy status is set to ACCEPTED only after the returned certificates have
                    // been written.
                    CertStore.getInstance(context).setValue(userid, "_PRIVACY_READ_STATUS", "ACCEPTED");
                    // 证书成功，发送成功码
                    MessageDispatcher.sendMessage(2116, null, handler);
                } else if (StringUtils.isEmpty((String) list2.get(0).get("cert"))
                        && ((String) list2.get(0).get("certStatus")).equals("WAITING")) {
                    // An empty cert with certStatus "WAITING" means issuance is pending, and 2027
                    // is sent instead of an error.
                    MessageDispatcher.sendMessage(2027, null, handler);
                } else {
                    throw new CertStoreException(resp.getMessage());
                }

            }

        } catch (Exception e) {
            // Every exception, including parse and cast failures, is rewrapped using only its
            // message before it reaches the handler.
            MessageDispatcher.sendError(new CertStoreException(e.getMessage()), handler);
        }finally {
            DialogUtils.dismissLoading();
        }
    }

}
