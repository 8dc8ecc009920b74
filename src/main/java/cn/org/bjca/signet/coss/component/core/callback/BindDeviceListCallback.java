/*
 * Declares one no-argument method that hands back a BindDeviceListResult to its caller.
 */
package cn.org.bjca.signet.coss.component.core.callback;

import cn.org.bjca.signet.coss.component.core.bean.results.BindDeviceListResult;

public interface BindDeviceListCallback {
    public BindDeviceListResult getResult();
}
