package com.neo.mylauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's list of entries. All behaviour is HListView's.
 */
public class MainHListView extends HListView {

    public MainHListView(Context context) {
        super(context);
    }

    public MainHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
