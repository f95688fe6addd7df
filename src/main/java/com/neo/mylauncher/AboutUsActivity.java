/*
 * Fetches the hotel's about-us items from the server using the stored token and shows each item as
 * a focusable title in a row. Showing the focused item's content is driven by focus: onFocusChange
 * reads the item from the title's tag and hands it to initBanner. initBanner records the item in
 * currentAboutUs and switches between the image banner, with optional bgm on a looping
 * MediaPlayer, and the video view. Both prepared callbacks check currentAboutUs's type before
 * starting playback, so playback only begins if focus is still on that kind of item. onDestroy
 * stops and releases the player, banner, video and weather view.
 */
package com.neo.mylauncher;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.mylauncher.bean.AboutUsBean;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.bean.SelectLanguage;
import com.neo.mylauncher.util.BasePlayerListenter;
import com.neo.mylauncher.util.GlideImageLoader;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.MyVideoView;
import com.neo.mylauncher.widget.WeatherView;
import com.youth.banner.Banner;
import com.youth.banner.transformer.NGGuidePageTransformer;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * @Description 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnFocusChangeListener, BasePlayerListenter {
    private Banner mBanner;
    private LinearLayout mTitle_ll;
    private MediaPlayer mediaPlayer;
    private MyVideoView videoview;
    private WeatherView weatherView;
    private AboutUsBean aboutUsBean;
    /**
     * Set by initBanner for video items: true when the item's loop is "1", otherwise false. When
     * false, onCompletion replays videoUrl.
     */
    private boolean isPlayOnce = true;
    private String videoUrl;
    /**
     * The item whose title last gained focus; both onPrepared callbacks read it to decide whether
     * playback may start.
     */
    private AboutUsBean.AboutUs currentAboutUs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        bindViews();

        // Asynchronous: the titles appear only when the request succeeds.
        getAboutUs();

        setBg(findViewById(R.id.main_ll));

        // One player is reused for every picture item's bgm; initBanner resets it before each new
        // source.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepareAsync may finish after focus has moved to a video item, so the bgm starts
                // only if the current item is still a picture.
                if (currentAboutUs != null && NetConstants.pic.equals(currentAboutUs.getType())) {
                    mediaPlayer.start();
                }

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Apart from these null checks, the handler only logs.
                if (mediaPlayer == null || mTitle_ll == null) {
                    return;
                }
                printLog("mediaPlayer   onCompletion");
            }
        });
    }


    private void getAboutUs() {
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/aboutus");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                printLog("aboutus---" + result);

                // The parsed bean is kept in aboutUsBean, and initTitle builds the title row from
                // it.
                aboutUsBean = new Gson().fromJson(result, AboutUsBean.class);
                initTitle();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only logged and no titles are built.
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
     * DPAD_DOWN is swallowed for the whole screen, so focus cannot leave the title row downward;
     * every other key goes to the default handling.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        mTitle_ll = (LinearLayout) findViewById(R.id.title_ll);

        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        videoview = (MyVideoView) findViewById(R.id.videoview);
        // Registers this activity for the video view's callbacks (onPrepared, onCompletion and the
        // rest below).
        videoview.setListener(this);
    }


    private void initTitle() {
        // A null bean, a null list or an empty list leaves the row empty.
        if (aboutUsBean == null || aboutUsBean.getItems() == null || aboutUsBean.getItems().size() == 0) {
            return;
        }

        printLog("aboutUsBean----" + aboutUsBean.getItems().size());
        for (int i = 0; i < aboutUsBean.getItems().size(); i++) {

            AboutUsBean.AboutUs aboutUs = aboutUsBean.getItems().get(i);
            // Inflated without a parent, the view gets its layout params from addView below, which
            // is why setMargins runs after addView.
            View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
            view.setOnFocusChangeListener(this);
            TextView textView = (TextView) view.findViewById(R.id.name_textview);
            // The item rides on the TextView's tag; onFocusChange reads it back from there.
            textView.setTag(aboutUs);
            SelectLanguage selectLanguage = aboutUs.getNames();
            String name = Utils.getString(selectLanguage);
            textView.setText(name);

            mTitle_ll.addView(view);
            // Every title except the first gets a left gap, e.g. three items give gaps before the
            // second and third only.
            if (i > 0) {
                setMargins(view);
            }

            if (i == 0) {
                // Focusing the first title fires onFocusChange, so item 0's content shows without
                // a key press.
                view.requestFocus();
            }
        }


    }

    private void setMargins(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Left margin of 20 pixels; the other sides are zero.
        layoutParams.setMargins(20, 0, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // v is the inflated title root, and its TextView holds the item tag.
            TextView title = (TextView) v.findViewById(R.id.name_textview);
            AboutUsBean.AboutUs aboutUs = (AboutUsBean.AboutUs) title.getTag();
            printLog("aboutUs------------" + aboutUs);
            initBanner(aboutUs);

        }
    }

    /**
     * Picture item: with no bgm this screen's music stops and the shared background music
     * resumes, otherwise that music pauses and the item's bgm plays here. Video item: music pauses
     * and the video view replaces the banner.
     */
    private void initBanner(AboutUsBean.AboutUs aboutUs) {
        if (aboutUs != null) {
            currentAboutUs = aboutUs;
            if (NetConstants.pic.equals(aboutUs.getType())) {

                if (TextUtils.isEmpty(aboutUs.getBgm())) {
                    // The previous item's bgm (playing or still preparing) stops first.
                    mediaPlayer.reset();
                    //开启背景音乐
                    EventBus.getDefault().post(new MessageEvent("startMusic"));
                } else {
                    //暂停背景音乐
                    EventBus.getDefault().post(new MessageEvent("pauseMusic"));

                    try {
                        mediaPlayer.reset();
                        // The bgm string is used as a URI for the player's data source.
                        mediaPlayer.setDataSource(this, Uri.parse(aboutUs.getBgm()));
                        // Playback starts later in onPrepared, once preparation completes.
                        mediaPlayer.prepareAsync();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                mBanner.setVisibility(View.VISIBLE);
                videoview.setVisibility(View.GONE);
                // Leaving a video item stops its playback as well as hiding the view.
                videoview.stopPlayback();
                List<String> pics = aboutUs.getPics();
                for (int i = 0; i < pics.size(); i++) {
                    printLog("pics-----" + pics.get(i));
                }
                // Auto-play stops before the images are swapped, then start() restarts it with the
                // new list and delay.
                mBanner.stopAutoPlay();
                mBanner.setImages(pics);
                // Mode "2" sets NGGuidePageTransformer. Other modes keep whatever animation the
                // reused banner already had.
                if ("2".equals(aboutUs.getMode())) {
                    mBanner.setBannerAnimation(NGGuidePageTransformer.class);
                }
                // The time is in seconds, e.g. 5 gives a 5000 ms delay between images.
                mBanner.setDelayTime(aboutUs.getTime() * 1000);
                mBanner.start();

            } else if (NetConstants.video.equals(aboutUs.getType())) {
                //暂停背景音乐
                EventBus.getDefault().post(new MessageEvent("pauseMusic"));
                // Stops any picture bgm; a later picture item calls reset() before reusing the
                // player.
                mediaPlayer.stop();
                mBanner.stopAutoPlay();

                mBanner.setVisibility(View.GONE);
                videoview.setVisibility(View.VISIBLE);
                // Loop "1" means the video is not replayed on completion; any other value,
                // including null, makes onCompletion restart it.
                if ("1".equals(aboutUs.getLoop())) {
                    isPlayOnce = true;
                } else {
                    isPlayOnce = false;
                }
                videoUrl = aboutUs.getVideo();
                // onPrepared starts the video once it is ready.
                videoview.play(videoUrl);


            }

        }


    }

    @Override
    protected void onDestroy() {
        // Tears down the video, banner, player and weather view, then drops Glide's memory cache
        // before the base class dismisses its dialog.
        if (videoview != null) {
            videoview.stopPlayback();
        }

        if (mBanner != null) {
            mBanner.stopAutoPlay();
            mBanner.releaseBanner();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (weatherView != null) {
            weatherView.unit();
        }
        Glide.get(AboutUsActivity.this).clearMemory();

        super.onDestroy();
    }

    @Override
    public void onCompletion() {
        // Restarts the same URL after each completion unless the item was marked play-once.
        if (videoview != null && !isPlayOnce) {
            videoview.play(videoUrl);
        }

    }

    @Override
    public void onError(int what, int extra) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onPrepared() {
        // Starts the video only if the focused item is still a video item.
        if (currentAboutUs != null && NetConstants.video.equals(currentAboutUs.getType())) {
            videoview.start();
        }

    }

    @Override
    public void OnSeekComplete() {

    }
}
