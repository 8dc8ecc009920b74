/*
 * Main-thread Handler that turns the value the user entered (msg.obj on what 1) into the next
 * background task, chosen by the activity's reqCode and updateStatus. Codes 1003/1004 store the
 * value as the active code and start ActiveCodeTask. Codes 1008/1009/3002 rewrite reqCode, store
 * the value as the sign id and start NoUpdateSignTask or UpdateSignTask. Message -1 writes an
 * error pair, fires the static callback and finishes the activity.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.task.ActiveCodeTask;
import cn.org.bjca.signet.coss.component.core.task.NoUpdateSignTask;
import cn.org.bjca.signet.coss.component.core.task.UpdateSignTask;

class SignFlowHandler extends Handler {
    final SignetCossApiActivity activity;

    SignFlowHandler(SignetCossApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String activePassword = String.valueOf(msg.obj);
            if (this.activity.reqCode == 1003 || this.activity.reqCode == 1004) {
                this.activity.requestBundle.putString("BUNDLE_KEY_ACTIVE_CODE", activePassword);
                SignetCossApiActivity signetCossApiActivity = this.activity;
                // The bundle is passed to ActiveCodeTask after the active code was put into it.
                SignetCossApiActivity.workThread = new Thread(new ActiveCodeTask(signetCossApiActivity, signetCossApiActivity.handler, this.activity.requestBundle));
                SignetCossApiActivity.workThread.start();
            } else if (this.activity.reqCode == 1009 || this.activity.reqCode == 1008 || this.activity.reqCode == 3002) {
                // reqCode is rewritten before a task starts: 1008 and 1009 become 3001, and 3002
                // becomes 3003. Since neither new value is listed above, a second what 1 message
                // afterwards starts nothing.
                if (this.activity.reqCode == 1009 || this.activity.reqCode == 1008) {
                    this.activity.reqCode = 3001;
                }
                if (this.activity.reqCode == 3002) {
                    this.activity.reqCode = 3003;
                }
                // updateStatus must be non-null here. Only the exact "NO_UPDATE_STATUS" selects
                // NoUpdateSignTask, and any other value falls through to UpdateSignTask.
                if (this.activity.updateStatus.equals("NO_UPDATE_STATUS")) {
                    this.activity.requestBundle.putString("BUNDLE_KEY_SIGN_ID", activePassword);
                    SignetCossApiActivity signetCossApiActivity2 = this.activity;
                    SignetCossApiActivity.workThread = new Thread(new NoUpdateSignTask(signetCossApiActivity2, signetCossApiActivity2.handler));
                    SignetCossApiActivity.workThread.start();
                    return;
                }
                this.activity.requestBundle.putString("BUNDLE_KEY_SIGN_ID", activePassword);
                SignetCossApiActivity signetCossApiActivity3 = this.activity;
                SignetCossApiActivity.workThread = new Thread(new UpdateSignTask(signetCossApiActivity3, signetCossApiActivity3.handler));
                SignetCossApiActivity.workThread.start();
            }
        } else if (msg.what == -1) {
            // ERR_CODE gets msg.obj itself, not its string form. "0x11000001" in any letter case
            // maps to the cancel text, and every other code maps to the camera-permission text.
            CommonParams.resultMap.put("ERR_CODE", msg.obj);
            CommonParams.resultMap.put("ERR_MSG", String.valueOf(msg.obj).equalsIgnoreCase("0x11000001") ? "用户取消操作" : "请保证相机功能正常且权限开启");
            SignetCossApiActivity.callBack.onSignetResult();
            this.activity.finish();
        }
    }
}
