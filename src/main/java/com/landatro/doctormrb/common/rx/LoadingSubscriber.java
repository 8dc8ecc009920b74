/*
 * Shows a loading dialog when a request subscribes. It hides the dialog when the first value
 * arrives or when an error occurs, after BaseSubscriber has shown the error toast.
 */
package com.landatro.doctormrb.common.rx;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.landatro.doctormrb.common.CommonUtils;
import com.landatro.doctormrb.view.LoadingDialog;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述: 通用加载对话框包装
 */
public class LoadingSubscriber<T> extends BaseSubscriber<T> {

    private Context context;
    private LoadingDialog dialog;
    private String loadingMessage;

    public LoadingSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Falls back to a default loading text when none has been set.
        if (TextUtils.isEmpty(loadingMessage)) {
            loadingMessage = "数据加载中...";
        }
        // 添加全局加载对话框控制
        if(!PreferenceHelper.getInstance().getString("is_loading").equals("1")){
            // The dialog is skipped when the is_loading preference equals 1. In that case dialog
            // stays null for the dismiss calls below.
            dialog = LoadingDialog.create(context, loadingMessage, new ProgressBar(context));
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        CommonUtils.dismissDialog(dialog, context);
    }

    @Override
    public void onNext(T value) {
        // Hides the dialog as soon as a value arrives, which ends the loading state for
        // single-response requests.
        CommonUtils.dismissDialog(dialog, context);
    }

}
