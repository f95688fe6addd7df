package com.neo.mylauncher.bean;

/**
 * 提交订单结果
 */
public class OrderSubmitBean {

    /**
     * 0 on success; 104-106 mean the token is no longer valid.
     */
    private int code;
    private String msg;
    private String order_sn;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
