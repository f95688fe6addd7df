/*
 * Login and heartbeat reply; token carries the session token, read when code is 0.
 */
package com.neo.mylauncher.bean;

/**
 * 登录/心跳结果
 */
public class LoginRes {

    /**
     * 0 on success.
     */
    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
