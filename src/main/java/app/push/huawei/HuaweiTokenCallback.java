/*
 * Token handler for the HMS agent; it only logs the integer result code and never uses the stored
 * helper.
 */
package app.push.huawei;

import android.util.Log;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

class HuaweiTokenCallback implements GetTokenHandler {
    final HuaweiPush helper;

    HuaweiTokenCallback(HuaweiPush helper){
        this.helper = helper;
    }

    @Override
    public void onResult(int rst) {
        Log.e("华为移动服务 TOKEN get token:", "" + rst);
    }

}
