package com.landatro.doctormrb.common.rx;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 功能描述: 全局异常处理
 */
public class ErrorHandler {

    public static void showError(final Throwable e) {
        if (e == null) return;
        e.printStackTrace();
        String errorMsg;
        // IllegalStateException shows its own message, which is the server errMsg thrown by
        // JsonResponseConverter. HttpException shows a server error text with its own message.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            errorMsg = "网络连接失败,请查看网络";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "网络请求超时,请查看网络";
        } else if (e instanceof HttpException) {
            errorMsg = "服务端响应异常," + e.getMessage();
        } else if (e instanceof StorageException) {
            errorMsg = "SD卡不存在或没有权限";
        } else if (e instanceof IllegalStateException) {
            errorMsg = e.getMessage();
        } else {
            errorMsg = "出错啦~";
        }
        ToastUtils.show(errorMsg);
    }
}
