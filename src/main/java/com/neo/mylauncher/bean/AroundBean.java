/*
 * Nearby-sights response: seconds per picture and a list of items, each holding only a source
 * string.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 周边景点
 */
public class AroundBean {

    /**
     * Seconds per picture.
     */
    private int intval;
    private List<Around> items;

    public int getIntval() {
        return intval;
    }

    public List<Around> getItems() {
        return items;
    }

    public static class Around {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
