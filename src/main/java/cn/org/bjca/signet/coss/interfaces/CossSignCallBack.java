/*
 * One-method callback that receives the CossSignResult of a signing request.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossSignResult;

public interface CossSignCallBack {
    void onCossSign(CossSignResult result);
}
