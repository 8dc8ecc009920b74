/*
 * Starts a document signature on the server with the user's token and the document id from the
 * arguments, keeps the reply as JSON in the shared temp results, then tells the handler to go on.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Opens a document signature (1042) and keeps it (TEMP_SIGNDOC_INIT_RESULT) for the PIN step (2118).
 */
public class SignDocTask extends CossTask {
    private final Bundle args;

    public SignDocTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        // The result is stored before the message is sent, so the step that handles 2118 can
        // already read it; a missing BUNDLE_KEY_DOCU_ID gives body() a null docuId.
        CommonParams.tempResults.put("TEMP_SIGNDOC_INIT_RESULT", JsonUtil.toJson(call("m2/signdocuinit",
                body("accessToken", token(), "docuId", args.getString("BUNDLE_KEY_DOCU_ID")))));
        MessageDispatcher.sendMessage(2118, null, handler);
    }
}
