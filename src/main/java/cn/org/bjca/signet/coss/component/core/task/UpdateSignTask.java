package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

/**
 * As NoUpdateSignTask, for a certificate due for renewal: after signing in, the renewal runs (2112).
 */
public class UpdateSignTask extends NoUpdateSignTask {
    public UpdateSignTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    int next() {
        return 2112;
    }
}
