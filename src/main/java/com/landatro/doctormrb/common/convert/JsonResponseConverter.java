/*
 * Turns an OkHttp response into the callback's declared type T by parsing the JSON body with Gson.
 * convertResponse resolves T once from the generic superclass, then takes one of three paths. A
 * type other than BaseModel is parsed directly, and BaseModel<Void> is read through
 * VoidModelWrapper. Any other BaseModel goes through parseModel and then an error-code check, and
 * a rejected code becomes an IllegalStateException whose message ErrorHandler shows as a toast.
 */
package com.landatro.doctormrb.common.convert;

import android.util.Base64;

import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.net.model.VoidModelWrapper;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.zhuxing.baseframe.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @description 自定义相应数据格式转化器
 */
public class JsonResponseConverter<T> implements Converter<T> {

    /**
     * The full generic type T. It is resolved on the first call and reused by later calls on the
     * same converter.
     */
    private Type resultType;

    @Override
    public T convertResponse(Response response) throws Throwable {
        /**
         * 获取子类的泛型格式，默认是获取第0个
         */
        if (resultType == null) {
            // The converter must be created as a subclass that fixes T, e.g. new
            // JsonResponseConverter<BaseModel<User>>() {}, because the type is read from the
            // generic superclass.
            resultType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        // T must itself be generic, e.g. BaseModel<User> or List<User>. A bare class such as
        // String is rejected with this exception.
        if (!(resultType instanceof ParameterizedType)) {
            throw new IllegalStateException("响应回调函数泛型参数缺失");
        }

        Type rawType = ((ParameterizedType) resultType).getRawType();
        // The first type argument of T, e.g. User for BaseModel<User>. It chooses between the Void
        // path and the data-parsing path below.
        Type typeArgument = ((ParameterizedType) resultType).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        // A response without a body yields null instead of a parsed value.
        if (body == null) return null;

        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());

        // Types other than BaseModel are parsed as they are, with no error-code check.
        if (rawType != BaseModel.class) {
            T t = gson.fromJson(jsonReader, resultType);
            response.close();
            return t;
        } else {
            // BaseModel<Void> carries no data to parse, so the envelope is read through
            // VoidModelWrapper and converted.
            if (typeArgument == Void.class) {
                VoidModelWrapper wrap = gson.fromJson(jsonReader, VoidModelWrapper.class);
                response.close();
                return (T) wrap.toBaseModel();
            } else {
                BaseModel baseModel = parseModel(jsonReader, resultType, gson, response);
                response.close();
                String errCode = baseModel.getErrCode();
                // Codes 43 and 44 get fixed login-expired messages before the check below, so a
                // returned model carries those texts.
                if (errCode.equals("43")) {
                    baseModel.setErrMsg("登录失效，请重新登录");
                }else if (errCode.equals("44")) {
                    baseModel.setErrMsg("由于您已经长时间未使用，当前登录已失效，请重新登录");
                }
                String errMsg = baseModel.getErrMsg();
                // Only codes 4100, 0, 58, 43 and 44 return the model. Any other code throws with
                // errMsg, and ErrorHandler uses that message as the toast text.
                switch (errCode) {
                    case "4100":
                    case "0":
                    case "58":
                    case "43":
                    case "44": {
                        return (T) baseModel;
                    }
                    default: {
                        throw new IllegalStateException(errMsg);
                    }
                }
            }
        }
    }

    /**
     * Rethrows the exception when any parse step throws.
     */
    private BaseModel parseModel(JsonReader jsonReader, Type resultType, Gson gson, Response response) throws IOException {
        try {
            BaseModel baseModel;
            /**
             * api-version 为 1.5.0 或 2.5.0 时，BaseModel 的 data 以字符串返回，可能经过 Base64 编码
             */
            if (response.request() != null && !StringUtils.isEmpty(response.request().header("api-version"))
                    && (response.request().header("api-version").equals("1.5.0") || response.request().header("api-version").equals("2.5.0"))) {
                // The body is parsed as a raw BaseModel first, so data arrives as the plain string
                // sent in the body.
                baseModel = gson.fromJson(jsonReader, BaseModel.class);
                String data = (String) baseModel.getData();
                // data 为空时置空，否则按需 Base64 解码后解析
                if (StringUtils.isEmpty(data)) {
                    baseModel.setData(null);
                } else {
                    // 利用泛型里面的第0个类型解析data
                    Class className = (Class) ((ParameterizedType) resultType).getActualTypeArguments()[0];
                    // The first type argument must be a plain Class here, e.g. User in
                    // BaseModel<User>. The string is Base64-decoded only when isBase64 matches,
                    // then parsed into that class.
                    baseModel.setData(gson.fromJson(isBase64(data) ? new String(Base64.decode(data, Base64.DEFAULT)) : data, className));
                }

            } else {
                // For any other api-version, data is nested JSON, so the whole body parses
                // straight into T.
                baseModel = gson.fromJson(jsonReader, resultType);
            }

            return baseModel;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Only the alphabet and the length are checked: a non-empty multiple of 4 characters from A-Z,
     * a-z, 0-9, + and /, with at most two trailing = signs. For example, abcd and ab== match, and
     * abc does not.
     */
    private static boolean isBase64(String str) {
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(base64Pattern, str);
    }
}
