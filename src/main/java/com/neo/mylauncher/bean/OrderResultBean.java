/*
 * Payment result feedback with two int fields, code and paid, each 0 until set.
 */
package com.neo.mylauncher.bean;

/**
 * 支付结果反馈
 */
public class OrderResultBean {

    /**
     * code : 0
     * paid : 0
     */

    private int code;
    private int paid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }
}
