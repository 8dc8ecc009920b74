/*
 * One-method callback that receives the CossReqCertResult of a certificate request.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossReqCertResult;

public interface CossReqCertCallBack {
    void onCossReqCert(CossReqCertResult result);
}
