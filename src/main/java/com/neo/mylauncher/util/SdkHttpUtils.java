/*
 * Thin wrappers over the xUtils x.http() GET and POST that set 10-second connect and read timeouts
 * before sending. Null params skip the timeouts and go straight to the library. Callbacks receive
 * the response body as a String.
 */
package com.neo.mylauncher.util;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SdkHttpUtils {


    public static void post(RequestParams params, Callback.CommonCallback<String> callback){
        if (params != null) {
            params.setConnectTimeout(10000);
            params.setReadTimeout(10000);
        }
        x.http().post(params,callback);
    }

    public static void get(RequestParams params, Callback.CommonCallback<String> callback){
        if (params != null) {
            params.setConnectTimeout(10000);
            params.setReadTimeout(10000);
        }
        x.http().get(params,callback);
    }
}
