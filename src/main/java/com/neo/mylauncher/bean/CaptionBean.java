/*
 * Caption response: a plain list of caption strings, null when the reply has none.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 字幕广告
 */
public class CaptionBean {

    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
