/*
 * Screen that only inflates the activity_image layout, adding nothing beyond BaseActivity's shared
 * behaviour.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public class ImageActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
    }
}
