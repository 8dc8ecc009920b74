package cn.org.bjca.signet.coss.api;

/**
 * State shared by the API and the component: the app id and CA server address given to
 * SignetCossApi, and the busy flag that keeps a second request from starting while one runs.
 */
public class SignetCossApiCore {
    public static boolean apiUsing = false;
    public static String appId = "";
    public static String servUrl = "";
}
