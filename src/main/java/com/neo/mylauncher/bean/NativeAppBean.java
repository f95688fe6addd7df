/*
 * Native-app list response; items is null when the reply has none.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 本地应用列表
 */
public class NativeAppBean {

    private List<NativeApp> items;

    public List<NativeApp> getItems() {
        return items;
    }
}
