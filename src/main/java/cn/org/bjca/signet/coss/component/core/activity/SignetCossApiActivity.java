/*
 * Runs a single certificate or signing request per launch, selected by the integer request code in
 * the launching intent's extras. onCreate reads the code, PIN and mssp id and secures one
 * permission, then checkFingerprintAndStart either starts a CertCheckTask on a worker thread or
 * handles a few codes in handleRequestCode. Later stages run through package-visible methods such
 * as checkPrivacyAndStart, dispatchOperation, prepareSignVerify and executeRequest, which start
 * tasks on the static workThread or open plugins by reflection, with results coming back to
 * handler objects bound to this activity. Outcomes are written to the static CommonParams.params
 * map, mostly as ERR_CODE and ERR_MSG, before the static callBack is told and the activity
 * finishes; a shown WebView page reaches the activity through cossrequest and a JsBridge.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.org.bjca.signet.coss.api.SignetCossApiCore;
import cn.org.bjca.signet.coss.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.coss.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.coss.component.core.bean.params.IdCardTypeInfo;
import cn.org.bjca.signet.coss.component.core.bean.params.PageIdCardType;
import cn.org.bjca.signet.coss.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.coss.component.core.bean.protocols.AuthenticationResponse;
import cn.org.bjca.signet.coss.component.core.bean.protocols.UserSignDocuInitResponse;
import cn.org.bjca.signet.coss.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.coss.component.core.codes.PinErrorCodes;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.config.RequestConfig;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants;
import cn.org.bjca.signet.coss.component.core.enums.CertType;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.jsbridge.JsBridge;
import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.task.ActiveCodeTask;
import cn.org.bjca.signet.coss.component.core.task.AddSignDataTask;
import cn.org.bjca.signet.coss.component.core.task.AddSignPinTask;
import cn.org.bjca.signet.coss.component.core.task.CertCheckTask;
import cn.org.bjca.signet.coss.component.core.task.CertDownloadTask;
import cn.org.bjca.signet.coss.component.core.task.CertInfoTask;
import cn.org.bjca.signet.coss.component.core.task.CertPinTask;
import cn.org.bjca.signet.coss.component.core.task.CertRequestTask;
import cn.org.bjca.signet.coss.component.core.task.CertSealTask;
import cn.org.bjca.signet.coss.component.core.task.CertStatusTask;
import cn.org.bjca.signet.coss.component.core.task.EnterpriseActiveRunnable;
import cn.org.bjca.signet.coss.component.core.task.FingerprintTask;
import cn.org.bjca.signet.coss.component.core.task.NoUpdateSignTask;
import cn.org.bjca.signet.coss.component.core.task.OfflineCertTask;
import cn.org.bjca.signet.coss.component.core.task.OfflineCheckTask;
import cn.org.bjca.signet.coss.component.core.task.PinCertTask;
import cn.org.bjca.signet.coss.component.core.task.PinSignTask;
import cn.org.bjca.signet.coss.component.core.task.PinSubmitTask;
import cn.org.bjca.signet.coss.component.core.task.RegisterAnonymousUserTask;
import cn.org.bjca.signet.coss.component.core.task.RenewCertTask;
import cn.org.bjca.signet.coss.component.core.task.SignDocTask;
import cn.org.bjca.signet.coss.component.core.task.SignIdTask;
import cn.org.bjca.signet.coss.component.core.task.UpdateSignTask;
import cn.org.bjca.signet.coss.component.core.task.UserInfoTask;
import cn.org.bjca.signet.coss.component.core.task.WaitingCheckTask;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;
import cn.org.bjca.signet.coss.component.core.view.PageLayout;
import cn.org.bjca.signet.coss.protocol.CossChallengePinResponse;
import cn.org.bjca.signet.coss.protocol.CossSignInitResponse;

import java.lang.reflect.Method;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.M)
@SuppressLint("JavascriptInterface")
public final class SignetCossApiActivity extends Activity implements StatusConstants.BundleKeys,
        StatusConstants.CertParams, StatusConstants.PluginClasses, StatusConstants.ResultCodes, StatusConstants.ErrorMessages,
        StatusConstants.ReturnCodes, StatusConstants.PageUrls, StatusConstants.KeyCodes, StatusConstants.DocuPrefixes,
        StatusConstants.ActionCodes, StatusConstants.StatusMessages {

    /**
     * Shared static callback told through onSignetResult whenever a result is ready, the result
     * itself being read from CommonParams.params; it has to be set before this activity starts,
     * because every finishing path calls it without a null check.
     */
    @SuppressLint("StaticFieldLeak")
    public static SignetBaseCallBack callBack;

    private JsBridge jsBridge;
    /**
     * reqCode is the request being handled; originalReqCode keeps the value from the intent so
     * that continueOperation can put it back, when it finds 4001 with status 2029, and restart the
     * flow.
     */
    int reqCode = -1, originalReqCode = -1;
    Bundle requestBundle;
    WebView webView;
    /**
     * Name under which this activity object is exposed to page JavaScript, so pages call
     * coss.cossrequest(...).
     */
    private String jsInterfaceName = "coss";
    /**
     * Filled only for request 1064 from the bundle and passed unchanged to the live-check plugin.
     */
    private int liveActionNumber = 0;
    /**
     * msspId and pin come from the intent extras; pin may be null, and several paths fall back to
     * a PIN prompt or fingerprint check when it is empty.
     */
    String msspId, pin, updateStatus = "NO_UPDATE_STATUS";
    private String userStatus;
    /**
     * Stays -1 until showCertExpiryPrompt stores 2029 or 2030; continueOperation reads it to
     * decide how request 4001 goes on.
     */
    private int oldCertStatus = -1;
    boolean certStatusShown = false;
    /**
     * Static and overwritten by every start method with the most recent worker; nothing here joins
     * or stops an earlier thread.
     */
    public static Thread workThread;
    /**
     * Message handler for this activity; worker tasks, MessageDispatcher and the dialogs are given
     * it to report codes and errors.
     */
    Handler handler = new CossMessageHandler(this);

    /**
     * Prepares the store and default settings, reads the request from the intent, then gates the
     * start on the permission registered in RequestConfig.permissionNames under request code
     * 16777474.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The certificate store is initialised before any of the settings or certificate reads
        // below and in the later start methods.
        CertStore.getInstance(SignetCossApiActivity.this).init();
        // First-run defaults; privacy_mode defaults to "0", the value that makes
        // checkPrivacyAndStart apply its consent check, and having a value stored here lets that
        // method call equals on it without a null check.
        if (StringUtils.isEmpty(CertStatusUtils.getValue(SignetCossApiActivity.this, "CONFIG_FILE_VERSION"))) {
            CertStatusUtils.putValue(SignetCossApiActivity.this, "CONFIG_FILE_VERSION", "1.0.1");
        }
        if (StringUtils.isEmpty(CertStatusUtils.getValue(SignetCossApiActivity.this, "privacy_mode"))) {
            CertStatusUtils.putValue(SignetCossApiActivity.this, "privacy_mode", String.valueOf(0));
        }
        // getExtras must not be null here; a missing BUNDLE_KEY_REQ_CODE reads as 0 through
        // getInt.
        requestBundle = getIntent().getExtras();
        reqCode = requestBundle.getInt("BUNDLE_KEY_REQ_CODE");
        originalReqCode = reqCode;
        pin = requestBundle.getString("BUNDLE_KEY_PIN");
        // The request code is also published as a string under REQ_CODE in the shared
        // CommonParams.params map for other components.
        CommonParams.params.put("REQ_CODE", String.valueOf(reqCode));
        msspId = requestBundle.getString("BUNDLE_KEY_MSSP_ID");
        // Only a non-empty id replaces the stored CURRENT_MSSP_ID, so a request without one keeps
        // the previous value.
        if (!StringUtils.isEmpty(msspId)) {
            CertStatusUtils.putValue(SignetCossApiActivity.this,
                    "CURRENT_MSSP_ID", msspId);
        }
        // From Android 6 the permission is checked at run time; if it is missing the flow stops
        // here and resumes in onRequestPermissionsResult, where a grant calls
        // checkFingerprintAndStart and a denial dispatches error 0x14200009. Earlier versions
        // grant permissions at install time, so the start runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SignetCossApiActivity.this, RequestConfig.permissionNames
                    .get(16777474)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignetCossApiActivity.this,
                        new String[]{RequestConfig.permissionNames.get(16777474)}, 16777474);
            } else {
                checkFingerprintAndStart();
            }
        } else {
            checkFingerprintAndStart();
        }
    }

    /**
     * Checks device requirements, refuses fingerprint requests the device cannot serve, then picks
     * between the background certificate check and local handling. It can run more than once: from
     * onCreate, from a permission grant, and from continueOperation when request 4001 meets an
     * expired certificate.
     */
    private void checkFingerprintAndStart() {
        try {
            RequestConfig.checkRequirements(SignetCossApiActivity.this);
        } catch (CertStoreException e) {
            // The error is dispatched and ends the request.
            MessageDispatcher.dispatchError(e, handler);
            return;
        }
        // Requests 1031, 1032 and 1033 need fingerprint hardware: before Android 6 they end with
        // 0x14200004, and with no FingerprintManager or no enrolled fingerprint they end with
        // 0x14200007, in both cases without starting any worker.
        if (reqCode == 1031 || reqCode == 1032
                || reqCode == 1033) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                CommonParams.params.put("ERR_CODE", "0x14200004");
                CommonParams.params.put("ERR_MSG", "设备不支持指纹");
                callBack.onSignetResult();
                this.finish();
                return;
            } else {
                FingerprintManager mFingerprintManager = (FingerprintManager) SignetCossApiActivity.this
                        .getSystemService(Context.FINGERPRINT_SERVICE);
                if (mFingerprintManager == null || !mFingerprintManager.hasEnrolledFingerprints()) {
                    CommonParams.params.put("ERR_CODE", "0x14200007");
                    CommonParams.params.put("ERR_MSG", "设备内无指纹");
                    callBack.onSignetResult();
                    this.finish();
                    return;
                }
            }

        }
        // Codes in RequestConfig.handleCodes skip the certificate check and are handled directly;
        // every other code starts with CertCheckTask on a new worker thread.
        if (!RequestConfig.handleCodes.contains(reqCode)) {
            workThread = new Thread(new CertCheckTask(SignetCossApiActivity.this, handler));
            workThread.start();
        } else {
            handleRequestCode();
        }
    }

    /**
     * Local handling for codes in RequestConfig.handleCodes: 1015 starts OCR, 1051 asks for
     * storage access, 1032 clears fingerprint data and 1064 starts live detection; any other code
     * in that set does nothing here.
     */
    private void handleRequestCode() {
        switch (reqCode) {
            case 1015:
                startOcrFunction();
                break;
            case 1051:
                requestStoragePermission();
                break;
            case 1032:
                try {
                    // Both fingerprint entries for this mssp id are overwritten with empty values
                    // and success is reported at once; if a write fails the CertStoreException
                    // goes to the handler instead and the activity is not finished here.
                    CertStore.getInstance(SignetCossApiActivity.this).setValue(msspId, "_FINGER_IV", "");
                    CertStore.getInstance(SignetCossApiActivity.this).setValue(msspId, "_FINGER_ENC_RESULT", "");
                    CommonParams.params.put("ERR_CODE", "0x00000000");
                    CommonParams.params.put("ERR_MSG", "成功");
                    callBack.onSignetResult();
                    this.finish();
                } catch (CertStoreException e1) {
                    MessageDispatcher.dispatchError(e1, handler);
                }
                break;
            case 1064:
                liveActionNumber = requestBundle.getInt("BUNDLE_KEY_LIVEACTION_NUMBER");
                startLiveCheck();
                break;
        }
    }

    /**
     * The live-check plugin is loaded by class name, so it only needs to be present at run time; a
     * missing class or method, or any exception from the call, is wrapped in a CertStoreException
     * and dispatched to the activity handler, while the plugin's own results go to the
     * FaceResultHandler built here.
     */
    private void startLiveCheck() {
        FaceResultHandler faceHandler = new FaceResultHandler(this);
        try {
            Class<?> aClass = Class.forName("cn.org.bjca.livecheckplugin.LiveCheckApi");
            Object o = aClass.newInstance();
            Method m = aClass.getDeclaredMethod("startLiveCheckInvoke", Context.class, int.class, Handler.class);
            m.setAccessible(true);
            m.invoke(o, SignetCossApiActivity.this, liveActionNumber, faceHandler);
        } catch (Exception e) {
            MessageDispatcher.dispatchError(new CertStoreException(e.toString()), handler);
        }
    }

    /**
     * Same reflective pattern as startLiveCheck for the OCR plugin; the local OcrResultHandler is
     * declared inside the try block, so the catch refers to the activity's own handler field.
     */
    private void startOcrFunction() {
        try {
            OcrResultHandler handler = new OcrResultHandler(this);
            Class<?> aClass = Class.forName("cn.org.bjca.signet.component.ocr.activity.SignetOcrApi");
            Object o = aClass.newInstance();
            Method m = aClass.getDeclaredMethod("useOcrFuncInvoke", Context.class, Handler.class);
            m.setAccessible(true);
            m.invoke(o, SignetCossApiActivity.this, handler);
        } catch (Exception e) {
            MessageDispatcher.dispatchError(new CertStoreException(e.toString()), handler);
        }
    }

    @Override
    protected void onDestroy() {
        // The static apiUsing flag is cleared on every destroy, whichever path ended the request.
        SignetCossApiCore.apiUsing = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into code 2115 for the handler, so it never finishes the
        // activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            MessageDispatcher.dispatchCode(2115, null, handler);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Zero animations, so pausing or leaving happens without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which Android delivers when the request is interrupted, is
        // treated as a denial.
        try {
            handlePermissionGrant(requestCode,
                    grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
        } catch (CertStoreException e) {
            MessageDispatcher.dispatchError(e, handler);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request codes registered in RequestConfig.permissionNames are handled, and the
        // current permission state is read again instead of using resultCode.
        if (RequestConfig.permissionNames.keySet().contains(requestCode)) {
            try {
                handlePermissionGrant(requestCode,
                        ContextCompat.checkSelfPermission(SignetCossApiActivity.this,
                                RequestConfig.permissionNames.get(requestCode)));
            } catch (CertStoreException e) {
                MessageDispatcher.dispatchError(e, handler);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Maps a permission outcome to the next step: 256 is the camera request and leads to the QR
     * plugin, 16777474 is the startup permission and leads to checkFingerprintAndStart, and
     * 16777475 is the storage request. A denial throws, and both callers send the exception to the
     * handler; any other request code is ignored.
     */
    private void handlePermissionGrant(int requestCode, int grantResult) throws CertStoreException {
        if (requestCode == 256) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                throw new CertStoreException("0x14200008"
                        , "摄像头权限未开启");
            } else {
                startQrFunction();
            }
        } else if (requestCode == 16777474) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                throw new CertStoreException("0x14200009"
                        , "设备信息权限未开启");
            } else {
                checkFingerprintAndStart();
            }
        } else if (requestCode == 16777475) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                throw new CertStoreException("0x14200008"
                        , "存储权限未开启");
            } else {
                // After a storage grant 1050 starts the offline certificate thread, 1051 the
                // add-sign flow, and every other request starts live detection.
                if (reqCode == 1050) {
                    startOfflineCertThread();
                } else if (reqCode == 1051) {
                    startAddSignData();
                } else {
                    startLiveCheck();
                }
            }
        }
    }

    /**
     * Only 1050 and 1051 continue when storage access is already there; if the permission dialog
     * is shown, the outcome arrives in handlePermissionGrant, whose grant branch starts live
     * detection for any other code.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SignetCossApiActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignetCossApiActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        16777475);
            } else {
                if (reqCode == 1050) {
                    startOfflineCertThread();
                } else if (reqCode == 1051) {
                    startAddSignData();
                }
            }
        } else {
            if (reqCode == 1050) {
                startOfflineCertThread();
            } else if (reqCode == 1051) {
                startAddSignData();
            }
        }
    }

    private void startAddSignData() {
        // Both extras are required, since a null algorithm or type throws. The store key comes
        // from the algorithm family and the type, e.g. an algorithm containing SM2 with type auth
        // gives _SM2_OFFLINE_AUTH_CERT, and any type other than AUTH, in any case, gives the sign
        // certificate.
        String addSignAlgo = requestBundle.getString("BUNDLE_KEY_ADD_SIGN_ALGO");
        String addSignType = requestBundle.getString("BUNDLE_KEY_ADD_SIGN_TYPE");
        String certType = "";
        if (addSignAlgo.contains("RSA")) {
            certType = addSignType.equalsIgnoreCase("AUTH") ? "_RSA_OFFLINE_AUTH_CERT" : "_RSA_OFFLINE_SIGN_CERT";
        } else if (addSignAlgo.contains("SM2")) {
            certType = addSignType.equalsIgnoreCase("AUTH") ? "_SM2_OFFLINE_AUTH_CERT" : "_SM2_OFFLINE_SIGN_CERT";
        }
        // Without a stored offline certificate the request ends with 0x14300001 through the
        // handler.
        try {
            if (StringUtils.isEmpty(CertStore.getInstance(SignetCossApiActivity.this)
                    .get(msspId, certType))) {
                throw new CertStoreException("0x14300001", "本地无证书");
            }
        } catch (CertStoreException e) {
            MessageDispatcher.dispatchError(e, handler);
            return;
        }
        // The next step is handed to FingerIvHandler as an empty message delayed by 500 ms, so it
        // runs later, after this method has returned.
        FingerIvHandler mHandler = new FingerIvHandler(this);
        mHandler.sendEmptyMessageDelayed(0, 500L);
    }

    private void startOfflineCertThread() {
        workThread = new Thread(new OfflineCertTask(SignetCossApiActivity.this, handler));
        workThread.start();
    }

    private void showOldUserPage() {
        // The page receives a fixed list with a single ID card type, serialised to JSON and handed
        // to OldUserPageClient to pass into the page.
        IdCardTypeInfo idCardTypeInfo = new IdCardTypeInfo();
        idCardTypeInfo.setType("SF");
        idCardTypeInfo.setDescription("身份证");
        IdCardTypeInfo[] idCardTypeInfos = {idCardTypeInfo};
        PageIdCardType pageIdCardType = new PageIdCardType();
        pageIdCardType.setIdcardType(idCardTypeInfos);
        String str = JsonUtil.toJson(pageIdCardType);
        // The page layout and bridge are built only the first time, and later calls reuse the
        // existing WebView; alpha 1 makes the window visible again in case checkPrivacyAndStart
        // made it transparent.
        if (webView == null) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            winParams.alpha = 1;
            win.setAttributes(winParams);
            PageLayout page = new PageLayout(SignetCossApiActivity.this, reqCode);
            setContentView(page);
            findWebView(page);
            MessageDispatcher.bindWebView(webView, this);
            jsBridge = new JsBridge(SignetCossApiActivity.this, webView, callBack, handler);
            webView.addJavascriptInterface(this, jsInterfaceName);
        }

        // A new client is set before loading, so the JSON is injected when olduser.html finishes
        // loading.
        webView.setWebViewClient(new OldUserPageClient(this, str));
        webView.loadUrl("file:///android_asset/CossPages/olduser.html");
    }

    final void showIdentityPage() {
        // Request 1012 identifies the user through the OCR plugin; every other request shows the
        // old-user page.
        if (reqCode == 1012) {
            startOcrFunction();
        } else {
            showOldUserPage();
        }
    }

    final void startInitThread() {
        workThread = new Thread(new CertRequestTask(this, handler, pin));
        workThread.start();
    }

    final void postPageLoad() {
        // The WebView is created lazily, and the runnable is posted to it so that it runs on the
        // UI thread after the current work.
        if (webView == null) {
            setupWebView();
        }
        webView.post(new ActivePinPageRunnable(this));
    }

    final void onPrivacyRefused() {
        // Ends the request with 0x14100002 when the user refuses the privacy agreement.
        CommonParams.params.put("ERR_CODE", "0x14100002");
        CommonParams.params.put("ERR_MSG", "用户不接受隐私协议，功能无法正常执行");
        callBack.onSignetResult();
        finish();
    }

    /**
     * Shared ending for requests that need a stored certificate and find none: error 0x14300001.
     */
    private void onNoLocalCert() {
        CommonParams.params.put("ERR_CODE", "0x14300001");
        CommonParams.params.put("ERR_MSG", "本地无证书");
        callBack.onSignetResult();
        this.finish();
    }

    final void startCertThread(String pinText) {
        workThread = new Thread(new PinCertTask(this, pinText, handler));
        workThread.start();
    }

    final void startSubmitThread(String pinText) {
        // Chooses the worker that consumes the PIN: 1031 and 1033 submit it, 1042 signs the
        // document, 1051 adds signature data with the bundle, and the rest submit it too. For 1078
        // and 1079 the PIN is also stored as USER_PIN, which prepareSignVerify and executeRequest
        // test for a length of 6.
        if (reqCode == 1031
                || reqCode == 1033) {
            workThread = new Thread(new PinSubmitTask(this, pinText, handler));
            workThread.start();
        } else if (reqCode == 1042) {
            workThread = new Thread(new PinSignTask(this, pinText, handler));
            workThread.start();
        } else if (reqCode == 1051) {
            workThread = new Thread(new AddSignPinTask(this, handler, requestBundle, pinText));
            workThread.start();
        } else {
            if (reqCode == 1078
                    || reqCode == 1079) {
                CommonParams.params.put("USER_PIN", pinText);
            }
            workThread = new Thread(new PinSubmitTask(this, pinText, handler));
            workThread.start();
        }
    }

    // Called once the certificate check has finished; continues or ends the requested operation.
    final void continueOperation() {
        // 4001 is handled by the stored expiry status: 2029 restores the original request and runs
        // the whole start sequence again, 2030 sends code 2110 to the handler, and any other
        // status does nothing.
        if (reqCode == 4001) {
            if (oldCertStatus == 2029) {
                reqCode = originalReqCode;
                checkFingerprintAndStart();
            }
            if (oldCertStatus == 2030) {
                MessageDispatcher.dispatchCode(2110, null, handler);
            }
            return;
        }
        if (reqCode == 1081) {
            String cardType = requestBundle.getString("BUNDLE_KEY_CARD_TYPE");
            HashMap<CertType, String> certMap = new HashMap<>();
            // CertType.valueOf throws for a missing or unknown card type name. ALL_CERT reads all
            // four stored certificates, each under "_" plus the enum name, e.g. SM2_AUTH_CERT is
            // read from _SM2_AUTH_CERT; a read that throws is only logged, that entry is left out,
            // and success is still reported with whatever the map holds.
            if (CertType.valueOf(cardType) == CertType.ALL_CERT) {
                CertType[] certs = {CertType.RSA_SIGN_CERT, CertType.RSA_AUTH_CERT, CertType.SM2_SIGN_CERT, CertType.SM2_AUTH_CERT};
                for (int i = 0; i < certs.length; i++) {
                    try {
                        certMap.put(certs[i], CertStore.getInstance(SignetCossApiActivity.this)
                                .get(msspId, "_" + certs[i].toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    certMap.put(CertType.valueOf(cardType), CertStore.getInstance(SignetCossApiActivity.this)
                            .get(msspId, "_" + cardType.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommonParams.params.put("ERR_CODE", "0x00000000");
            CommonParams.params.put("ERR_MSG", "成功");
            CommonParams.params.put("USER_CERT", certMap);
            callBack.onSignetResult();
            this.finish();
            return;
        }
        // These codes continue with NoUpdateSignTask; any other code reaching this point does
        // nothing further here.
        if (reqCode == 1020 || reqCode == 1031 || reqCode == 1036 || reqCode == 1042
                || reqCode == 1050 || reqCode == 3002 || reqCode == 3004 || reqCode == 1065
                || reqCode == 1066 || reqCode == 4002
                || (reqCode >= 1001 && reqCode <= 1005)
                || (reqCode >= 1007 && reqCode <= 1013)
                || (reqCode >= 1060 && reqCode <= 1063)
                || (reqCode >= 1078 && reqCode <= 1080)
                || (reqCode >= 2201 && reqCode <= 2203)) {
            workThread = new Thread(new NoUpdateSignTask(SignetCossApiActivity.this, handler));
            workThread.start();
        }
    }

    final void checkPrivacyAndStart() {
        // Codes outside RequestConfig.webPageCodes get the page layout, WebView and JsBridge now,
        // before any dialog.
        if (!RequestConfig.webPageCodes.contains(reqCode)) {
            PageLayout page = new PageLayout(SignetCossApiActivity.this, reqCode);
            setContentView(page);
            findWebView(page);
            MessageDispatcher.bindWebView(webView, SignetCossApiActivity.this);
            jsBridge = new JsBridge(SignetCossApiActivity.this, webView, callBack, handler);
            webView.addJavascriptInterface(this, jsInterfaceName);
        }
        // The consent check applies only while privacy_mode is "0"; any other value goes straight
        // to dispatchOperation.
        if (CertStatusUtils.getValue(
                SignetCossApiActivity.this, "privacy_mode").equals("0")) {
            // For this group a stored ACCEPTED status for the mssp id skips the dialog; otherwise
            // the consent dialog with PrivacyPolicyClickListener is shown, and a store error is
            // only logged.
            if (reqCode == 1042 || reqCode == 1078
                    || reqCode == 3002 || reqCode == 3004 || reqCode == 4002
                    || reqCode == 1001 || reqCode == 1002
                    || reqCode == 1008 || reqCode == 1009 || reqCode == 1010 || reqCode == 1013) {
                try {
                    if ("ACCEPTED".equals(CertStore
                            .getInstance(SignetCossApiActivity.this)
                            .get(msspId, "_PRIVACY_READ_STATUS"))) {
                        dispatchOperation();
                    } else {
                        DialogUtils.showTipDialog(SignetCossApiActivity.this,
                                "提示",
                                "您正在进行协同证书下载操作，但此操作需要您同意隐私协议声明才能继续。",
                                "查看隐私协议声明",
                                new PrivacyPolicyClickListener(
                                        SignetCossApiActivity.this
                                )
                        );
                    }
                } catch (CertStoreException e) {
                    e.printStackTrace();
                }
            } else if (reqCode == 2203
                    || reqCode == 1003
                    || reqCode == 1004
                    || reqCode == 1005
                    || reqCode == 1007
                    || reqCode == 1011
                    || reqCode == 1012) {

                // This group always shows the consent dialog, with the activity window made fully
                // transparent so only the dialog is seen; setupWebView, and showOldUserPage when
                // it builds the page, set alpha back to 1.
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                winParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                winParams.alpha = 0;
                win.setAttributes(winParams);
                DialogUtils.showTipDialog(SignetCossApiActivity.this,
                        "提示",
                        "您正在进行协同证书下载操作，但此操作需要您同意隐私协议声明才能继续。",
                        "查看隐私协议声明",
                        new PrivacyPolicyDialogClickListener(
                                SignetCossApiActivity.this
                        )
                );
            } else {
                // Codes in neither group need no consent.
                dispatchOperation();
            }
        } else {
            dispatchOperation();
        }
    }

    final void dispatchOperation() {
        // Starts the stage for the request by code: anonymous registration, certificate or waiting
        // checks, activation, renewal, or a direct answer from stored certificates.
        if (reqCode == 1020) {
            workThread = new Thread(new RegisterAnonymousUserTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1031
                || reqCode == 1033
                || reqCode == 1036
                || reqCode == 1042
                || reqCode == 1050
                || reqCode == 3002
                || reqCode == 3004
                || reqCode == 4002
                || reqCode == 1065
                || reqCode == 1066
                || reqCode == 1001
                || reqCode == 1002
                || reqCode == 1008
                || reqCode == 1009
                || (reqCode >= 1060 && reqCode <= 1063)
                || reqCode == 1078
                || reqCode == 1079) {
            try {
                // For codes in PinErrorCodes.pinCodes, a certificate whose _REQ_CERT_TYPE is
                // ReqCertWithPin is refused with 0x81400004 before any worker starts; a store
                // error is only logged and the flow goes on.
                if (PinErrorCodes.pinCodes.contains(reqCode)) {
                    if (CertStore.getInstance(SignetCossApiActivity.this)
                            .get(requestBundle.getString("BUNDLE_KEY_MSSP_ID"), "_REQ_CERT_TYPE")
                            .equals("ReqCertWithPin")) {
                        CommonParams.params.put("ERR_CODE", "0x81400004");
                        CommonParams.params.put("ERR_MSG", "证书为传pin下载，暂不支持该接口");
                        callBack.onSignetResult();
                        this.finish();
                        return;
                    }
                }
            } catch (CertStoreException e) {
                e.printStackTrace();
            }
            // A stored status of WAITING for this mssp id, compared without case, sends the
            // request to WaitingCheckTask; every other status goes to startCertCheck.
            userStatus = CertStatusUtils.getValue(SignetCossApiActivity.this,
                    msspId);
            if ("WAITING".equalsIgnoreCase(userStatus)) {
                startWaitingCheck();
            } else {
                startCertCheck();
            }
        } else if (reqCode == 1003
                || reqCode == 1004) {
            // 1003 and 1004 go to the QR plugin once the camera permission is available.
            requestCameraPermission();
        } else if (reqCode == 1005 || reqCode == 2201) {
            workThread = new Thread(new ActiveCodeTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1007 || reqCode == 2202) {
            workThread = new Thread(new EnterpriseActiveRunnable(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1010 || reqCode == 1013) {
            // 1010 and 1013 need a local certificate for the id in the bundle before
            // NoUpdateSignTask starts.
            if (CertStore.getInstance(SignetCossApiActivity.this)
                    .hasCert(requestBundle.getString("BUNDLE_KEY_MSSP_ID"))) {
                workThread = new Thread(new NoUpdateSignTask(SignetCossApiActivity.this, handler));
                workThread.start();
            } else {
                onNoLocalCert();
            }
        } else if (reqCode == 1011) {
            startRenewThread();
        } else if (reqCode == 1012) {
            workThread = new Thread(new RenewCertTask(SignetCossApiActivity.this, handler));
            workThread.start();
        } else if (reqCode == 1080) {
            userStatus = CertStatusUtils.getValue(SignetCossApiActivity.this,
                    msspId);
            if ("WAITING".equalsIgnoreCase(userStatus)) {
                startWaitingCheck();
            } else {
                if (CertStore.getInstance(SignetCossApiActivity.this).hasCert(msspId)) {
                    workThread = new Thread(new NoUpdateSignTask(SignetCossApiActivity.this, handler));
                    workThread.start();
                } else {
                    // Without a local certificate 1080 still reports success, with USER_STATE_CODE
                    // carrying 0x14300001, the same code onNoLocalCert uses as an error.
                    CommonParams.params.put("ERR_CODE", "0x00000000");
                    CommonParams.params.put("ERR_MSG", "成功");
                    CommonParams.params.put("USER_STATE_CODE", "0x14300001");
                    callBack.onSignetResult();
                    this.finish();
                }
            }
        } else if (reqCode == 1081) {
            userStatus = CertStatusUtils.getValue(SignetCossApiActivity.this,
                    msspId);
            if ("WAITING".equalsIgnoreCase(userStatus)) {
                startWaitingCheck();
            } else {
                // Same certificate map as in continueOperation, built here when the user is not
                // waiting.
                String cardType = requestBundle.getString("BUNDLE_KEY_CARD_TYPE");
                HashMap<CertType, String> certMap = new HashMap<>();
                if (CertType.valueOf(cardType) == CertType.ALL_CERT) {
                    CertType[] certs = {CertType.RSA_SIGN_CERT, CertType.RSA_AUTH_CERT, CertType.SM2_SIGN_CERT, CertType.SM2_AUTH_CERT};
                    for (int i = 0; i < certs.length; i++) {
                        try {
                            certMap.put(certs[i], CertStore.getInstance(SignetCossApiActivity.this)
                                    .get(msspId, "_" + certs[i].toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        certMap.put(CertType.valueOf(cardType), CertStore.getInstance(SignetCossApiActivity.this)
                                .get(msspId, "_" + cardType.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CommonParams.params.put("ERR_CODE", "0x00000000");
                CommonParams.params.put("ERR_MSG", "成功");
                CommonParams.params.put("USER_CERT", certMap);
                callBack.onSignetResult();
                this.finish();
            }
        } else if (reqCode == 2203) {
            // The activation code and PIN for 2203 are kept in CommonParams.params for later steps
            // before the old-user page is shown.
            String activeCode = requestBundle.getString("BUNDLE_KEY_ACTIVE_CODE");
            String genCertPin = requestBundle.getString("BUNDLE_KEY_GEN_CERT_PIN");
            CommonParams.params.put("AUTH_CODE", activeCode);
            CommonParams.params.put("USER_PIN", genCertPin);
            showOldUserPage();
        }
    }

    final void startRenewThread() {
        workThread = new Thread(new RenewCertTask(SignetCossApiActivity.this, handler));
        workThread.start();
    }

    final void startCertCheck() {
        // With a certificate present, CertStatusUtils.needsCertUpdate chooses UpdateSignTask over
        // NoUpdateSignTask.
        if (CertStore.getInstance(SignetCossApiActivity.this)
                .hasCert(requestBundle.getString("BUNDLE_KEY_MSSP_ID"))) {
            if (CertStatusUtils.needsCertUpdate(SignetCossApiActivity.this)) {
                workThread = new Thread(new UpdateSignTask(SignetCossApiActivity.this, handler));
                workThread.start();
            } else {
                workThread = new Thread(new NoUpdateSignTask(SignetCossApiActivity.this, handler));
                workThread.start();
            }
        } else {
            onNoLocalCert();
        }
    }

    final void startWaitingCheck() {
        workThread = new Thread(new WaitingCheckTask(SignetCossApiActivity.this, handler));
        workThread.start();
    }

    final void startFingerprintThread() {
        workThread = new Thread(new FingerprintTask(SignetCossApiActivity.this, handler));
        workThread.start();
    }

    /*CHECKSTYLE:OFF*/
    final void prepareSignVerify() {
        // 1079 and 3003 submit the PIN from the bundle at once. For the rest, a USER_PIN of
        // exactly six characters means a PIN is already known: String.valueOf turns a missing
        // entry into "null", which has four characters, so it takes the other branch. With six
        // characters every code except 4001 submits at once.
        if (reqCode == 1079 || reqCode == 3003) {
            startSubmitThread(requestBundle.getString("BUNDLE_KEY_PIN"));
        } else {
            String algoPolicy = "";
            String signType = "";
            String signMsg = "";
            if (String.valueOf(CommonParams.params.get("USER_PIN")).length() == 6) {
                if (reqCode == 4001) {
                    String authenticationResult = CommonParams.tempResults.get("TEMP_AUTHENTICATION_RESULT");
                    AuthenticationResponse signInitResponse = JsonUtil.fromJson(authenticationResult, AuthenticationResponse.class);
                    algoPolicy = signInitResponse.getAlgoPolicy();
                    signType = signInitResponse.getSignType();
                    signMsg = signInitResponse.getMemo();
                } else {
                    startSubmitThread(String.valueOf(CommonParams.params.get("USER_PIN")));
                    return;
                }
            } else {
                // Each request type keeps its init response JSON in CommonParams.tempResults under
                // its own key, and the algorithm policy, sign type and memo are read from it; 1042
                // instead fixes the sign type to SIGN with an empty memo.
                if (reqCode == 1036 || reqCode == 1050) {
                    String signInitResult = CommonParams.tempResults.get("TEMP_ADD_SIGN_RESULT");
                    AddSignDataJobResponse signInitResponse = JsonUtil.fromJson(signInitResult, AddSignDataJobResponse.class);
                    algoPolicy = signInitResponse.getAlgoPolicy();
                    signType = signInitResponse.getSignType();
                    signMsg = signInitResponse.getMemo();
                } else if (reqCode == 1042) {
                    String signInitResult = CommonParams.tempResults.get("TEMP_SIGNDOC_INIT_RESULT");
                    UserSignDocuInitResponse userSignDocuInitResponse = JsonUtil.fromJson(signInitResult, UserSignDocuInitResponse.class);
                    algoPolicy = userSignDocuInitResponse.getSignAlgo();
                    signType = "SIGN";
                    signMsg = "";
                } else if (reqCode == 3004) {
                    String signInitResult = CommonParams.tempResults.get("TEMP_SIGNINIT_RESULT");
                    CossSignInitResponse signInitResponse = JsonUtil.fromJson(signInitResult, CossSignInitResponse.class);
                    algoPolicy = signInitResponse.getAlgoPolicy();
                    signType = signInitResponse.getSignType();
                    signMsg = signInitResponse.getMemo();
                } else if (reqCode == 4001) {
                    String authenticationResult = CommonParams.tempResults.get("TEMP_AUTHENTICATION_RESULT");
                    AuthenticationResponse signInitResponse = JsonUtil.fromJson(authenticationResult, AuthenticationResponse.class);
                    algoPolicy = signInitResponse.getAlgoPolicy();
                    signType = signInitResponse.getSignType();
                    signMsg = signInitResponse.getMemo();
                } else {
                    String signInitResult = CommonParams.tempResults.get("TEMP_SIGNINIT_RESULT");
                    CossChallengePinResponse signInitResponse = JsonUtil.fromJson(signInitResult, CossChallengePinResponse.class);
                    algoPolicy = signInitResponse.getAlgoPolicy();
                    signType = signInitResponse.getSignType();
                    signMsg = signInitResponse.getMemo();
                }
            }
            try {
                String certType = "";
                // The store key follows the algorithm family and the sign type, e.g. a policy
                // containing RSA with type AUTH gives _RSA_AUTH_CERT; with no stored certificate
                // for that key the request ends with 0x12100000.
                if (algoPolicy.contains("RSA")) {
                    certType = signType.equalsIgnoreCase("SIGN") ? "_RSA_SIGN_CERT" : "_RSA_AUTH_CERT";
                } else if (algoPolicy.contains("SM2")) {
                    certType = signType.equalsIgnoreCase("SIGN") ? "_SM2_SIGN_CERT" : "_SM2_AUTH_CERT";
                }
                String cert = CertStore.getInstance(SignetCossApiActivity.this)
                        .get(msspId, certType);
                if (StringUtils.isEmpty(cert)) {
                    throw new CertStoreException("0x12100000", "参数异常 :无匹配算法的证书");
                }
            } catch (CertStoreException e) {
                MessageDispatcher.dispatchError(e, handler);
                return;
            }
            // The app policy stored under APP_POLICY decides how the user confirms: the first
            // COORDINATION policy whose algorithm appears in algoPolicy and whose sign type
            // matches is used, and the loop stops there; if no policy matches, nothing is shown
            // and no message is sent.
            AppPolicy appPolicy = JsonUtil.fromJson(
                    CertStatusUtils.getValue(SignetCossApiActivity.this, "APP_POLICY"), AppPolicy.class);
            for (CertPolicy certPolicy : appPolicy.getCertPolicys()) {
                if (certPolicy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    if (algoPolicy.contains(certPolicy.getAlgoPolicy())
                            && signType.equalsIgnoreCase(certPolicy.getSignType())) {
                        if (certPolicy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")) {
                            String fingerIv = "";
                            try {
                                fingerIv = CertStore.getInstance(SignetCossApiActivity.this)
                                        .get(msspId, "_FINGER_IV");
                            } catch (CertStoreException e) {
                                MessageDispatcher.dispatchError(e, handler);
                            }
                            // When a fingerprint IV is stored, fingerprint verification starts,
                            // except that 4001 and 4002 with a PIN from the intent send that PIN
                            // to the handler as code 2119 instead.
                            if (!StringUtils.isEmpty(fingerIv)) {
                                if ((reqCode != 4001 && reqCode != 4002) || TextUtils.isEmpty(pin)) {
                                    DialogUtils.startFingerprintVerify(SignetCossApiActivity.this, handler, msspId);
                                } else {
                                    MessageDispatcher.dispatchCode(2119, pin, handler);
                                }

                            } else {
                                // The change-password option is offered except for 1051 and 1052,
                                // and except when KEYBOARD_RESET_SHOW already equals
                                // KeyboardConfig.resetShowValue.
                                boolean showChangPwd = false;
                                if ((reqCode != 1051
                                        && reqCode != 1052)
                                        && !CertStatusUtils.getValue(SignetCossApiActivity.this, "KEYBOARD_RESET_SHOW").equalsIgnoreCase(KeyboardConfig.resetShowValue)) {
                                    showChangPwd = true;
                                }
                                // PIN sources are tried in order: the bundle PIN for 3003, for
                                // 3004 when it is given, and for 1033; then the bundle PIN when
                                // the certificate was requested with a PIN; then the activity's
                                // pin; and finally the letter keyboard asks the user. Each known
                                // PIN is sent to the handler as code 2119.
                                if (reqCode == 3003) {
                                    MessageDispatcher.dispatchCode(2119
                                            , requestBundle.getString("BUNDLE_KEY_PIN"), handler);
                                } else if (reqCode == 3004 && !TextUtils.isEmpty(requestBundle.getString("BUNDLE_KEY_PIN"))) {
                                    MessageDispatcher.dispatchCode(2119
                                            , requestBundle.getString("BUNDLE_KEY_PIN"), handler);
                                } else if (reqCode == 1033) {
                                    MessageDispatcher.dispatchCode(2119
                                            , requestBundle.getString("BUNDLE_KEY_PIN"), handler);
                                } else {
                                    try {
                                        if (CertStore.getInstance(SignetCossApiActivity.this)
                                                .get(requestBundle.getString("BUNDLE_KEY_MSSP_ID"), "_REQ_CERT_TYPE")
                                                .equals("ReqCertWithPin")) {
                                            MessageDispatcher.dispatchCode(2119
                                                    , requestBundle.getString("BUNDLE_KEY_PIN"), handler);
                                        } else if (!TextUtils.isEmpty(pin)) {
                                            MessageDispatcher.dispatchCode(2119, pin, handler);
                                        } else {
                                            DialogUtils.showLetterKeyboard(SignetCossApiActivity.this, showChangPwd, handler);
                                        }
                                    } catch (CertStoreException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Policies that do not use a PIN only ask for confirmation, showing
                            // the memo from the init response.
                            DialogUtils.showTypedDialog(SignetCossApiActivity.this, signMsg, handler, DialogUtils.DialogType.TYPE_CONFIRM);
                        }
                        break;
                    }
                }
            }
        }
    }
    /*CHECKSTYLE:ON*/

    final void executeRequest() {
        // Second stage after the checks, chosen by request code: it starts the worker or plugin
        // that does the actual job, or, for codes with nothing left to do, reports success.
        if (reqCode == 1031 || reqCode == 1033) {
            // With a six-character USER_PIN already known, 1031 and 1033 submit it directly;
            // otherwise CertPinTask runs first.
            if (String.valueOf(CommonParams.params.get("USER_PIN")).length() == 6) {
                startSubmitThread(String.valueOf(CommonParams.params.get("USER_PIN")));
            } else {
                workThread = new Thread(new CertPinTask(this, handler));
                workThread.start();
            }
        } else if (reqCode == 1036) {
            workThread = new Thread(new AddSignDataTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1042) {
            workThread = new Thread(new SignDocTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1050) {
            requestStoragePermission();
        } else if (reqCode == 4002 || reqCode == 1001 || reqCode == 1002 || reqCode == 1009
                || reqCode == 1078 || reqCode == 1079 || reqCode == 3001 || reqCode == 3003) {
            // These codes act on a sign job whose id comes from BUNDLE_KEY_SIGN_ID.
            String signId = requestBundle.getString("BUNDLE_KEY_SIGN_ID");
            workThread = new Thread(new SignIdTask(this, handler, signId));
            workThread.start();
        } else if (reqCode == 1008 || reqCode == 3002) {
            // 1008 and 3002 need a local certificate before the QR plugin is opened behind the
            // camera permission.
            if (CertStore.getInstance(SignetCossApiActivity.this).hasCert(msspId)) {
                requestCameraPermission();
            } else {
                onNoLocalCert();
            }
        } else if (reqCode == 1065) {
            workThread = new Thread(new CertStatusTask(this, handler));
            workThread.start();
        } else if (reqCode == 1066) {
            workThread = new Thread(new UserInfoTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1060) {
            workThread = new Thread(new CertDownloadTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1061) {
            workThread = new Thread(new OfflineCheckTask(this, handler));
            workThread.start();
        } else if (reqCode == 1062) {
            workThread = new Thread(new CertInfoTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1063) {
            workThread = new Thread(new CertSealTask(this, handler, requestBundle));
            workThread.start();
        } else if (reqCode == 1010) {
            try {
                // The stored handwriting image for this mssp id is passed to the seal plugin,
                // which reports to a CertTaskHandler; a missing plugin or any failure of the call
                // becomes a dispatched CertStoreException.
                String handwriteImg = CertStore.getInstance(SignetCossApiActivity.this)
                        .get(msspId, "_HANDWRITE_IMG");
                CertTaskHandler sealHandler = new CertTaskHandler(this);
                Class<?> aClass = Class.forName("cn.org.bjca.signet.component.seal.activity.SignetSealApi");
                Object o = aClass.newInstance();
                Method m = aClass.getDeclaredMethod("useSealFuncInvoke",
                        Context.class, String.class, Handler.class);
                m.setAccessible(true);
                m.invoke(o, SignetCossApiActivity.this, handwriteImg, sealHandler);
            } catch (Exception e) {
                MessageDispatcher.dispatchError(new CertStoreException(e.toString()), handler);
            }
        } else if (reqCode == 1013) {
            try {
                // Same plugin through its picture entry point, reporting to a SignTaskHandler.
                SignTaskHandler sealHandler = new SignTaskHandler(this);
                Class<?> aClass = Class.forName("cn.org.bjca.signet.component.seal.activity.SignetSealApi");
                Object o = aClass.newInstance();
                Method m = aClass.getDeclaredMethod("useSealPictureFuncInvoke",
                        Context.class, Handler.class);
                m.setAccessible(true);
                m.invoke(o, SignetCossApiActivity.this, sealHandler);
            } catch (Exception e) {
                MessageDispatcher.dispatchError(new CertStoreException(e.toString()), handler);
            }
        } else if (reqCode == 3004) {
            workThread = new Thread(new CertPinTask(this, handler));
            workThread.start();
        } else if (reqCode == 1020 || reqCode == 1003 || reqCode == 1004 || reqCode == 1005
                || reqCode == 1007 || reqCode == 1011 || reqCode == 1012
                || reqCode == 2201 || reqCode == 2202 || reqCode == 2203 || reqCode == 1080) {
            // For these codes this stage only reports success and finishes.
            CommonParams.params.put("ERR_CODE", "0x00000000");
            CommonParams.params.put("ERR_MSG", "成功");
            callBack.onSignetResult();
            finish();
        }
    }

    /**
     * Opens the QR plugin by reflection with a SignFlowHandler for its results; failures are
     * dispatched as a CertStoreException, as in the other plugin starters.
     */
    private void startQrFunction() {
        try {
            SignFlowHandler messageHandler = new SignFlowHandler(this);
            Class<?> aClass = Class.forName("cn.org.bjca.signet.component.qr.activity.SignetQrApi");
            Object o = aClass.newInstance();
            Method m = aClass.getDeclaredMethod("useQrFuncInvoke", Context.class, Handler.class);
            m.setAccessible(true);
            m.invoke(o, SignetCossApiActivity.this, messageHandler);
        } catch (Exception e) {
            MessageDispatcher.dispatchError(new CertStoreException(e.toString()), handler);
        }
    }

    private void requestCameraPermission() {
        // Request code 256 ties a later grant or denial to handlePermissionGrant, which opens the
        // QR plugin on a grant and reports 0x14200008 on a denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SignetCossApiActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignetCossApiActivity.this,
                        new String[]{
                                Manifest.permission.CAMERA},
                        256);
            } else {
                startQrFunction();
            }
        } else {
            startQrFunction();
        }
    }

    private void findWebView(ViewGroup page) {
        // Scans only the direct children; if several are WebViews the last one wins, and with none
        // the field keeps its previous value, possibly null.
        if (page != null) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View v = page.getChildAt(i);
                if (v instanceof WebView) {
                    webView = (WebView) v;
                }
            }
        }
    }

    private void setupWebView() {
        // Builds the visible page: the window is kept on and opaque, and the WebView found in the
        // layout is bound to MessageDispatcher, wrapped in a JsBridge and given this activity as
        // its JavaScript interface.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        winParams.alpha = 1;
        win.setAttributes(winParams);
        PageLayout page = new PageLayout(SignetCossApiActivity.this, reqCode);
        setContentView(page);
        findWebView(page);
        MessageDispatcher.bindWebView(webView, this);
        jsBridge = new JsBridge(SignetCossApiActivity.this, webView, callBack, handler);
        webView.addJavascriptInterface(this, jsInterfaceName);
    }

    @JavascriptInterface
    public void cossrequest(String callbackId, String action, String param) {
        MessageDispatcher.dispatchJsCall(jsBridge, action, param);
    }

    final void finishWithSuccess() {
        // Reports whatever CommonParams.params already holds, so the caller must have filled it.
        callBack.onSignetResult();
        finish();
    }

    final void finishCertNotGenerated() {
        CommonParams.params.put("ERR_CODE", "0x81400003");
        CommonParams.params.put("ERR_MSG", "证书尚未生成,请等待证书导入");
        callBack.onSignetResult();
        this.finish();
    }

    // 2029: certificate expired, 2030: certificate about to expire
    final void showCertExpiryPrompt(int certStatus) {
        // Records the status for continueOperation, marks the prompt as shown, persists
        // OLD_CERT_STATUS for 2029 or 2030, and shows a confirm-or-cancel dialog whose two
        // listeners receive the same status; any other status leaves the tip empty and the stored
        // status unchanged.
        certStatusShown = true;
        oldCertStatus = certStatus;
        String expriedTips = "";
        if (certStatus == 2029) {
            CertStatusUtils.putValue(SignetCossApiActivity.this, "OLD_CERT_STATUS"
                    , "EXPERIED_LESS_THAN_ONE_MONTH"
            );
            expriedTips = "证书已经过期，确认将更新证书并执行后续操作，取消将停止操作";
        }
        if (certStatus == 2030) {
            CertStatusUtils.putValue(SignetCossApiActivity.this, "OLD_CERT_STATUS"
                    , "TEMPORARY"
            );
            expriedTips = "证书即将到期，确认将继续执行操作并更新证书，取消将继续执行操作但不更新证书";
        }
        DialogUtils.showConfirmWithCancel(SignetCossApiActivity.this
                , expriedTips
                , handler
                , new CertUpdateClickListener(SignetCossApiActivity.this, certStatus)
                , new CertNotUpdateClickListener(SignetCossApiActivity.this, certStatus)
        );
    }
}
