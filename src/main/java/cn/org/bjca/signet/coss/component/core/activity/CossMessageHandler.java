/*
 * Turns each message code into one step of SignetCossApiActivity on the thread whose Looper the
 * handler was created with: init, privacy check, page loads, worker threads, certificate checks
 * and PIN submission. Steps chain by sending further codes to activity.handler, as 2029 does with
 * 2110 or 2020 with 2031. The cases share state kept on the activity: reqCode set by 4001 is read
 * by 2119, updateStatus set by the certificate dialog listeners is read by 2020, and
 * certStatusShown decides one branch of 2028.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.org.bjca.signet.coss.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Dispatches message codes from worker threads and the JS bridge to SignetCossApiActivity steps.
 * Terminal cases write ERR_CODE/ERR_MSG into CommonParams.resultParams, report through the static
 * callBack, and usually finish the activity.
 */
class CossMessageHandler extends Handler {
    final SignetCossApiActivity activity;

    CossMessageHandler(SignetCossApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {

            case 2021:
                activity.startInitThread();
                break;
            // Codes 2023 and 2114 lead to the same step, so either one starts the privacy check.
            case 2023:
                activity.checkPrivacyAndStart();
                break;
            case 2114:
                activity.checkPrivacyAndStart();
                break;
            case 2025:
                // Posting to the WebView makes loadUrl run on the view's thread; the runnable
                // reaches the activity through this handler's activity field.
                activity.webView.post(new PhoneNumPageRunnable(this));
                break;

            case 2116:
                activity.startFingerprintThread();
                break;
            case 2024:
                activity.showIdentityPage();
                break;
            // 2111 writes no result itself, so the callback sees whatever ERR_CODE and ERR_MSG
            // resultParams already holds.
            case 2111:
                SignetBaseCallBack signetBaseCallBack = SignetCossApiActivity.callBack;
                if (signetBaseCallBack != null) {
                    signetBaseCallBack.onSignetResult();
                } else {
                    Log.e("signet","MSG_THREAD_REQ_FAIL---baseCallBack is null");
                }
                activity.finish();
                break;
            case 2115:
                CommonParams.resultParams.put("ERR_CODE","0x11000001");
                CommonParams.resultParams.put("ERR_MSG", "用户取消操作");
                
                // With a local certificate present, the cancel also marks CERT_UPDATE_STATUS as
                // UPDATING_FAILED before the caller is told.
                if(CertStatusUtils.hasLocalCert(activity)){
                	CertStatusUtils.putValue(activity, "CERT_UPDATE_STATUS", "UPDATING_FAILED");
                }
                
                signetBaseCallBack=SignetCossApiActivity.callBack;
                if(signetBaseCallBack!=null){
                    signetBaseCallBack.onSignetResult();
                }else{
                    Log.e("signet","MSG_USER_CANCEL---baseCallBack is null");
                }
                activity.finish();
                break;
            // 2026 reports the same cancel code as 2115, but it neither finishes the activity nor
            // touches CERT_UPDATE_STATUS.
            case 2026:
                CommonParams.resultParams.put("ERR_CODE","0x11000001");
                CommonParams.resultParams.put("ERR_MSG", "用户取消操作");
                signetBaseCallBack=SignetCossApiActivity.callBack;
                if(signetBaseCallBack!=null){
                    signetBaseCallBack.onSignetResult();
                }else{
                    Log.e("signet","MSG_PERMISSION_DENIED---baseCallBack is null");
                }
                break;
            // Both codes resume with postPageLoad; CertUpdateClickListener sends 2031 and case
            // 2020 resends it.
            case 2031:
            case 2036:
                activity.postPageLoad();
                break;
            case 2033:
                activity.continueOperation();
                break;
            case 2027:
                activity.startWaitingCheck();
                break;
            // The stored OLD_CERT_STATUS of a local certificate picks the branch. TEMPORARY
            // finishes if the status was already shown and otherwise starts the certificate check.
            // EXPERIED_LESS_THAN_ONE_MONTH writes an error code yet still calls finishWithSuccess.
            // Any other status, or no local certificate, calls finishCertNotGenerated.
            case 2028:
                // 显示第二次使用临时证书提示
                if (CertStatusUtils.hasLocalCert(activity)
                        && "TEMPORARY".equals(CertStatusUtils.getValue(activity, "OLD_CERT_STATUS"))) {
                    if(activity.certStatusShown){
                        activity.finishWithSuccess();
                    }else
                        activity.startCertCheck();

                } else if (CertStatusUtils.hasLocalCert(activity)
                        && "EXPERIED_LESS_THAN_ONE_MONTH".equals(CertStatusUtils.getValue(activity, "OLD_CERT_STATUS"))) {

                    CommonParams.resultParams.put("ERR_CODE", "0x81400007");
                    CommonParams.resultParams.put("ERR_MSG", "操作失败，证书未导入，请等待证书导入");
                    activity.finishWithSuccess();
                } else {
                    activity.finishCertNotGenerated();
                }
                break;
            case 2029:
                // For original request codes 1010 and 1013, 2029 fails at once with the expired
                // code and 2030 continues with executeRequest; no dialog is shown for either.
                if(activity.originalReqCode==1010||activity.originalReqCode==1013){
                    CommonParams.resultParams.put("ERR_CODE", "0x81400006");
                    CommonParams.resultParams.put("ERR_MSG", "证书已过期，请更新证书");
                    MessageDispatcher.sendMessage(2110,
                            null, activity.handler);
                }else{
                    // For other request codes, a local certificate sends the flow to
                    // startWaitingCheck. Without one, showCertExpiryPrompt gets 2029, the same
                    // code the two certificate dialog listeners branch on.
                    if(CertStatusUtils.hasLocalCert(activity)){
                        activity.startWaitingCheck();
                    }else{
                        activity.showCertExpiryPrompt(2029);
                    }
                }
                break;
            case 2030:
                if(activity.originalReqCode==1010||activity.originalReqCode==1013){
                    activity.executeRequest();
                }else{
                    // As in 2029, a local certificate skips the prompt; otherwise the prompt is
                    // opened with 2030.
                    if(CertStatusUtils.hasLocalCert(activity)){
                        activity.startWaitingCheck();
                    }else{
                        activity.showCertExpiryPrompt(2030);
                    }
                }
                break;
            // 2110 is the generic close and reports whatever resultParams holds, so senders such
            // as FaceResultHandler and CertNotUpdateClickListener write ERR_CODE and ERR_MSG
            // before sending it.
            case 2110:
                signetBaseCallBack=SignetCossApiActivity.callBack;
                if(signetBaseCallBack!=null){
                    signetBaseCallBack.onSignetResult();
                }else{
                    Log.e("signet","MSG_ACTIVITY_FINISH---baseCallBack is null");

                }
                activity.finish();
                break;

            case 2112:
				activity.startRenewThread();
                break;
            // 2117 is what both certificate dialog listeners send for 2030 after setting
            // updateStatus.
            case 2117:
                activity.executeRequest();
                break;
            case 2118:
				activity.prepareSignVerify();
                break;
            // The overwritten reqCode stays 4001 for the rest of the activity's life, because no
            // case here resets it.
            case 4001:
            	activity.reqCode=4001;
            	activity.prepareSignVerify();
                break;
            case 2020:
                CommonParams.resultParams.put("ERR_CODE","0x00000000");
                CommonParams.resultParams.put("ERR_MSG", "成功");
                // A success is held back when updateStatus is CERT_UPDATE and no local certificate
                // exists yet. In that case 2031 resumes with postPageLoad, and the return skips
                // both the callback and finish.
                if(activity.updateStatus.equals("CERT_UPDATE")){
                    if(!CertStatusUtils.hasLocalCert(activity)){
                        MessageDispatcher.sendMessage(2031,null,activity.handler);
                        return;
                    }
                }
                signetBaseCallBack=SignetCossApiActivity.callBack;
                if(signetBaseCallBack!=null){
                    signetBaseCallBack.onSignetResult();
                }else{
                    Log.e("signet","MSG_SIGNDATA_FINISH_SUCCESS---baseCallBack is null");
                }
                activity.finish();
                break;
            // 2022 reports success and finishes like 2020, but without the CERT_UPDATE check.
            case 2022:
                CommonParams.resultParams.put("ERR_CODE","0x00000000");
                CommonParams.resultParams.put("ERR_MSG", "成功");
                signetBaseCallBack=SignetCossApiActivity.callBack;
                if(signetBaseCallBack!=null){
                    signetBaseCallBack.onSignetResult();
                }else{
                    Log.e("signet","MSG_SET_FINGER_SUCCESS---baseCallBack is null");
                }
                activity.finish();
                break;
            case 2119:
                // msg.obj carries the PIN; a null obj becomes "null". reqCode 4001, set in case
                // 4001, routes the PIN to startCertThread instead of startSubmitThread.
                activity.pin=String.valueOf(msg.obj);
                if(activity.reqCode==4001){
                    activity.startCertThread(String.valueOf(msg.obj));
                }else {
                    activity.startSubmitThread(String.valueOf(msg.obj));
                }
                break;
            // Unknown codes are dropped without any result or finish.
            default:
                break;
        }


    }
}
