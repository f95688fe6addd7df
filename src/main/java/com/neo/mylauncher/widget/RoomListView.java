package com.neo.mylauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The room service list. All behaviour is HListView's.
 */
public class RoomListView extends HListView {

    public RoomListView(Context context) {
        super(context);
    }

    public RoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
