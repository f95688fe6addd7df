/*
 * Splash screen that shows a welcome image for about seven seconds, then requests startup-ad data
 * and opens MainActivity. One Handler drives two self-rescheduling one-second countdowns, told
 * apart by the message codes COUNTWELCOME and COUNTINTERVAL. When the welcome countdown ends, the
 * image is hidden, the request is sent and a loading dialog is shown. go2MainActivity is the
 * single exit: it runs when the request succeeds or fails, or when the interval countdown reaches
 * zero. onDestroy clears every pending message.
 */
package com.neo.mylauncher;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.neo.mylauncher.bean.VideoADRes;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    private VideoView videoView;
    private TextView countdownTextview;
    /**
     * Seconds left on the COUNTINTERVAL countdown; when a tick finds it at 0, the main screen
     * opens.
     */
    private int totolCount = 0;
    /**
     * Message codes that the handler uses to tell the two countdowns apart.
     */
    private final int COUNTINTERVAL = 10001;
    private final int COUNTWELCOME = 10002;
    private ImageView welcomeImageView;
    private VideoADRes videoRes;
    /**
     * Ticks the welcome image stays up. The first tick comes at 1 s and each tick subtracts one,
     * so 7 reaches 0 on the seventh tick, about 7 s in.
     */
    private int welcomecount = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        bindViews();
        // Starts the welcome countdown.
        handler.sendEmptyMessageDelayed(COUNTWELCOME, 1000);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The loading dialog closes as soon as the video is ready to play.
                disMissLoadDialog();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error unhandled here, so VideoView's default error
                // handling applies.
                return false;
            }
        });
    }

    private void bindViews() {
        videoView = (VideoView) findViewById(R.id.welcome_videoview);
        countdownTextview = (TextView) findViewById(R.id.countdown_textview);
        welcomeImageView = (ImageView) findViewById(R.id.welcome_imageview);

    }

    /**
     * 获取欢迎视频
     */
    private void getVideo() {
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/apkstartupads");
        // The token comes from shared preferences, stored under the key NetConstants.token.
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        // Success and error both end in go2MainActivity, so the app moves on whether or not the
        // request works; a cancellation does nothing.
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (videoView != null) {
                    printLog(result);
                    // The JSON response is parsed into videoRes before leaving.
                    videoRes = new Gson().fromJson(result, VideoADRes.class);
                    go2MainActivity();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                go2MainActivity();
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
     * Back presses are swallowed, so the user cannot leave during the welcome sequence.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Clearing all pending messages stops later ticks from touching views or starting
        // MainActivity after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so messages are handled there; each
     * countdown posts itself again one second later until it reaches zero.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNTINTERVAL) {
                if (totolCount == 0) {
                    go2MainActivity();
                } else {
                    totolCount--;
                    countdownTextview.setText("剩余时间： " + totolCount);
                    handler.sendEmptyMessageDelayed(COUNTINTERVAL, 1000);
                }
            } else if (msg.what == COUNTWELCOME) {
                welcomecount--;
                if (welcomecount == 0) {
                    welcomeImageView.setVisibility(View.GONE);
                    getVideo();
                    // The dialog shows while the request runs; go2MainActivity or onPrepared
                    // dismisses it.
                    showLoadDialog("数据加载中...");
                } else {
                    handler.sendEmptyMessageDelayed(COUNTWELCOME, 1000);
                }

            }
        }
    };

    private void go2MainActivity() {
        // Removing pending interval ticks stops the countdown from calling this method a second
        // time.
        handler.removeMessages(COUNTINTERVAL);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        disMissLoadDialog();
        Intent intent = new Intent();
        intent.setClass(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        // finish takes the splash screen off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
