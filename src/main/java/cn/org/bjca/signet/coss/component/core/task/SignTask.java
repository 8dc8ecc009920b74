/*
 * Sends the handwritten seal image to the server with the user's token, then saves it in CertStore
 * under the current user and signals 2020.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Registers the handwritten seal image from the seal plugin with the CA server and keeps it
 * (_HANDWRITE_IMG).
 */
public class SignTask extends CossTask {
    private final String image;

    public SignTask(SignetCossApiActivity activity, Handler handler, String image) {
        super(activity, handler);
        this.image = image;
    }

    @Override
    void work() throws CertStoreException {
        // If this call throws, the image is not stored locally and 2020 is not sent, so local
        // state only holds an image the server accepted.
        call("/mobile/v1/collectSignImage", body("accessToken", token(), "signImage", image));
        CertStore.getInstance(context).setValue(user(), "_HANDWRITE_IMG", image);
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
