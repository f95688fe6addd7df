/*
 * Holds the about-us response: a list of entries, each with multilingual names and either picture
 * or video content, read through getters only.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 关于我们
 */
public class AboutUsBean {

    /**
     * No setters: the private fields can only be filled reflectively, as a JSON parser does, and
     * stay null when the response lacks them.
     */
    private List<AboutUs> items;

    public List<AboutUs> getItems() {
        return items;
    }

    public static class AboutUs {
        private SelectLanguage names;
        /**
         * "pic" or "video".
         */
        private String type;
        private String bgm;
        private List<String> pics;
        /**
         * "2" shows the pictures with the guide page transition.
         */
        private String mode;
        /**
         * Seconds per picture.
         */
        private int time;
        /**
         * "1" plays the video once.
         */
        private String loop;
        private String video;

        public SelectLanguage getNames() {
            return names;
        }

        public String getType() {
            return type;
        }

        public String getBgm() {
            return bgm;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getMode() {
            return mode;
        }

        /**
         * An int, so a missing value reads as 0.
         */
        public int getTime() {
            return time;
        }

        public String getLoop() {
            return loop;
        }

        public String getVideo() {
            return video;
        }
    }
}
