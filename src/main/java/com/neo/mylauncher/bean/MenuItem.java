package com.neo.mylauncher.bean;

/**
 * A fixed menu entry: a local background drawable and a title.
 */
public class MenuItem {

    private int rid;
    private String name;

    public MenuItem(int rid, String name) {
        this.rid = rid;
        this.name = name;
    }

    public int getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }
}
