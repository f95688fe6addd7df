/*
 * Keeps the stored session token fresh each time this TimerTask runs. run sends the saved token to
 * the heartbeat endpoint. A reply with code 0 and a non-empty token replaces the saved token in
 * SPUtil. Any other reply triggers login, which rebuilds credentials from the saved username and
 * room number and stores the token it gets back. Both requests go out asynchronously through
 * SdkHttpUtils, so run returns before either reply arrives. Network errors and cancellation are
 * ignored, which leaves the old token in place.
 */
package com.neo.mylauncher.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.neo.mylauncher.bean.LoginRes;

import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class LoginTask extends TimerTask {

    /**
     * Used for every SPUtil read and write and for building the login payload; it is held for the
     * whole life of the task.
     */
    private Context mContext;

    public LoginTask(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void run() {
        getToken();
    }

    private void getToken() {
        final String token = SPUtil.getString(mContext, NetConstants.token);
        // With no saved token nothing is sent, not even a login, so the first token has to be
        // stored by other code such as Utils.login.
        if (TextUtils.isEmpty(token)) {
            Log.e("liux", "token null");
            return;
        }
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/app/2.0/heartbeat");
        params.addQueryStringParameter("token", token);
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoginRes loginRes = new Gson().fromJson(result, LoginRes.class);
                if (loginRes.getCode() == 0 && !TextUtils.isEmpty(loginRes.getToken())) {
                    SPUtil.put(mContext, NetConstants.token, loginRes.getToken());
                    Log.e("liux", "token 更新成功---" + loginRes.getToken());
                } else {
                    // login declares Exception because encrypting the payload can throw; catching
                    // it here keeps that failure inside the callback.
                    try {
                        login();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Sends the same request as Utils.login, but also logs a failure line when the reply lacks
     * code 0 or a non-empty token.
     */
    public void login() throws Exception {
        final String username = SPUtil.getString(mContext, NetConstants.username);
        final String roomnum = SPUtil.getString(mContext, NetConstants.roomnum);
        String data = Utils.getLoginString(mContext, username, roomnum);
        Log.e("liux", "data-----" + data);
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/app/2.0/userlogin");
        params.addQueryStringParameter("data", Utils.encrypt(mContext, data));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("liux", "login-----" + result);
                LoginRes loginRes = new Gson().fromJson(result, LoginRes.class);
                if (loginRes.getCode() == 0 && !TextUtils.isEmpty(loginRes.getToken())) {
                    SPUtil.put(mContext, NetConstants.token, loginRes.getToken());
                    Log.e("liux", "登录成功");
                } else {
                    Log.e("liux", "登录失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
