/*
 * Reads the whole face image file into memory, base64-encodes it and posts it with the user's
 * token. A status other than 200 ends as an error, otherwise 2020 is sent.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads the best face image of the live check (TEMP_BESTFACE_PATH) for the user.
 */
public class FaceUploadRunnable extends CossTask {
    public FaceUploadRunnable(SignetCossApiActivity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    void work() throws CertStoreException, IOException {
        // With no path kept, new File(null) throws a NullPointerException, which run() reports as
        // an error.
        File file = new File(CommonParams.tempResults.get("TEMP_BESTFACE_PATH"));
        // The array is sized by the file length cast to int. readFully fills it exactly or throws
        // EOFException if fewer bytes arrive.
        byte[] image = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(image);
        } finally {
            // Closing in finally releases the stream even when the read fails.
            in.close();
        }
        call("m2/uploadliveimage", body("accessToken", token(), "image", StringUtils.base64Encode(image)));
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
