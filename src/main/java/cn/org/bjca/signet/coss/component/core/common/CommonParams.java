package cn.org.bjca.signet.coss.component.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The one request/result store of a running request. The component reads and writes it under
 * several names; each group of names below is the same map.
 */
public class CommonParams {
    /** REQ_CODE, ERR_CODE, ERR_MSG, USER_* and the result fields. */
    public static final Map<String, Object> params = new HashMap<>();
    public static final Map<String, Object> paramMap = params;
    public static final Map<String, Object> resultMap = params;
    public static final Map<String, Object> requestParams = params;
    public static final Map<String, Object> resultParams = params;
    /** Server answers kept between steps (TEMP_*). */
    public static final Map<String, String> tempResults = new HashMap<>();
    public static final Map<String, String> tempParams = tempResults;
    /** The user's identity details (USER_NAME, USER_ID_CARD_NUMBER, USER_ID_CARD_PERIOD). */
    public static final Map<String, String> userInfo = new HashMap<>();
    public static final Map<String, String> idInfoParams = userInfo;
}
