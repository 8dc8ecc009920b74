/*
 * Creates a server-side signing job for data the caller has already placed in shared parameters.
 * It runs as a Runnable. The constructor shows a loading dialog. run() asks the server for the key
 * state, stops if the PIN is locked, checks that clear data is Base64, and checks that a local
 * certificate matches the requested algorithm and sign type. It then posts the job, saves the JSON
 * response in CommonParams.tempResults and sends message 2118 to the handler. Any
 * CertStoreException is sent to the handler as an error, and the dialog is dismissed in every
 * case.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.coss.component.core.bean.protocols.AddSignDataJobRequest;
import cn.org.bjca.signet.coss.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.coss.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.coss.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.ApiPaths;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.BundleKeys;
import cn.org.bjca.signet.coss.component.core.enums.DataType;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.util.List;

public class AddSignDataTask implements BundleKeys, ApiPaths, Runnable {

    private Context context;
    private Handler handler;
    /**
     * Read once in the constructor from the "CURRENT_MSSP_ID" entry, so the task keeps acting for
     * that user even if the current id changes before run() executes.
     */
    private String userMsspId;
    private Bundle args;
    private final String pinLockedState = "PIN_LOCKED";

    /**
     * Private so the task can only be built with a context, handler and argument bundle.
     */
    private AddSignDataTask() {

    }

    /**
     * The loading dialog is shown here but dismissed only in run()'s finally block, so a task that
     * is built must also be run.
     */
    public AddSignDataTask(Context context, Handler handler, Bundle args) {
        this.context = context;
        this.handler = handler;
        this.args = args;
        userMsspId = CertStatusUtils.getString(context, "CURRENT_MSSP_ID");
        DialogUtils.showLoading(context);
    }

    @Override
    public void run() {
        try {
            // The same per-user token authenticates both the key-state query and the job request
            // below.
            String token = CertStore.getInstance(context).getValue(userMsspId, "_TOKEN");

            GetKeyStateRequest getKeyStateRequest = new GetKeyStateRequest();
            getKeyStateRequest.setAccessToken(token);

            GetKeyStateResponse getKeyStateResponse = HttpClientUtil.post(context, "m2/getuserkeystate",
                    getKeyStateRequest, GetKeyStateResponse.class);

            // The lock check comes before any local validation, so a frozen key ends the flow with
            // a message that includes the formatted lock time.
            if (getKeyStateResponse.getState().equalsIgnoreCase(pinLockedState)) {
                throw new CertStoreException("密钥已冻结,请 " + MessageDispatcher.formatLockTime(getKeyStateResponse.getLockTime())
                        + "后重试");
            }



            // clearText base64校验
            if (args.getString("BUNDLE_KEY_ADD_SIGN_DATATYPE").equalsIgnoreCase(DataType.CLEAR_DATA.toString())) {

                // The list is taken from the static CommonParams.paramMap, so the caller must put
                // "SIGN_DATA_LIST" there before run(); the same list is sent in the job request.
                List<SignDataInfos> list = (List<SignDataInfos>) CommonParams.paramMap.get("SIGN_DATA_LIST");

                // Each item is decoded only to test its format and the result is discarded. The
                // first failure stores ERR_CODE and ERR_MSG in paramMap and aborts the task.
                for (SignDataInfos info : list) {
                    try {
                        StringUtils.base64Decode(info.getData());
                    } catch (Exception e) {
                        CommonParams.paramMap.put("ERR_CODE", "0x12100000");

                        CommonParams.paramMap.put("ERR_MSG", "参数异常 :待签数据必须为Base64格式");

                        throw new CertStoreException("0x12100000", "参数异常 :待签数据必须为Base64格式");
                    }
                }
            }

            // The cert key is chosen by substring: an algo containing "RSA" with signType "AUTH"
            // gives "_RSA_AUTH_CERT", and any other signType gives "_RSA_SIGN_CERT". RSA is tested
            // before SM2.
            String algo = args.getString("BUNDLE_KEY_ADD_SIGN_ALGO");
            String signType = args.getString("BUNDLE_KEY_ADD_SIGN_TYPE");
            // 是否存证判断

            String certKey = "";

            if (algo.contains("RSA")) {
                certKey = signType.equalsIgnoreCase("AUTH") ? "_RSA_AUTH_CERT" : "_RSA_SIGN_CERT";
            } else if (algo.contains("SM2")) {

                certKey = signType.equalsIgnoreCase("AUTH") ? "_SM2_AUTH_CERT" : "_SM2_SIGN_CERT";
            }

            // 是否存证判断
            if (StringUtils.isEmpty(CertStore.getInstance(context).getValue(userMsspId, certKey))) {
                // With no stored certificate for the chosen key, the job is never posted and code
                // 0x8000100D reaches the handler.
                throw new CertStoreException("0x8000100D", "本地无证书");

            }

            AddSignDataJobRequest addSignDataJobRequest = new AddSignDataJobRequest();
            addSignDataJobRequest.setAccessToken(token);
            addSignDataJobRequest.setVersion("2.0");
            addSignDataJobRequest.setAlgoPolicy(args.getString("BUNDLE_KEY_ADD_SIGN_ALGO"));
            addSignDataJobRequest.setDataType(args.getString("BUNDLE_KEY_ADD_SIGN_DATATYPE"));
            addSignDataJobRequest.setMemo(args.getString("BUNDLE_KEY_ADD_MEMO"));
            addSignDataJobRequest.setSignDataInfos((List<SignDataInfos>) CommonParams.paramMap.get("SIGN_DATA_LIST"));
            addSignDataJobRequest.setSignType(args.getString("BUNDLE_KEY_ADD_SIGN_TYPE"));

            // The response is serialized to JSON under "TEMP_ADD_SIGN_RESULT", and whoever handles
            // message 2118 reads the result from tempResults.
            AddSignDataJobResponse addSignDataJobResponse = HttpClientUtil.post(context, "m2/addsigndatajob",
                    addSignDataJobRequest, AddSignDataJobResponse.class);

            // 保存结果
            CommonParams.tempResults.put("TEMP_ADD_SIGN_RESULT", JsonUtil.toJson(addSignDataJobResponse));
            MessageDispatcher.sendMessage(2118, null, handler);

        } catch (CertStoreException e) {
            // Only CertStoreException is caught here; any other exception leaves run() after the
            // finally block dismisses the dialog.
            MessageDispatcher.sendError(e, handler);
        } finally {
            DialogUtils.dismissLoading();
        }
    }

}
