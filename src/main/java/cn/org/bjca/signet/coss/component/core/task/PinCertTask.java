package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

/**
 * PIN step of an authentication (4001): signs the authentication challenge like PinSubmitTask.
 */
public class PinCertTask extends PinSubmitTask {
    public PinCertTask(Context context, String pin, Handler handler) {
        super(context, pin, handler);
    }

    @Override
    String jobKey() {
        return "TEMP_AUTHENTICATION_RESULT";
    }

    @Override
    String finishPath() {
        return "/mobile/v1/authentication";
    }
}
