/*
 * Stand-in written for this project for the Banner view of the com.youth.banner library, which no
 * registry serves in the form this app calls (setFoucs, a public viewPager field,
 * NGGuidePageTransformer). Written from the app's callers: a ViewPager of images that loops and
 * auto-plays, with only the members the app uses.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * With n images the pager holds n + 2 pages: a copy of the last image, the n images (image 0 is
 * page 1), then a copy of the first. When the pager comes to rest on a copy it jumps, without
 * animation, to the page of the same image, so the images loop in both directions.
 */
public class Banner extends FrameLayout {

    public ViewPager viewPager;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    /**
     * Kept for the callers; this stand-in draws no indicator or title in any style.
     */
    private int bannerStyle;
    private int delayTime = 2000;
    private int count;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private Handler handler = new Handler();
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                toRealPage();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    private Runnable toRealPageTask = new Runnable() {
        @Override
        public void run() {
            if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                toRealPage();
            }
        }
    };

    public Banner(Context context) {
        super(context);
        init(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change settles within 600 ms; the jump then also happens where the
                // pager never reports the end of its scroll (no drawing, as under Robolectric).
                if (count > 0 && (position == 0 || position == count + 1)) {
                    handler.removeCallbacks(toRealPageTask);
                    handler.postDelayed(toRealPageTask, 600);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    toRealPage();
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * False keeps the banner and its pager out of D-pad focus.
     */
    public void setFoucs(boolean focus) {
        setFocusable(focus);
        viewPager.setFocusable(focus);
        setDescendantFocusability(focus ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    /**
     * Null is taken as no images.
     */
    public void setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException e) {
            Log.e("banner", e.toString());
        } catch (IllegalAccessException e) {
            Log.e("banner", e.toString());
        }
    }

    /**
     * Milliseconds between two pages while auto-playing.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Builds the pages from the images set last, shows image 0 and auto-plays when there is more
     * than one image.
     */
    public void start() {
        stopAutoPlay();
        count = images.size();
        final List<ImageView> pages = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i <= count + 1; i++) {
                // Page 0 repeats the last image and page count + 1 the first.
                Object path = images.get((i - 1 + count) % count);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), path, imageView);
                }
                pages.add(imageView);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 0) {
            viewPager.setCurrentItem(1, false);
        }
        if (count > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    public void releaseBanner() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces the listener set before; it hears the pager's own positions (0 to n + 1).
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (this.onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(this.onPageChangeListener);
        }
        this.onPageChangeListener = onPageChangeListener;
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Moves from a copy page to the page of the same image: 0 to n, n + 1 to 1.
     */
    private void toRealPage() {
        if (count == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (current == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
