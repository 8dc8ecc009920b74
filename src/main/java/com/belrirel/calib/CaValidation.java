/*
 * Wraps one shared SignetCossApi client to query a user's state, download and clear that user's
 * certificates, and sign an identifier for them. Each operation checks the SDK's error code
 * against a fixed success code, ignoring case, and reports through toasts, logs and the small
 * callback interfaces in this package. The asynchronous operations report only through their
 * callback objects, while certificate clearing returns its outcome directly. APP_ID and SERV_URL
 * must be assigned before the first getInstance call, because the client is built from them once,
 * when the singleton is constructed.
 */
package com.belrirel.calib;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.org.bjca.signet.coss.api.SignetCossApi;
import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.bean.CossResultBase;
import cn.org.bjca.signet.coss.bean.CossSignResult;
import cn.org.bjca.signet.coss.component.core.enums.CertType;
import cn.org.bjca.signet.coss.interfaces.CossGetUserStateCallBack;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignCallBack;

import com.google.gson.Gson;

public class CaValidation {
	public static String APP_ID = "";
	public static String SERV_URL = "";
	private String TAG = "CaValidation";
	private SignetCossApi signetCossApi;
	/**
	 * Volatile so that the unlocked read in getInstance, on any thread, sees a fully constructed
	 * instance.
	 */
	private static volatile CaValidation instance = null;
	/**
	 * Compared with equalsIgnoreCase, so "0X00000000" also counts as success.
	 */
	private final String SUCCESS_CODE = "0x00000000";

	private CaValidation() {
		if (signetCossApi == null) {
			signetCossApi = SignetCossApi.getCossApiInstance(APP_ID, SERV_URL);
		}

	}

	public static CaValidation getInstance() {
		if (instance == null) {
			synchronized (CaValidation.class) {
				// Checked again under the lock so that two threads racing past the first check
				// still create only one instance.
				if (instance == null) {
					instance = new CaValidation();
				}
			}
		}
		return instance;
	}

	private void showToast(Context context, String msg) {
		Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
	}

	// 获取用户状态
	public void cossGetUserState(final Context context, String app_user_id,
			final CossGetUserCall cossGetUserCall) {
		signetCossApi.cossGetUserState(context, app_user_id,
				new CossGetUserStateCallBack() {
					@Override
					public void onGetUserState(CossGetUserStateResult Result) {
						// 获取用户状态返回结果
						String userStateCode = Result.getUserStateCode();
						// A result whose error code is not the success code is dropped here, with
						// no toast and neither callback.
						if (SUCCESS_CODE.equalsIgnoreCase(Result.getErrCode())) {
							switch (userStateCode) {
							case "200":
								if (cossGetUserCall != null)
									cossGetUserCall.cossGetSuccess(userStateCode);
								break;
							// These three state codes end with a toast of a message chosen per
							// code and written back into the result, and the caller gets no
							// callback.
							case "89005003":
							case "89005004":
							case "89005005":
								String showMgs = userStateCode.equals("89005003") ? "您的信息不存在，请联系信息科管理员添加"
										: (userStateCode.equals("89005004") ? "您的账号已注销，请联系信息科管理员添加" : "您的账号已冻结，请联系信息科管理员");
								Result.setErrMsg(showMgs);
								showToast(context,Result.getErrMsg());
								break;

							// Any other state code, for example a code outside 200 and 89005003 to
							// 89005005, goes to cossGetError with the SDK's code and message.
							default:
								if (cossGetUserCall != null)
									cossGetUserCall.cossGetError(Result.getErrCode(), Result.getErrMsg());
								break;
							}
						}
					}
				});
	}

	// 删除证书
	public boolean deleteCa(Context context, String app_user_id) {
		// Synchronous call that clears every certificate type for the user.
		CossResultBase cossResultBase = signetCossApi.cossClearCert(context,app_user_id, CertType.ALL_CERT);
		Log.e(TAG, "删除证书  code：" + cossResultBase.getErrCode() + "，errmsg： " + cossResultBase.getErrMsg());
		// The SDK's message is shown whether or not clearing succeeded.
		showToast(context,cossResultBase.getErrMsg());
		if (cossResultBase.getErrCode().equalsIgnoreCase(SUCCESS_CODE)) {
			return true;
		}else{
			return false;
		}
	}

	// ca证书下载
	public void downloadCertificate(final Context context, String app_user_id,
			final CossReqCertCall cossReqCertCall) {
		signetCossApi.cossReqCert(context, app_user_id, new CossReqCertCallBack() {
			@Override
			public void onCossReqCert(CossReqCertResult Result) {
				Log.e(TAG, "下载证书  code：" + Result.getErrCode() + "，errmsg： " + Result.getErrMsg());
				if (SUCCESS_CODE.equalsIgnoreCase(Result.getErrCode())) {
					// The success toast and callback both depend on a callback being supplied.
					if (cossReqCertCall != null) {
						showToast(context, "证书下载成功");
						cossReqCertCall.cossReqSuccess();
					}
				}else {
					Log.e(TAG, "证书下载失败");
					showToast(context,Result.getErrMsg());
				}
			}
		});
	}

	/**
	 * 对mss_id等进行签名
	 */
	public void idSignature(final Context context, String app_user_id, String mss_id,
			final CossSignCall cossSignCall) {
		Log.e(TAG, "mss_id === " + app_user_id);
		Log.e(TAG, "signId === " + mss_id);
		signetCossApi.cossSign(context, app_user_id, mss_id, new CossSignCallBack() {
			@Override
			public void onCossSign(CossSignResult Result) {
				if (Result.getErrCode().equalsIgnoreCase(SUCCESS_CODE)) {
					if (cossSignCall != null) {
						// Hands over the whole result serialized by Gson as JSON, and a failed
						// signing invokes nothing.
						cossSignCall.cossSign(new Gson().toJson(Result));
					}
				}
			}
		});
	}

}
