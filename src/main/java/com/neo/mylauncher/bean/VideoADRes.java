package com.neo.mylauncher.bean;

/**
 * 开机广告
 */
public class VideoADRes {

    /**
     * Seconds the ad is shown; 0 means no ad.
     */
    private int time;
    /**
     * "video" for a video, anything else is an image.
     */
    private String type;
    private String src;

    public int getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }
}
