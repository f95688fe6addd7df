/*
 * Pages a ViewPager through a prebuilt list of ShopFragment instances, one per position, with the
 * page count equal to the list size.
 */
package com.neo.mylauncher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.neo.mylauncher.fragment.ShopFragment;

import java.util.ArrayList;

/**
 * One shop page per category fragment, in the order given.
 */
public class ShopListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ShopFragment> fragments;

    public ShopListPagerAdapter(FragmentManager fm, ArrayList<ShopFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page's fragment only when its FragmentManager does not
        // already hold one, so each page gets the instance at its position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
