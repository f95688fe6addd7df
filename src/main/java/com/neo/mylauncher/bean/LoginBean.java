/*
 * Login request body with setters only, because the object is filled on the device and serialised,
 * never read back here. Under reflective serialisation the field names become the JSON keys, so
 * renaming one changes the request.
 */
package com.neo.mylauncher.bean;

/**
 * 登录参数, sent as JSON (encrypted) to userlogin
 */
public class LoginBean {

    private String mac_address1;
    private String mac_address2;
    /**
     * Seconds since the epoch, as text.
     */
    private String timestamp;
    private String platform;
    private String sn;
    private String username;
    private String roomno;

    public void setMac_address1(String mac_address1) {
        this.mac_address1 = mac_address1;
    }

    public void setMac_address2(String mac_address2) {
        this.mac_address2 = mac_address2;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }
}
