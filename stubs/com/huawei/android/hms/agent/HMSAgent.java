package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import standin.push.PushCloud;

/**
 * Stand-in for Huawei's HMSAgent: connect and token requests answer on the main thread; they fail with
 * NOT_INITIALIZED until init(Application) ran, else the push token is issued by the in-process PushCloud.
 */
public final class HMSAgent {
    public static final int SUCCESS = 0;
    public static final int NOT_INITIALIZED = -1000;
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return app != null;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        final int rst = application == null ? NOT_INITIALIZED : SUCCESS;
        if (handler != null) MAIN.post(() -> handler.onConnect(rst));
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            final Application app = application;
            if (app != null) PushCloud.issueToken(app, PushCloud.HUAWEI);
            if (handler != null) MAIN.post(() -> handler.onResult(app == null ? NOT_INITIALIZED : SUCCESS));
        }
    }
}
