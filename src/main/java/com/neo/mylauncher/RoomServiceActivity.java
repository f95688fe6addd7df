/*
 * Shows a list of room services fetched from the hotel API and acts on the one the guest picks.
 * onCreate binds the views, then requests the list with the stored token and fills the list
 * adapter. Picking an item of type "1" launches an app named by its contents. Any other item is
 * sent to the submit endpoint, and on success the list is swapped for an alert panel. That panel
 * closes the screen after a ten-second countdown run through mHandler. The count field and message
 * what=1 are shared by submit, the handler and the back-to-list button, which cancels the
 * countdown.
 */
package com.neo.mylauncher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.mylauncher.adapter.RoomServiceAdapter;
import com.neo.mylauncher.bean.BaseRes;
import com.neo.mylauncher.bean.RoomService;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.RoomListView;
import com.neo.mylauncher.widget.WeatherView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RoomServiceActivity extends BaseActivity {


    private WeatherView weatherView;
    private RelativeLayout alert_rl;
    private ImageView mArrow_left;
    private ImageView mArrow_right;
    private TextView mAlert_textview;
    private TextView mCount_textview;
    private Button mBack_main_button;
    private Button mBack_last_button;
    private TextView alertTextview;
    private TextView mTitle_textview;
    private RoomListView hListView;
    private RoomService roomService;
    private RoomServiceAdapter roomServiceAdapter;

    /**
     * Seconds left before the alert closes the screen; submit resets it to 10 just before each
     * countdown starts.
     */
    private int count = 10;

    // counts down once per second and closes the screen when it reaches zero
    private Handler mHandler = new Handler() {
        // Each what=1 message decrements count and, while it is still at least 1, shows it and
        // posts itself again one second later. Starting from 10, the messages show 9, 8 … 1, and
        // the tenth message drops count to 0 and calls finish, about ten seconds after submit.
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                count--;
                if (count < 1) {
                    finish();
                } else {
                    mCount_textview.setText(count + "");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomservice);
        bindViews();
        getRoomInfo();
        setBg(findViewById(R.id.main_ll));
    }

    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        alert_rl = (RelativeLayout) findViewById(R.id.alert_rl);
        mArrow_left = (ImageView) findViewById(R.id.arrow_left);
        mArrow_right = (ImageView) findViewById(R.id.arrow_right);
        mAlert_textview = (TextView) findViewById(R.id.alert_textview);
        mCount_textview = (TextView) findViewById(R.id.count_textview);

        mBack_main_button = (Button) findViewById(R.id.back_main_button);
        mBack_main_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mBack_last_button = (Button) findViewById(R.id.back_last_button);
        mBack_last_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Back on the list the countdown stops, so the screen does not close under it.
                mHandler.removeMessages(1);
                showListView();
            }
        });

        alertTextview = (TextView) findViewById(R.id.alert_textview);
        mTitle_textview = (TextView) findViewById(R.id.title_textview);

        hListView = (RoomListView) findViewById(R.id.list_view);
        // Sets the list's selection background to the transparent colour resource.
        hListView.setSelectBg(R.color.color_transparent);

        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                if (roomServiceAdapter != null) {
                    final RoomService.Service service = roomServiceAdapter.getItem(position);
                    if (service != null) {
                        // Items of type "1" hold a package name in their contents and open that
                        // app directly. Every other type is posted to the server as a service
                        // order.
                        if ("1".equals(service.getType())) {
                            Utils.doStartApplicationWithPackageName(RoomServiceActivity.this, Utils.getString(service.getContents()));
                        } else {
                            submit(service);
                        }

                    }
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        // Clears every pending countdown message, so the handler cannot call finish or write to
        // views after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (weatherView != null) {
            weatherView.unit();
        }
        // Releases Glide's in-memory image cache for this context when the screen goes away.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private void getRoomInfo() {
        showLoadDialog(null);
        // Loads the service list with the stored token. A failed request, a null response, or one
        // with no items, shows an error and closes the screen, since there is nothing to choose.
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/kefang");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                printLog("kefang----" + arg0);
                roomService = new Gson().fromJson(arg0,
                        RoomService.class);
                if (roomService == null || roomService.getItems() == null || roomService.getItems().size() == 0) {
                    showToast(getString(R.string.getdata_error));
                    finish();
                    return;
                }
                // The adapter is built only from a non-empty item list, which the check above
                // guarantees. The click listener depends on roomServiceAdapter staying null until
                // then.
                if (hListView != null) {
                    roomServiceAdapter = new RoomServiceAdapter(RoomServiceActivity.this, roomService.getItems());
                    hListView.setAdapter(roomServiceAdapter);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Like an empty answer: nothing to choose, so an error and the screen closes. The
                // loading dialog still closes in onFinished.
                printLog(arg0.toString());
                showToast(getString(R.string.getdata_error));
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {
                disMissLoadDialog();
            }
        });
    }

    /**
     * Sends the chosen service id with the stored token. Code 0 shows the alert panel with the
     * service's contents and restarts the countdown. Codes 104, 105 and 106 show a failure toast
     * and run Utils.login again. Any other code shows the server's own message.
     */
    private void submit(final RoomService.Service service) {
        showLoadDialog(null);
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/order/servicesubmit");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
        params.addQueryStringParameter("service", service.getId() + "");
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                printLog(arg0);
                BaseRes baseRes = new Gson().fromJson(arg0,
                        BaseRes.class);
                if (baseRes.getCode() == 0) {
                    if (alert_rl != null) {
                        showAlertView();
                        mAlert_textview.setText(Utils.getString(service.getContents()));
                        // Dropping pending messages before posting keeps a single countdown chain.
                        // Without it, a second successful submit during a countdown would run two
                        // chains and count down twice per second.
                        mHandler.removeMessages(1);
                        count = 10;
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else if (baseRes.getCode() == 104 || baseRes.getCode() == 105
                        || baseRes.getCode() == 106) {
                    showToast(getString(R.string.send_failed));
                    try {
                        // Any exception from Utils.login is only printed, so the screen stays open
                        // on the list.
                        Utils.login(RoomServiceActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(baseRes.getMsg());
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                printLog(arg0.toString());
                // Unlike a failed list load, a failed submit keeps the screen open, so another
                // item can be chosen.
                showToast(getString(R.string.send_failed));
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onFinished() {
                disMissLoadDialog();
            }
        });
    }


    /**
     * show listview
     */
    private void showListView() {
        // Reverses showAlertView: the arrows and list come back and the alert panel is hidden.
        mArrow_left.setVisibility(View.VISIBLE);
        mArrow_right.setVisibility(View.VISIBLE);
        hListView.setVisibility(View.VISIBLE);
        alert_rl.setVisibility(View.GONE);
    }

    /**
     * show alert
     */
    private void showAlertView() {
        mArrow_left.setVisibility(View.GONE);
        mArrow_right.setVisibility(View.GONE);
        hListView.setVisibility(View.GONE);
        alert_rl.setVisibility(View.VISIBLE);
        // Focus moves to the back-to-main button, so directional key input starts there rather
        // than on the now hidden list.
        mBack_main_button.requestFocus();
    }

}
