package com.neo.mylauncher.bean;

/**
 * 支付二维码地址
 */
public class PayUrlBean {

    private int code;
    /**
     * Text encoded into the QR code.
     */
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
