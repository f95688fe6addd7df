/*
 * Fetches nearby places for the saved token and shows their images in an auto-playing Banner, with
 * the same items in a horizontal HListView. Banner page changes move the list selection so both
 * views show the same place. D-pad left and right step the banner's pager with wrap-around. A
 * failed request is only logged, leaving both views empty.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.mylauncher.adapter.AroundAdapter;
import com.neo.mylauncher.bean.AroundBean;
import com.neo.mylauncher.util.GlideImageLoader;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.widget.HListView;
import com.neo.mylauncher.widget.WeatherView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ViewPointListActivity extends BaseActivity {

    private Banner mBanner;
    private HListView mList_view;
    private AroundAdapter aroundAdapter;
    private ImageView mBack_imageview;
    private WeatherView mWeatherview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpoint);
        bindViews();
        getAround();
    }

    private void getAround() {
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/around");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                printLog("getAround---" + result);
                // onDestroy nulls mBanner, so a response arriving after the screen is destroyed
                // skips the whole update.
                if (mBanner != null) {
                    AroundBean aroundBean = new Gson().fromJson(result, AroundBean.class);
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < aroundBean.getItems().size(); i++) {
                        images.add(aroundBean.getItems().get(i).getSrc());
                    }
                    mBanner.setImages(images);
                    // The response interval is in seconds and the banner delay in milliseconds, so
                    // an interval of 5 gives 5000.
                    mBanner.setDelayTime(aroundBean.getIntval() * 1000);
                    final int count=aroundBean.getItems().size();
                    mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Page p maps to item (p - 1 + count) % count. With three items, page
                            // 1 is item 0, page 0 is item 2, and page 4 is item 0 again.
                            printLog("onPageSelected---"+((position-1 +count) % count));
                            if(mList_view!=null){
                                mList_view.setSelection(((position-1 +count) % count));
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    mBanner.start();

                    aroundAdapter = new AroundAdapter(ViewPointListActivity.this, aroundBean.getItems());
                    // The list is told its item count before the adapter is set, then takes focus
                    // with the first item selected.
                    mList_view.setItems(aroundBean.getItems().size());
                    mList_view.setAdapter(aroundAdapter);
                    mList_view.requestFocus();
                    mList_view.setSelection(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Once data has loaded, every left and right press is taken over and consumed. Right moves one
     * page forward and jumps from the last page to page 0; left moves one back and jumps from page
     * 0 to the last page. With three items the pager has five pages, so right on page 4 goes to
     * page 0, which onPageSelected maps to item 2.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        if (aroundAdapter != null) {
            // The wrap point is the pager's page count (the items and the banner's two loop pages).
            int size = (mBanner.viewPager.getAdapter().getCount());
            int currentPosition = mBanner.viewPager.getCurrentItem();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                if (currentPosition < size - 1) {
                    mBanner.viewPager.setCurrentItem(mBanner.viewPager.getCurrentItem() + 1);
                    return true;
                } else if(currentPosition >= size - 1){
                    mBanner.viewPager.setCurrentItem(0);
                }
                return true;
            }
            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (currentPosition > 0) {
                    mBanner.viewPager.setCurrentItem(mBanner.viewPager.getCurrentItem() - 1);
                    return true;
                }else if(currentPosition <= 0){
                    mBanner.viewPager.setCurrentItem(size - 1);
                }


                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after release makes a late request callback skip its work.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
            mBanner.releaseBanner();
            mBanner = null;
        }

        if (mWeatherview != null) {
            mWeatherview.unit();
        }
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private void bindViews() {
        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(0);
        mBack_imageview = (ImageView) findViewById(R.id.back_imageview);
        mWeatherview = (WeatherView) findViewById(R.id.weatherview);
        mList_view = (HListView) findViewById(R.id.list_view);
        mList_view.setSelectBg(R.drawable.corner_bg_around_select);
    }

}
