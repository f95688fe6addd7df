/*
 * Stand-in written for this project for a page transition of the com.youth.banner library, which
 * no registry serves in the form this app calls. Banner.setBannerAnimation instantiates it.
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages shrink and fade as they move away from the centre: at position 0 a page is full size and
 * opaque, at -1 or 1 it is at 85 % size and half transparent.
 */
public class NGGuidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1);
        float scale = 1 - 0.15f * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - 0.5f * offset);
    }
}
