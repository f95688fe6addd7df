package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 首页轮播
 */
public class RotationBean {

    /**
     * 2 shows the pictures with the guide page transition.
     */
    private int rotation_type;
    /**
     * Seconds per picture.
     */
    private int interval;
    private List<Rotation> items;

    public int getRotation_type() {
        return rotation_type;
    }

    public int getInterval() {
        return interval;
    }

    public List<Rotation> getItems() {
        return items;
    }

    public static class Rotation {
        /**
         * "pic" or "video".
         */
        private String type;
        private String src;

        public String getType() {
            return type;
        }

        public String getSrc() {
            return src;
        }
    }
}
