package com.neo.mylauncher.bean;

/**
 * 开机动画
 */
public class StartUpAimBean {

    private String url;
    /**
     * Folder that bootanimation.zip is saved into.
     */
    private String adpath;

    public String getUrl() {
        return url;
    }

    public String getAdpath() {
        return adpath;
    }
}
