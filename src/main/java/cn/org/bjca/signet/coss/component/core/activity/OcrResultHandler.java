/*
 * Receives an OCR result map, merges all its entries into CommonParams.idInfoParams, then picks
 * one of three outcomes. Request code 1015 reports the map's ERR_CODE and ERR_MSG at once,
 * whatever msg.what is. Otherwise what 1 shows the confirm-ID page, and any other what reports the
 * map's error and finishes.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.bean.params.OcrConfig;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;

import java.util.Map;

class OcrResultHandler extends Handler {
    final SignetCossApiActivity activity;

    OcrResultHandler(SignetCossApiActivity signetcossapiactivity) {
        this.activity = signetcossapiactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Map; its entries go into CommonParams.idInfoParams.
        Map map = (Map) msg.obj;

        CommonParams.idInfoParams.putAll(map);
        if (activity.reqCode == 1015) {
            CommonParams.resultParams.put("ERR_CODE", map.get("ERR_CODE"));
            CommonParams.resultParams.put("ERR_MSG", map.get("ERR_MSG"));
            SignetCossApiActivity.callBack.onSignetResult();
            activity.finish();
        } else if (msg.what == 1){
            // The retry limit comes from the OCR config JSON and the current attempt from a
            // numeric string in tempParams, so both must be set before code 1 arrives.
            OcrConfig ocrconfig = JsonUtil.fromJson(
                    CommonParams.tempParams.get("TEMP_OCR_CONFIG"),
                    OcrConfig.class);
            int i = ocrconfig.getOcrRetryTime();
            int j = Integer.parseInt(CommonParams.tempParams.get("TEMP_OCR_CURRENT_TIME"));

            // The client is installed before the load is posted, so it is already in place when
            // confirmID.html loads.
            activity.webView.setWebViewClient(new ConfirmIdPageClient(this, i, j));
            activity.webView.post(new ConfirmIdPageRunnable(this));
        } else {
            CommonParams.resultParams.put("ERR_CODE", map.get("ERR_CODE"));
            CommonParams.resultParams.put("ERR_MSG", map.get("ERR_MSG"));
            SignetCossApiActivity.callBack.onSignetResult();
            activity.finish();
        }
    }
}
