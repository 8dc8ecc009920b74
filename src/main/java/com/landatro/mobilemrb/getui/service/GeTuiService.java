package com.landatro.mobilemrb.getui.service;

import com.igexin.sdk.PushService;

/**
 * The app's GeTui push service, started by GeTuiPush.initPush.
 */
public class GeTuiService extends PushService {
}
