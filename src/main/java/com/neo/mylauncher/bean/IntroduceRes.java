/*
 * Picture-introduction response: seconds per picture and the list of pictures to rotate, each
 * holding only a source string.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 图片介绍 (BannerActivity)
 */
public class IntroduceRes {

    /**
     * Seconds per picture.
     */
    private int rotationinterval;
    private List<IntroduceImage> rotations;

    public int getRotationinterval() {
        return rotationinterval;
    }

    public List<IntroduceImage> getRotations() {
        return rotations;
    }

    public static class IntroduceImage {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
