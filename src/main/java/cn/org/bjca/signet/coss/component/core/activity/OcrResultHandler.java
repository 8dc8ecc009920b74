package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.bean.params.OcrConfig;
import cn.org.bjca.signet.coss.component.core.data.CossParams;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;

import java.util.Map;

class OcrResultHandler extends Handler {
    final SignetCossApiActivity activity;

    OcrResultHandler(SignetCossApiActivity signetcossapiactivity) {
        this.activity = signetcossapiactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Map; it replaces CossParams.idInfoParams entirely.
        Map map = (Map) msg.obj;

        CossParams.idInfoParams = map;
        // For 1015 the result is reported whatever msg.what is. callBack must already be set,
        // because it is not null-checked.
        if (activity.reqCode == 1015) {
            CossParams.resultParams.put("ERR_CODE", map.get("ERR_CODE"));
            CossParams.resultParams.put("ERR_MSG", map.get("ERR_MSG"));
            SignetCossApiActivity.callBack.onSignetResult();
            activity.finish();
        } else if (msg.what == 1){
            OcrConfig ocrconfig = JsonUtil.fromJson(
                    CossParams.tempParams.get("TEMP_OCR_CONFIG"),
                    OcrConfig.class);
            int i = ocrconfig.getOcrRetryTime();
            // TEMP_OCR_CURRENT_TIME must hold a numeric string.
            int j = Integer.parseInt(CossParams.tempParams.get("TEMP_OCR_CURRENT_TIME"));

            // The retry client is installed before confirmID.html loads, so it applies to that
            // page.
            activity.webView.setWebViewClient(new OcrRetryWebViewClient(this, i, j));
            activity.webView.post(new ConfirmIdPageRunnable(this));
        } else {
            CossParams.resultParams.put("ERR_CODE", map.get("ERR_CODE"));
            CossParams.resultParams.put("ERR_MSG", map.get("ERR_MSG"));
            SignetCossApiActivity.callBack.onSignetResult();
            activity.finish();
        }
    }
}
