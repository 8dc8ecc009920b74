/*
 * Either passes straight on to key generation or signs the job that an earlier step kept in
 * CommonParams.tempResults. The signing reads the job, derives the client data from the user, PIN
 * and a random-number flag, makes three signature parts with the server's sign parameter and hash,
 * and sends them to finishPath. The returned sign id, signature and certificate go into
 * CommonParams.params.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.mssp.clientalg.util.EncodeUtil;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.config.RequestConfig;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.SignParamUtil;
import cn.org.bjca.signet.coss.protocol.CossChallengePinResponse;

import com.google.gson.internal.StringMap;

/**
 * The entered PIN. For an activation or update it goes on to key generation (2021). Otherwise it
 * signs the pending job: the client share derived from the PIN makes its half of the two-party
 * signature and the CA server finishes it (a wrong PIN does not verify there). Success is 2020.
 */
public class PinSubmitTask extends CossTask {
    final String pin;

    public PinSubmitTask(Context context, String pin, Handler handler) {
        super(context, handler);
        this.pin = pin;
    }

    /**
     * Subclasses override this and finishPath to choose which kept job is signed and where it is
     * finished.
     */
    String jobKey() {
        return "TEMP_SIGNINIT_RESULT";
    }

    String finishPath() {
        return "/mobile/v1/signfinish";
    }

    @Override
    void work() throws CertStoreException {
        // For web-page request codes or during a certificate update, the PIN is not used here at
        // all.
        if (RequestConfig.webPageCodes.contains(reqCode()) || CertStatusUtils.isCertUpdating(context)) {
            MessageDispatcher.sendMessage(2021, null, handler);
            return;
        }
        // If the key is missing or the JSON has no hash, the job is refused before any signing.
        CossChallengePinResponse job = JsonUtil.fromJson(CommonParams.tempResults.get(jobKey()), CossChallengePinResponse.class);
        if (job == null || job.getHash() == null) {
            throw new CertStoreException("0x12200000", "签名任务不存在");
        }
        // algoPolicy "SM2" with signType "SIGN" gives "_SM2_SIGN_RANDOM", and "RSA" with "AUTH"
        // gives "_RSA_AUTH_RANDOM". The algorithm test is case-sensitive, while the type test
        // ignores case.
        String flag = (job.getAlgoPolicy().contains("RSA") ? "_RSA" : "_SM2")
                + ("SIGN".equalsIgnoreCase(job.getSignType()) ? "_SIGN_RANDOM" : "_AUTH_RANDOM");
        // The server's sign parameter and hash arrive base64 and are decoded here. The result
        // holds three byte arrays, all of which are used below.
        byte[][] parts = SEMSM2Util.semsign2(EncodeUtil.base64Decode(job.getSignParam()),
                SignParamUtil.getSignData(context, user(), pin, flag), EncodeUtil.base64Decode(job.getHash()));
        // The three parts are sent base64-encoded and joined with ";" in the order returned.
        StringMap<Object> signed = call(finishPath(), body("accessToken", token(), "signId", job.getSignId(),
                "clientSign", EncodeUtil.base64Encode(parts[0]) + ";" + EncodeUtil.base64Encode(parts[1]) + ";"
                        + EncodeUtil.base64Encode(parts[2])));
        // These results come from the finish call's data, which is empty rather than null when the
        // server sends none.
        CommonParams.params.put("SIGN_ID", signed.get("signId"));
        CommonParams.params.put("SIGN_RESULT", signed.get("signature"));
        CommonParams.params.put("SIGN_CERT", signed.get("cert"));
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
