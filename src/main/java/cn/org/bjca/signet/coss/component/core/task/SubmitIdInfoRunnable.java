package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Activation with the identity confirmed on the ID page (name, card number and period from OCR or
 * the user), then the PIN page (2036).
 */
public class SubmitIdInfoRunnable extends CossTask {
    public SubmitIdInfoRunnable(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        storeUser(call("/mobile/v1/regWithAuthCodeWithIdenVerify", body("authCode", CommonParams.params.get("AUTH_CODE"),
                "name", CommonParams.userInfo.get("USER_NAME"), "idCardNumber", CommonParams.userInfo.get("USER_ID_CARD_NUMBER"),
                "idCardPeriod", CommonParams.userInfo.get("USER_ID_CARD_PERIOD"), "cardType", "SF",
                "deviceInfo", MessageDispatcher.getDeviceInfo(context))));
        MessageDispatcher.sendMessage(2036, null, handler);
    }
}
