package com.neo.mylauncher.bean;

/**
 * 通用结果
 */
public class BaseRes {

    /**
     * 0 on success; 104-106 mean the token is no longer valid.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
