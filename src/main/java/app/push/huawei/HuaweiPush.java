/*
 * Thin wrapper over the Huawei HMS agent: init sets the agent up with the application, and connect
 * links it to an activity and then requests a push token, whose result HuaweiTokenCallback only
 * logs. The connect and connection-failure callbacks do nothing.
 */
package app.push.huawei;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiPush implements ConnectHandler, HuaweiApiClient.OnConnectionFailedListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static HuaweiPush instance;

    public static HuaweiPush getInstance(){
        if(instance == null){
            instance = new HuaweiPush();
        }
        return instance;
    }

    private void requestToken() {
        HMSAgent.Push.getToken(new HuaweiTokenCallback(this));
    }

    public void init(Application application) {
        HMSAgent.init(application);
    }

    public void connect(Activity activity){
        // The token request is issued right after connect returns, without waiting for onConnect.
        HMSAgent.connect(activity, this);
        requestToken();
    }

    @Override
    public void onConnect(int rst) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
