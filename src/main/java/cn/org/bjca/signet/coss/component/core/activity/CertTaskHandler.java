/*
 * Main-thread Handler that acts on the outcome of an input step. Message what 1 starts a SignTask
 * on a new worker thread, using msg.obj as the session key. Message -2 and every other code write
 * an ERR_CODE/ERR_MSG pair into the shared CommonParams.resultMap and then post 2110 to the
 * activity's handler.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.task.SignTask;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

class CertTaskHandler extends Handler {
    final SignetCossApiActivity activity;

    CertTaskHandler(SignetCossApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String sessionKey = String.valueOf(msg.obj);
            SignetCossApiActivity signetCossApiActivity = this.activity;
            // The new thread goes into the activity's static workThread, so starting a task
            // replaces whatever reference that field held.
            SignetCossApiActivity.workThread = new Thread(new SignTask(signetCossApiActivity, signetCossApiActivity.handler, sessionKey));
            SignetCossApiActivity.workThread.start();
        } else if (msg.what == -2) {
            CommonParams.resultMap.put("ERR_CODE", "0x11000001");
            CommonParams.resultMap.put("ERR_MSG", String.valueOf(msg.obj));
            MessageDispatcher.sendMessage(2110, null, this.activity.handler);
        } else {
            CommonParams.resultMap.put("ERR_CODE", "0x12200000");
            CommonParams.resultMap.put("ERR_MSG", String.valueOf(msg.obj));
            MessageDispatcher.sendMessage(2110, null, this.activity.handler);
        }
    }
}
