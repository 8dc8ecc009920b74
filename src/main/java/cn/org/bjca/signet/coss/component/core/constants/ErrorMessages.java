package cn.org.bjca.signet.coss.component.core.constants;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {
    /** Permission request code -> text shown when it is missing. */
    public static final Map<Integer, String> messages = new HashMap<>();

    static {
        messages.put(16777474, "设备信息权限未开启");
        messages.put(256, "摄像头权限未开启");
        messages.put(16777475, "存储权限未开启");
    }
}
