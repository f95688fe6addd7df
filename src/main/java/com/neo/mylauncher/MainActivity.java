/*
 * Drives a launcher home screen. It binds the views, then sends six independent HTTP requests
 * whose callbacks fill the banner or looping video, the app row, the scrolling caption, the
 * weather header, an update prompt and a boot-animation download. Only the rotations request
 * chains onward: it calls getConfig when it finishes, so isBannerVideo is already decided when
 * background music is prepared and the onPrepared listener decides whether to play it. One
 * MediaPlayer carries that music, and item launches, lifecycle callbacks and EventBus messages
 * pause or restart it. Missing packages are downloaded into the external files directory and
 * handed to Utils.installApk.
 */
package com.neo.mylauncher;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neo.mylauncher.adapter.MainAppAdapter;
import com.neo.mylauncher.bean.CaptionBean;
import com.neo.mylauncher.bean.ConfigBean;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.bean.NativeApp;
import com.neo.mylauncher.bean.NativeAppBean;
import com.neo.mylauncher.bean.RotationBean;
import com.neo.mylauncher.bean.StartUpAimBean;
import com.neo.mylauncher.bean.UpdateRes;
import com.neo.mylauncher.bean.WeatherBean;
import com.neo.mylauncher.util.BasePlayerListenter;
import com.neo.mylauncher.util.GlideImageLoader;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.NetworkUtils;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.ScrollTextView;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.util.WifiHotUtil;
import com.neo.mylauncher.widget.MainHListView;
import com.neo.mylauncher.widget.MyVideoView;
import com.neo.mylauncher.widget.SettingDialog;
import com.neo.mylauncher.widget.UpdateDialog;
import com.neo.mylauncher.widget.WeatherView;
import com.youth.banner.Banner;
import com.youth.banner.transformer.NGGuidePageTransformer;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements BasePlayerListenter so the MyVideoView in the banner area reports playback events
 * here, where completion replays the same URL to loop it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BasePlayerListenter{

    private ScrollTextView mScroll_textview;
    private LinearLayout mWeather_ll;
    private TextView mWeather_textview;
    private TextView mWd_textview;
    private ImageView mWeather_imageview;
    private ImageView mFgx1;
    private LinearLayout mDate_ll;
    private TextView mDate_textview;
    private TextView mXq_textview;
    private TextView mTime_textview;
    private Banner mMain_banner;
    private TextView mWifi_name;
    private TextView mWifi_password;
    private TextView mRoom_num;
    private TextView mRoom_phone;
    private MainHListView listView;

    private WeatherView weatherView;
    private ImageView mNotify_imageview;

    private WifiHotUtil wifiHotUtil;

    private ImageView mFgx2;
    private ImageView mGzh_imageview;
    private TextView mGzh_textview;

    private boolean isPlayOnce = true;
    private MediaPlayer mediaPlayer;
    private SettingDialog settingDialog;
    private MyVideoView videoview;
    /**
     * Set to true only by getIndexRotations, when the first rotation is a video. From then on the
     * lifecycle methods drive the video view instead of the music player, and the prepared music
     * track is never started.
     */
    private boolean isBannerVideo = false;
    /**
     * Source of the banner video, kept so the completion callback can replay it.
     */
    private String videoUrl;
    private String musicUrl;
    /**
     * Last parsed server app list. The click handler indexes its items directly, so it must stay
     * in step with the tail of apps.
     */
    private NativeAppBean nativeAppBean;
    /**
     * Row contents: seven built-in entries followed by the server items, rebuilt from scratch on
     * each successful getNativeApps.
     */
    private List<NativeApp> apps = new ArrayList<>();
    private MainAppAdapter mainAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        setBg(findViewById(R.id.main_ll));

        EventBus.getDefault().register(this);
        // Created before any request so both listeners are in place when getConfig later sets a
        // data source and prepares it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Background music and banner video are exclusive: when the rotations chose video,
                // the prepared track stays silent.
                if(!isBannerVideo){
                    mediaPlayer.start();
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the first play-through the track is restarted and looping is switched on.
                // With looping set, MediaPlayer repeats on its own and this callback is not needed
                // again.
                if(mediaPlayer != null && mScroll_textview != null) {
                    printLog("mediaPlayer   onCompletion");
                    try {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // These requests run concurrently and their callbacks may arrive in any order. getConfig
        // is not called here because it has to wait until getIndexRotations has finished.
        getIndexRotations();
        getNativeApps();
        getCaptionads();
        getWeather();
        getVersion();
        downLoadStartAnim();
    }

    /**
     * EventBus delivers on the main thread. The strings pauseMusic and startMusic let other
     * screens control the shared background track, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (mediaPlayer != null) {
            if ("pauseMusic".equals(event.getMessage())) {
                    mediaPlayer.pause();
            } else if ("startMusic".equals(event.getMessage())) {
               mediaPlayer.start();
            }
        }
    }


    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        mNotify_imageview = (ImageView) findViewById(R.id.notify_imageview);
        mScroll_textview = (ScrollTextView) findViewById(R.id.scroll_textview);
        mWeather_ll = (LinearLayout) findViewById(R.id.weather_ll);
        mWeather_textview = (TextView) findViewById(R.id.weather_textview);
        mWd_textview = (TextView) findViewById(R.id.wd_textview);
        mWeather_imageview = (ImageView) findViewById(R.id.weather_imageview);
        mFgx1 = (ImageView) findViewById(R.id.fgx1);
        mDate_ll = (LinearLayout) findViewById(R.id.date_ll);
        mDate_textview = (TextView) findViewById(R.id.date_textview);
        mXq_textview = (TextView) findViewById(R.id.xq_textview);
        mFgx2 = (ImageView) findViewById(R.id.fgx2);
        mTime_textview = (TextView) findViewById(R.id.time_textview);
        mMain_banner = (Banner) findViewById(R.id.main_banner);
        mMain_banner.setImageLoader(new GlideImageLoader());
        mMain_banner.setFoucs(false);
        mMain_banner.setBannerStyle(0);
        mWifi_name = (TextView) findViewById(R.id.wifi_name);
        mWifi_password = (TextView) findViewById(R.id.wifi_password);
        mRoom_num = (TextView) findViewById(R.id.room_num);
        mRoom_phone = (TextView) findViewById(R.id.room_phone);
        listView = (MainHListView) findViewById(R.id.list_view);
        mGzh_imageview = (ImageView) findViewById(R.id.gzh_imageview);
        mGzh_textview = (TextView) findViewById(R.id.gzh_textview);

        // The first 7 entries are built-in screens, the rest are native apps
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry requires a saved token; without one the click only shows a login
                // prompt.
                String token = SPUtil.getString(MainActivity.this, NetConstants.token);
                if (TextUtils.isEmpty(token)) {
                    showToast(getString(R.string.login_frist));
                } else {
                    if (position < 7) {
                        Intent intent = new Intent();
                        switch (position) {
                            // Entry 0 launches the external app named in the config rather than an
                            // activity. It returns early so the empty intent below is never
                            // started, and the click does nothing if the config has not loaded.
                            case 0:
                                if(MyApplication.configBean != null) {
                                    // The shared track is paused before control passes to another
                                    // app.
                                    pauseMusic();
                                    Utils.doStartApplicationWithPackageName(MainActivity.this, MyApplication.configBean.getStartup_app());
                                }
                                return;
                            case 1:
                                intent.setClass(MainActivity.this, AboutUsActivity.class);
                                break;
                            case 2:
                                intent.setClass(MainActivity.this, RoomServiceActivity.class);
                                break;
                            case 3:
                                intent.setClass(MainActivity.this, ShopActivity.class);
                                break;
                            case 4:
                                intent.setClass(MainActivity.this, ViewPointListActivity.class);
                                break;
                            case 5:
                                intent.setClass(MainActivity.this, WeatherActivity.class);
                                break;
                            case 6:
                                intent.setClass(MainActivity.this, TimeActivity.class);
                                break;
                        }
                        startActivity(intent);
                    } else {
                        if (nativeAppBean != null) {
                            if(nativeAppBean.getItems().size() != 0) {
                                pauseMusic();
                                // Server items start at row position 7, so position 9 maps to item
                                // index 2.
                                NativeApp nativeApp = nativeAppBean.getItems().get(position - 7);
                                Utils.doStartApplicationWithPackageName(MainActivity.this, nativeApp.getApp_package_name());
                            }
                        }
                    }
                }
            }
        });
        videoview = (MyVideoView) findViewById(R.id.videoview);
        // Registers this activity for the video view's playback callbacks, which drive the looping
        // further down.
        videoview.setListener(this);
    }

    public void getWeather(){
        // Fetches the forecast list with the saved token. Only the first entry feeds the header
        // labels and icon.
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/weather");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                printLog("weather----" + json);
                // The parsed list is stored on MyApplication even when it is null or empty. In
                // that case the header labels keep their previous text.
                MyApplication.weatherBeans = new Gson().fromJson(json, new TypeToken<List<WeatherBean>>() {
                }.getType());
                if (MyApplication.weatherBeans != null && MyApplication.weatherBeans.size() > 0) {
                    // PM2.5 is not read from the response. It is derived from the air-quality
                    // field by Utils.getPM25 and written back into the first entry.
                    MyApplication.weatherBeans.get(0).setPm25(Utils.getPM25(MyApplication.weatherBeans.get(0).getAirquality()));
                    mWeather_textview.setText(MyApplication.weatherBeans.get(0).getText());
                    mWd_textview.setText(MyApplication.weatherBeans.get(0).getTemperature());
                    // The weather icon is chosen from the condition text, not from a separate icon
                    // field.
                    Utils.loadWeatherImage(mWeather_imageview,MyApplication.weatherBeans.get(0).getText());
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

    @Override
    protected void onResume() {
        // Resumes whichever medium is active. Music is restarted only when no banner video was
        // chosen.
        if (isBannerVideo) {
            videoview.resume();
        } else {
            if(mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only the video is paused. Background music keeps playing while another screen covers
        // this one; item launches pause it separately through pauseMusic.
        if (isBannerVideo) {
            videoview.pause();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The empty body consumes Back without calling super, so this screen does not finish on that
     * key.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The Menu key opens the settings dialog. The event is still passed on to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showSettingDialog();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void getIndexRotations() {
        // Loads the banner rotations. Whatever the outcome, onFinished then applies the config.
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/indexrotations");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                printLog("indexrotations----" + json);
                // The type of the first rotation decides the mode for the whole list. A picture
                // list fills the banner with every src; a video plays only the first src.
                RotationBean rotationBean = new Gson().fromJson(json, RotationBean.class);
                List<RotationBean.Rotation> rotations = rotationBean.getItems();
                // A missing or empty list leaves the layout untouched, although onFinished still
                // runs getConfig.
                if (rotations == null || rotations.size() == 0) {
                    return;
                }
                if (NetConstants.pic.equals(rotations.get(0).getType())) {
                    mMain_banner.setVisibility(View.VISIBLE);
                    videoview.setVisibility(View.GONE);
                    videoview.stopPlayback();
                    List<String> pics = new ArrayList<>();
                    for (int i = 0; i < rotations.size(); i++) {
                        pics.add(rotations.get(i).getSrc());
                    }
                    printLog("pics-----" + pics.size());
                    // Auto-play is stopped before the new image list is set, and start restarts it
                    // with the new delay.
                    mMain_banner.stopAutoPlay();
                    mMain_banner.setImages(pics);
                    // Rotation type 2 selects the NGGuidePageTransformer page animation; any other
                    // value keeps the banner's default transition.
                    if (rotationBean.getRotation_type() == 2) {
                        mMain_banner.setBannerAnimation(NGGuidePageTransformer.class);
                    }
                    // The interval arrives in seconds, so 5 becomes a 5000 ms delay.
                    mMain_banner.setDelayTime(rotationBean.getInterval() * 1000);
                    mMain_banner.start();
                } else if (NetConstants.video.equals(rotations.get(0).getType())) {
                    // Set before getConfig runs, so the music prepared there is held back by the
                    // onPrepared check.
                    isBannerVideo = true;
                    mMain_banner.stopAutoPlay();
                    mMain_banner.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    videoUrl = rotations.get(0).getSrc();
                    videoview.play(videoUrl);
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
                // Called from onFinished so it runs after success, error or cancellation alike,
                // once isBannerVideo has been settled.
                getConfig();
            }
        });
    }

    private void showSettingDialog() {
        // One dialog instance is created lazily and reused, and it is not shown a second time
        // while already visible.
        if (settingDialog == null) {
            settingDialog = new SettingDialog(this);
        }
        if (!settingDialog.isShowing()) {
            settingDialog.show();
        }
    }

    private void getNativeApps() {
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/nativeapps");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                printLog("nativeapps---" + json);
                // Each listed app that is not installed triggers its own APK download and install.
                // The loop does not wait for any of them.
                nativeAppBean = new Gson().fromJson(json, NativeAppBean.class);
                if (nativeAppBean.getItems() != null) {
                    for (int i = 0; i < nativeAppBean.getItems().size(); i++) {
                        NativeApp nativeApp = nativeAppBean.getItems().get(i);
                        if (!Utils.isAppInstalled(MainActivity.this, nativeApp.getApp_package_name())) {
                            startDownLoad(nativeApp.getApkurl());
                        }
                    }
                }

                // The seven built-in entries are always added first, in the same order as the
                // cases in the click handler, so their positions match.
                apps = new ArrayList<>();
                NativeApp nativeApp = new NativeApp();
                nativeApp.setActivity(true);
                nativeApp.setName(getString(R.string.tv_live));
                nativeApp.setRes(R.drawable.icon_main_tv);
                apps.add(nativeApp);

                NativeApp nativeApp1 = new NativeApp();
                nativeApp1.setActivity(true);
                nativeApp1.setName(getString(R.string.about_us));
                nativeApp1.setRes(R.drawable.icon_aboutus);
                apps.add(nativeApp1);

                NativeApp nativeApp2 = new NativeApp();
                nativeApp2.setActivity(true);
                nativeApp2.setName(getString(R.string.room_service));
                nativeApp2.setRes(R.drawable.icon_kf);
                apps.add(nativeApp2);

                NativeApp nativeApp3 = new NativeApp();
                nativeApp3.setActivity(true);
                nativeApp3.setName(getString(R.string.hotel_shop));
                nativeApp3.setRes(R.drawable.icon_shop);
                apps.add(nativeApp3);

                NativeApp nativeApp4 = new NativeApp();
                nativeApp4.setActivity(true);
                nativeApp4.setName(getString(R.string.around_view));
                nativeApp4.setRes(R.drawable.icon_jd);
                apps.add(nativeApp4);

                NativeApp nativeApp5 = new NativeApp();
                nativeApp5.setActivity(true);
                nativeApp5.setName(getString(R.string.weak_weather));
                nativeApp5.setRes(R.drawable.icon_tq);
                apps.add(nativeApp5);

                NativeApp nativeApp6 = new NativeApp();
                nativeApp6.setActivity(true);
                nativeApp6.setName(getString(R.string.world_time));
                nativeApp6.setRes(R.drawable.icon_time);
                apps.add(nativeApp6);

                // Server items are appended after the built-ins, which is why the click handler
                // subtracts 7.
                if (nativeAppBean.getItems() != null && nativeAppBean.getItems().size() > 0) {
                    apps.addAll(nativeAppBean.getItems());
                }
                mainAppAdapter = new MainAppAdapter(MainActivity.this, apps);
                listView.setAdapter(mainAppAdapter);

                // Focus moves to the row and selects the first entry, so remote-key navigation
                // starts on the first built-in entry.
                listView.requestFocus();
                listView.setSelection(0);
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

    private void getCaptionads() {
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/captionads");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                printLog("captionads----" + json);
                CaptionBean captionBean = new Gson().fromJson(json, CaptionBean.class);
                // Captions are joined with a long run of spaces so that each message is separated
                // by a visible gap while scrolling.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < captionBean.getItems().size(); i++) {
                    stringBuffer.append(captionBean.getItems().get(i) + "                                             ");
                }
                if(mScroll_textview != null) {
                    mScroll_textview.setText(stringBuffer.toString());
                    // The scroller is initialised with the window manager and white text before it
                    // starts moving.
                    mScroll_textview.init(getWindowManager(), "#ffffff");
                    mScroll_textview.startScroll();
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
     * Applies the cached MyApplication.configBean: localized contact text, Wi-Fi hotspot details,
     * background music, the gzh image and the startup app. Nothing happens while the config is
     * null.
     */
    private void getConfig() {
        if (MyApplication.configBean != null) {
            ConfigBean.LanguageBean languageBean = getSelectLanguage();
            // Without a matching language entry, the three labels keep their layout text.
            if(languageBean != null) {
                mRoom_num.setText(getString(R.string.reception_phone) + languageBean.getText1());
                mRoom_phone.setText(getString(R.string.room_phone) + languageBean.getText2());
                mGzh_textview.setText(languageBean.getText3());
            }
            String wifi = MyApplication.configBean.getWifi();
            String wifiName = MyApplication.configBean.getWifiname();
            String wifiPassWord = MyApplication.configBean.getWifipwd();
            // A blank hotspot name falls back to the stored username.
            if (TextUtils.isEmpty(wifiName)) {
                wifiName = SPUtil.getString(this, NetConstants.username);
            }
            if (TextUtils.isEmpty(wifiPassWord)) {
                // A blank password is replaced by a random whole number below 99999999, so at most
                // eight digits; a nextDouble of 0.5 gives 49999999. It is drawn again on each
                // call.
                wifiPassWord = (long)(new SecureRandom().nextDouble()*99999999) + "";
            }
            mWifi_name.setText(getString(R.string.wifi_ap_name) + wifiName);
            mWifi_password.setText(getString(R.string.wifi_ap_password) + wifiPassWord);
            // The hotspot is started only when the config flag is "1", the active network is
            // Ethernet and an IP address is present.
            if ("1".equals(wifi) && NetworkUtils.getInstance(this).getNetworkType() == ConnectivityManager.TYPE_ETHERNET && !TextUtils.isEmpty(NetworkUtils.getInstance(this).getNetworkIP())) {
                wifiHotUtil = new WifiHotUtil(this);
                wifiHotUtil.startWifiAp(wifiName, wifiPassWord);
            }
            if (!TextUtils.isEmpty(MyApplication.configBean.getBgm())) {
                musicUrl = MyApplication.configBean.getBgm();
                try {
                    // prepareAsync returns immediately, and playback begins in the onPrepared
                    // listener set in onCreate. Any exception from setting the source or preparing
                    // is only printed, which leaves the screen without music.
                    mediaPlayer.setDataSource(this, Uri.parse(musicUrl));
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Skipping Glide's memory cache makes this image load again rather than reuse a copy
            // held in memory.
            Glide.with(this).load(MyApplication.configBean.getSrc2()).skipMemoryCache(true).into(mGzh_imageview);
            // If the configured startup app is missing, its APK is fetched from the config's TV
            // APK URL.
            if (!Utils.isAppInstalled(MainActivity.this, MyApplication.configBean.getStartup_app())) {
                startDownLoad(MyApplication.configBean.getTv_apkurl());
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void gotoOtherApp(String packageName) {
        Utils.doStartApplicationWithPackageName(this, packageName);
    }

    @Override
    protected void onDestroy() {
        if (videoview != null) {
            videoview.stopPlayback();
        }
        if (mMain_banner != null) {
            mMain_banner.stopAutoPlay();
            mMain_banner.releaseBanner();
        }
        if (weatherView != null) {
            weatherView.unit();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCompletion() {
        if (videoview != null) {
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
        videoview.start();
    }

    @Override
    public void OnSeekComplete() {

    }

    /**
     * The file name is the last URL path segment, so a/b/app.apk gives app.apk. A file with that
     * name already in the external files directory is installed directly instead of being
     * downloaded again.
     */
    private void startDownLoad(String url) {
        if (!TextUtils.isEmpty(url)) {
            Log.e("launcher", "startDownLoad");
            String[] temp = url.split("/");
            String name = temp[temp.length - 1];
            String target = getExternalFilesDir(null).getAbsolutePath() + "/" + name;
            File targetFile = getExternalFilesDir(null);
            if (Utils.isFileInDir(name, targetFile)) {
                Utils.installApk(this, target);
                Log.e("launcher", "安装包已经下载过了");
            } else {
                // The external files directory is created before xUtils writes the download into
                // it.
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                RequestParams requestParams = new RequestParams(url);
                // Auto-resume lets xUtils continue a partial file at the same path instead of
                // starting over.
                requestParams.setAutoResume(true);
                requestParams.setSaveFilePath(target);
                x.http().get(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }

                    @Override
                    public void onSuccess(File result) {
                        Log.e("launcher", "startDownLoad----onSuccess-----" + result.getAbsolutePath());
                        // Installs from the saved target path once the download has finished.
                        Utils.installApk(MainActivity.this, target);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed download is only logged. A later call for the same URL starts
                        // it again.
                        Log.e("launcher", "startDownLoad----onError-----" + ex);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    /**
     * Writes bootanimation.zip into the server-supplied adpath, adding a trailing slash if it is
     * missing; x/y becomes x/y/bootanimation.zip.
     */
    private void startDownLoadAnim(StartUpAimBean startUpAimBean, final String name) {
        String adPath = startUpAimBean.getAdpath();
        if(!adPath.endsWith("/")) {
            adPath = adPath + "/";
        }
        final String target = adPath + "bootanimation.zip";
        Log.e("launcher", "startDownLoadAnim----target-----" + target);
        File file = new File(target);
        // Any previous archive is deleted first, so the auto-resume below cannot continue into an
        // old file.
        if(file.exists()) {
            file.delete();
        }
        RequestParams requestParams = new RequestParams(startUpAimBean.getUrl());
        requestParams.setAutoResume(true);
        requestParams.setSaveFilePath(target);
        x.http().get(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
                Log.e("launcher", "startDownLoadAnim----onSuccess-----" + result.getAbsolutePath());
                Log.e("launcher", "startDownLoadAnim----onSuccess-----" + name);
                // The name is recorded only after a successful download, so a failed one is
                // attempted again the next time downLoadStartAnim compares names.
                SPUtil.put(MainActivity.this, NetConstants.animname, name);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("launcher", "startDownLoadAnim----onError-----" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getVersion() {
        // Sends the installed versionName with the token and leaves the decision about an update
        // to the server.
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/update");
        params.addQueryStringParameter("version", Utils.getPackageInfo(this).versionName);
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                printLog("update----" + json);
                final UpdateRes updateRes = new Gson().fromJson(json, UpdateRes.class);
                printLog("updateRes.isNewversion()----" + updateRes.isNewversion());
                // An UpdateDialog is shown only when the response reports a newer version.
                if (updateRes.isNewversion()) {
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, updateRes);
                    updateDialog.show();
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
     * Pauses only a player that still exists. onDestroy releases the player but keeps the
     * reference.
     */
    private void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Maps MyApplication.languageType values 0 to 4 onto the config's language aliases and returns
     * the first entry whose alias matches. It returns null when no entry matches or the config is
     * absent.
     */
    private ConfigBean.LanguageBean getSelectLanguage() {
        if (MyApplication.configBean != null) {
            String lang = "";
            switch (MyApplication.languageType) {
                case 0:
                    lang = "cns";
                    break;
                case 1:
                    lang = "cnt";
                    break;
                case 2:
                    lang = "eng";
                    break;
                case 3:
                    lang = "jp";
                    break;
                case 4:
                    lang = "kr";
                    break;
            }
            printLog("lang ==" + lang);
            for (int i = 0; i < MyApplication.configBean.getLang().size(); i++) {
                ConfigBean.LanguageBean languageBean = MyApplication.configBean.getLang().get(i);
                if (lang.equals(languageBean.getAlias())) {
                    return languageBean;
                }
            }
        }
        return null;
    }

    /**
     * Asks the server for the current boot animation and downloads it only when its file name
     * differs from the one stored after the last successful download.
     */
    private void downLoadStartAnim(){
        final RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/app/3.0/startupanimation");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                printLog("startupanimation----" + json);
               final StartUpAimBean startUpAimBean = new Gson().fromJson(json,StartUpAimBean.class);
               if(startUpAimBean != null) {
                   // The URL has to contain a slash so that its last segment can serve as the
                   // animation's name.
                   if(startUpAimBean.getUrl() != null && startUpAimBean.getUrl().contains("/")) {

                       String[] temp = startUpAimBean.getUrl().split("/");
                       final String name = temp[temp.length - 1];
                       String currentName = SPUtil.getString(MainActivity.this, NetConstants.animname);
                       // An equal stored name means this animation is already in place, so nothing
                       // is downloaded.
                       if(!TextUtils.isEmpty(currentName) && currentName.equals(name)) {
                           printLog("无需更新动画");
                       } else {
                           startDownLoadAnim(startUpAimBean, name);
                       }
                   }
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

}
