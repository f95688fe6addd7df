package com.neo.mylauncher.bean;

/**
 * One entry of the main list: an app from nativeapps, or a built-in screen (activity, name, res
 * set by MainActivity).
 */
public class NativeApp {

    /**
     * "1" shows the installed app's own label and icon.
     */
    private String type;
    private String app_package_name;
    private String apkurl;
    private SelectLanguage names;
    private String src;

    private boolean activity;
    private String name;
    private int res;

    public String getType() {
        return type;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public String getApkurl() {
        return apkurl;
    }

    public SelectLanguage getNames() {
        return names;
    }

    public String getSrc() {
        return src;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
