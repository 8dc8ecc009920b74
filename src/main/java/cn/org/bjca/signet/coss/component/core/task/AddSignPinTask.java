package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * PIN step of a sign-data job (1051): signs the job kept by AddSignDataTask.
 */
public class AddSignPinTask extends PinSubmitTask {
    public AddSignPinTask(Context context, Handler handler, Bundle args, String pin) {
        super(context, pin, handler);
    }

    @Override
    String jobKey() {
        return "TEMP_ADD_SIGN_RESULT";
    }

    @Override
    String finishPath() {
        return "m2/signdatafinish";
    }
}
