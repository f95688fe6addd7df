/*
 * Runs the launcher's first screen: it shows a welcome image and waits for a usable network, or
 * for a 10-second fallback, before filling the login form from stored preferences. If a username
 * is saved it logs in automatically; otherwise it shows the form, and the login button sends the
 * same request. A successful login saves the token and then asks for the startup ad and the
 * configuration. The ad decides what happens next: it is skipped, or it is shown as a video or
 * image with a per-second countdown. The countdown end, an ad request error or a video error all
 * lead to gotoMainActivity. One Handler carries both the delayed welcome step and the countdown
 * ticks, and `welcomecount` and `aDres` are the state these paths share.
 */
package com.neo.mylauncher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.mylauncher.bean.ConfigBean;
import com.neo.mylauncher.bean.LoginRes;
import com.neo.mylauncher.bean.VideoADRes;
import com.neo.mylauncher.util.BasePlayerListenter;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.MyVideoView;
import com.neo.mylauncher.widget.SettingDialog;

import java.util.Locale;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;

/**
 * Implementing the player listener lets the video view's callbacks (onPrepared, onError) drive the
 * countdown and the navigation.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, BasePlayerListenter {
	public static final String ERROR_LABEL = "";
	private TextView mUsername_textview, mHosturl_textview, countdownTextview;
	private LinearLayout login_ll;
	private FrameLayout main_fl;
	private ImageView welcome_imageview, mAd_imageview;
	private EditText mUsername_edittext, mHosturl_edittext;
	private Button mLogin_button;
	/**
	 * Seconds left on the ad countdown. It is set from the ad's time, replaced by the video length
	 * in onPrepared, and lowered by one on each COUNTINTERVAL tick.
	 */
	private int welcomecount = 0;
	private MyVideoView videoview;
	private NetworkChangeReceiver networkChangeReceiver;
	/**
	 * A message `what` code, not a delay; every send of it uses a 1000 ms delay. It must differ
	 * from the welcome message code 3.
	 */
	private final int COUNTINTERVAL = 10001;
	private static final String DEFAULT_LANGUAGE = "en";
	private static final String DEFAULT_COUNTRY = "US";
	/**
	 * Package whose resources getStringByLocale reads.
	 */
	private static final String APPNAME = "com.neo.myiptv";
	private SettingDialog settingDialog;
	/**
	 * Stays null until the startup-ad request answers; doNext reads it to decide whether it may
	 * still log in.
	 */
	private VideoADRes aDres;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		bindViews();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkChangeReceiver = new NetworkChangeReceiver();
		registerReceiver(networkChangeReceiver, intentFilter); // 注册 监听网络 广播
		welcome_imageview.setVisibility(View.VISIBLE);
		// Fallback so doNext runs even if no broadcast ever reports a usable network.
		handler.sendEmptyMessageDelayed(3, 10000);
	}

	private void doNext() {
		// Once the ad has answered, the screen is on its way out: no second login.
		if (welcome_imageview != null && aDres == null) {
			if (handler != null)
				handler.removeMessages(3);
			welcome_imageview.setVisibility(View.GONE);
			String username = SPUtil.getString(this,
					NetConstants.username);
			String roomnum = SPUtil.getString(this,
					NetConstants.roomnum);
			// A saved username keeps the form hidden, fills the field and logs in below; an empty
			// one shows the form and puts focus on the username field.
			if (!TextUtils.isEmpty(username)) {
				mUsername_edittext.setText(username);
			} else {
				mAd_imageview.setVisibility(View.GONE);
				login_ll.setVisibility(View.VISIBLE);
				mUsername_edittext.requestFocus();
			}
			if (!TextUtils.isEmpty(roomnum)) {
				mHosturl_edittext.setText(roomnum);
			} else {
				mHosturl_edittext.setText("");
			}
			if (!TextUtils.isEmpty(username)) {
				try {
					// roomnum may be an empty string here, since only the username is checked
					// before this call.
					login(username, roomnum);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Shown after the request is sent; it is closed by the login failure paths or by
				// getAd's onFinished.
				showLoadDialog(null);
			}
		}
	}

	private void bindViews() {
		mUsername_textview = (TextView) findViewById(R.id.username_textview);
		mHosturl_textview = (TextView) findViewById(R.id.hosturl_textview);
		welcome_imageview = (ImageView) findViewById(R.id.welcome_imageview);
		main_fl = (FrameLayout) findViewById(R.id.main_fl);
		login_ll = (LinearLayout) findViewById(R.id.login_ll);
		countdownTextview = (TextView) findViewById(R.id.countdown_textview);

		mUsername_edittext = (EditText) findViewById(R.id.username_edittext);
		mHosturl_edittext = (EditText) findViewById(R.id.hosturl_edittext);
		mAd_imageview = (ImageView) findViewById(R.id.ad_imageview);
		videoview = (MyVideoView) findViewById(R.id.videoview);
		videoview.setListener(this);
		mLogin_button = (Button) findViewById(R.id.login_button);
		mLogin_button.setOnClickListener(this);
		findViewById(R.id.system_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.login_button:
			// Both fields are trimmed and both must be non-empty before anything is stored or
			// sent.
			String username = mUsername_edittext.getEditableText().toString()
					.trim();
			String roomnum = mHosturl_edittext.getEditableText().toString()
					.trim();
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(roomnum)) {
				// Host and credentials are saved before the request, so the next launch's doNext
				// finds the username and logs in by itself.
				SPUtil.put(this, NetConstants.hostkey, "launcher-host.example:15280");
				SPUtil.put(this, NetConstants.username, username);
				SPUtil.put(this, NetConstants.roomnum, roomnum);
				try {
					login(username, roomnum);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				showToast(getString(R.string.username_not_null));
			}
			break;
		case R.id.system_button: // 系统设置
			// Opens the system Settings main screen by explicit component, with request code 0.
			Intent intent = new Intent("/");
			ComponentName cm = new ComponentName("com.android.settings",
					"com.android.settings.Settings");
			intent.setComponent(cm);
			intent.setAction("android.intent.action.VIEW");
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	public void login(String username, String roomNum) throws Exception {
		// Utils builds the login string, which is then encrypted and sent as the `data` query
		// parameter, with up to 3 retries.
		String data = Utils.getLoginString(this, username, roomNum);
		Log.e("launcher", "data-----" + data);
		RequestParams params = new RequestParams(NetConstants.HOSTURL
				+ "/api/app/2.0/userlogin");
		params.addQueryStringParameter("data", Utils.encrypt(this, data));
		params.setMaxRetryCount(3); // 默认失败3次
		SdkHttpUtils.get(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e("launcher", "userlogin-----" + result);
				LoginRes loginRes = new Gson().fromJson(result, LoginRes.class);
				// Success needs code 0 and a non-empty token. The token is saved first because
				// getConfig reads it back from preferences, not from this response.
				if ((loginRes.getCode() == 0)
						&& !TextUtils.isEmpty(loginRes.getToken())) {
					SPUtil.put(LoginActivity.this, NetConstants.token,
							loginRes.getToken());
					// The ad and config requests run side by side; only the ad response moves the
					// screen on.
					getAd(loginRes.getToken());
					Log.e("launcher", "登录成功");
					getConfig();
				} else {
					disMissLoadDialog();
					showToast(loginRes.getMsg()
							+ getString(R.string.call_admin));
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				if (mUsername_edittext != null) {
					printLog(throwable.toString());
					// On a transport failure the loading dialog closes and a toast appears, while
					// the form's visibility stays as it was.
					disMissLoadDialog();
					showToast(getString(R.string.login_failed));
				}
			}

			@Override
			public void onCancelled(CancelledException cancelledException) {
			}
		});
	}

	public void getAd(String token) {
		RequestParams params = new RequestParams(NetConstants.HOSTURL
				+ "/api/2.0/hotel/apkstartupads");
		params.addQueryStringParameter("token", token);
		SdkHttpUtils.get(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (countdownTextview != null) {
					printLog("apkstartupads----" + result);
					aDres = new Gson().fromJson(result, VideoADRes.class);
					// A time of 0 skips the ad. Otherwise, with time 5, ticks at 1–5 s count 5
					// down to 0 and the tick at 6 s navigates, so the ad shows for about six
					// seconds.
					if (aDres.getTime() == 0) {
						printLog("loginactivity------------------aDres.getTime() == 0--------------");
						gotoMainActivity();
					} else {
						countdownTextview.setVisibility(View.VISIBLE);
						welcomecount = aDres.getTime();
						// Type "video" plays in the video view; any other type is loaded as an
						// image by Glide, skipping its memory cache.
						if ("video".equals(aDres.getType())) {
							videoview.setVisibility(View.VISIBLE);
							videoview.play(aDres.getSrc());
						} else {
							mAd_imageview.setVisibility(View.VISIBLE);
							Glide.with(LoginActivity.this)
									.load(aDres.getSrc()).skipMemoryCache(true)
									.into(mAd_imageview);
						}
						handler.sendEmptyMessageDelayed(COUNTINTERVAL, 1000);
					}
				}
			}

			@Override
			public void onFinished() {
				// onFinished runs after both success and error, so the loading dialog always
				// closes here.
				disMissLoadDialog();
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				printLog(throwable.toString());
				printLog("loginactivity------------------getad onError--------------");
				// A failed ad request does not block the user; the app moves straight on.
				gotoMainActivity();
			}

			@Override
			public void onCancelled(CancelledException cancelledException) {
			}
		});
	}

	/**
	 * The back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver is not registered, hence the try.
			unregisterReceiver(networkChangeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (videoview != null)
			videoview.stopPlayback();
		super.onDestroy();
	}

	private void gotoMainActivity() {
		// Opens LanguageSelectActivity, then finishes this one.
		Intent intent = new Intent(this, LanguageSelectActivity.class);
		startActivity(intent);
		if (videoview != null && videoview.getVisibility() == View.VISIBLE) {
			videoview.stopPlayback();
		}
		if (handler != null) {
			// Clearing all messages stops the countdown chain from calling this method again.
			handler.removeCallbacksAndMessages(null);
		}
		finish();
	}

	/**
	 * Created on the main thread, so messages run there. Code 3 runs the welcome step;
	 * COUNTINTERVAL drives the countdown, and each tick reposts itself until the count reaches 0.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COUNTINTERVAL) {
				if (welcomecount <= 0) {
					printLog("loginactivity------------------Handler--------------");
					gotoMainActivity();
				} else {
					welcomecount--;
					// The label shows the count after lowering it, so the first tick for a
					// 5-second ad reads 4.
					countdownTextview.setText(getString(R.string.time_left)
							+ welcomecount);
					handler.sendEmptyMessageDelayed(COUNTINTERVAL, 1000);
				}
			} else if (msg.what == 3) {
				doNext();
				handler.removeMessages(3);
			}
		};
	};

	@Override
	public void OnSeekComplete() {
	}

	@Override
	public void onCompletion() {
	}

	@Override
	public void onError(int arg1, int arg2) {
		// A playback error ends the ad early, the same way the countdown end does.
		printLog("loginactivity------------------onError--------------");
		gotoMainActivity();
	}

	@Override
	public void onInfo(int arg1, int arg2) {
	}

	@Override
	public void onPrepared() {
		if (videoview != null) {
			videoview.start();
			// Replaces the ad's time with the video length in whole seconds, e.g. 15500 ms becomes
			// 15; the tick chain already running continues from the new value.
			welcomecount = videoview.getDuration() / 1000;
		}
	}

	/**
	 * Looks up a string in another installed package's resources under the given locale. It
	 * returns "" if that package is missing or the lookup throws, so resId must belong to that
	 * package.
	 */
	public String getStringByLocale(int resId, String language, String national) {
		Resources resource = getApplicationResource(getApplicationContext()
				.getPackageManager(), APPNAME, new Locale(language, national));
		String retStr = "";
		if (resource != null) {
			try {
				retStr = resource.getString(resId);
			} catch (Exception exception) {
			}
		}
		return retStr;
	}

	private Resources getApplicationResource(PackageManager packageManager,
			String applicationName, Locale locale) {
		Resources resources = null;
		try {
			resources = packageManager.getResourcesForApplication(applicationName);
			// This changes the locale on that Resources object, which affects later lookups on it.
			updateResource(resources, locale);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return resources;
	}

	/**
	 * 获取配置信息
	 */
	private void getConfig() {
		RequestParams params = new RequestParams(NetConstants.HOSTURL
				+ "/api/2.0/hotel/config");
		// The token was saved by login's success path just before this call.
		params.addQueryStringParameter("token",
				SPUtil.getString(this, NetConstants.token));
		SdkHttpUtils.get(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				printLog("config-----------" + result);
				ConfigBean configBean = new Gson().fromJson(result,
						ConfigBean.class);
				// Kept in a static field on MyApplication; a failed request leaves the earlier
				// value in place.
				MyApplication.configBean = configBean;
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				printLog(throwable.toString());
			}

			@Override
			public void onCancelled(CancelledException cancelledException) {
			}
		});
	}

	private static void updateResource(Resources resources, Locale locale) {
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, null);
	}

	private void showSettingDialog() {
		// The dialog is created once and reused. The isShowing check stops repeated MENU presses
		// from showing it again.
		if (settingDialog == null) {
			settingDialog = new SettingDialog(this);
		}
		if (!settingDialog.isShowing()) {
			settingDialog.show();
		}
	}

	/**
	 * 显示登录界面
	 */
	public void showLoginLl() {
		// Hides both ad views and shows the form with focus on the username field.
		mUsername_edittext.requestFocus();
		mAd_imageview.setVisibility(View.GONE);
		videoview.setVisibility(View.GONE);
		login_ll.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the MENU key opens the setting dialog; the event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showSettingDialog();
		}
		return super.onKeyUp(keyCode, event);
	}

	class NetworkChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 检测网络 的改变
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network is treated the same as one that is not available.
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				printLog("---NetworkChangeReceiver---当前网络可用--");
				// Message 3 runs doNext, which removes any pending message 3. Whichever comes
				// first, this 3-second message or the 10-second fallback, does the work. Each
				// later connectivity change posts it again, which logs in again only while no
				// ad has answered.
				handler.sendEmptyMessageDelayed(3, 3000);
			} else {
				printLog("---NetworkChangeReceiver---当前网络不可用--");
			}
		}

	}
}
