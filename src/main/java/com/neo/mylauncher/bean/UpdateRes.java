/*
 * Holds the answer to a version check: the newversion flag plus update_log, update_url, size and
 * version_name as strings, each read and written through a plain getter and setter.
 */
package com.neo.mylauncher.bean;

/**
 * 查询是否有新版本
 */
public class UpdateRes {

    /**
     * Stays false until set, so an unfilled object reads as no new version.
     */
    private boolean newversion;
    private String update_log;
    private String update_url;
    /**
     * Kept as a String, so a caller that needs a number must parse it.
     */
    private String size;

    private String version_name;

    public boolean isNewversion() {
        return newversion;
    }

    public void setNewversion(boolean newversion) {
        this.newversion = newversion;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
