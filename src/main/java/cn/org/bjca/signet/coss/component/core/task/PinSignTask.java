/*
 * Reuses PinSubmitTask's two-party signing with the job kept under TEMP_SIGNDOC_INIT_RESULT,
 * finishing at the document-sign path.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

/**
 * PIN step of a document signature (1042).
 */
public class PinSignTask extends PinSubmitTask {
    public PinSignTask(Context context, String pin, Handler handler) {
        super(context, pin, handler);
    }

    @Override
    String jobKey() {
        return "TEMP_SIGNDOC_INIT_RESULT";
    }

    @Override
    String finishPath() {
        return "m2/signdocufinish";
    }
}
