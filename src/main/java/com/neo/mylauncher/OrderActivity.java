/*
 * Runs the checkout screen for a shop cart: it shows the chosen items and total passed in by the
 * starting Intent and offers payment buttons according to the app's configuration. A payment
 * button submits the order; cash ("cod") goes straight to a success panel, while the two online
 * choices fetch a payment URL, draw it as a QR code and then poll the server every two seconds
 * until the order reads as paid. One Handler drives both the polling and a ten-second countdown on
 * the success panel, sharing the fields order, isPaySuccess and count with the network callbacks.
 * Leaving after a completed order posts a "clearshop" event so the shop screen can empty its cart.
 */
package com.neo.mylauncher;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.neo.mylauncher.adapter.OrderAdapter;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.bean.OrderResultBean;
import com.neo.mylauncher.bean.OrderSubmitBean;
import com.neo.mylauncher.bean.PayUrlBean;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.WeatherView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class OrderActivity extends BaseActivity implements View.OnClickListener{
    private ListView mOrder_listview;
    private TextView price_textview;
    private OrderAdapter orderAdapter;
    /**
     * Replaced in onCreate by the Intent's "currentSelectCommodity" extra; the empty list here
     * only exists until then.
     */
    private ArrayList<CommodityListRes.Commodity> currentSelectCommodity = new ArrayList<>();
    private Button mWeixin_pay,mAli_pay,mCancel,mMoney_pay,mBack_shop_button;
    private LinearLayout mQr_ll,main_ll;
    private TextView mPay_type,mPay_amount_textview,mAlert_textview,mCount_textview;
    private ImageView mQrcode_imageview;
    private RelativeLayout mAlert_rl;
    private WeatherView weatherView;
    /**
     * Set once the server reports the order paid and never reset, so it ends the polling loop for
     * the rest of this screen's life.
     */
    private boolean isPaySuccess = false;
    /**
     * Order number returned by ordersubmit for online payments; checkOrder does nothing while it
     * is empty.
     */
    private String order;
    private String totelPrice;
    /**
     * Seconds left on the success-panel countdown; every path that shows the panel resets it to
     * 10.
     */
    private int count = 10;

    /**
     * Message 1 is one payment poll and message 2 is one countdown tick. Each re-arms itself: 2
     * directly below, 1 through checkOrder's onFinished, so each runs as a chain of delayed
     * messages.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Once paid, no further request is made, so no onFinished re-posts message 1
                    // and the poll chain stops here.
                    if (!isPaySuccess) {
                        checkOrder();
                    }
                    break;
                case 2:
                    count--;
                    mCount_textview.setText("" + count);
                    // Starting from 10, the label shows 9 after the first second and the screen
                    // closes on the tenth tick, about 10 seconds after the success panel appears.
                    // Closing leaves the success panel, so it clears the shop's cart like the
                    // other exits.
                    if (count <= 0) {
                        EventBus.getDefault().post(new MessageEvent("clearshop"));
                        finish();
                    }else {
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        bindViews();
        // Paytype "1" offers cash plus whichever of alipay or weixin the payments setting lists,
        // "2" offers only those online ones, and "3" offers only cash. Any other value, or a null
        // config, leaves the buttons as the layout declares them.
        if (MyApplication.configBean!= null) {
            if ("1".equals(MyApplication.configBean.getPaytype())) {
                if(MyApplication.configBean.getPayments()!=null&&MyApplication.configBean.getPayments().contains("alipay")){
                    mAli_pay.setVisibility(View.VISIBLE);
                }
                if(MyApplication.configBean.getPayments()!=null&&MyApplication.configBean.getPayments().contains("weixin")){
                    mWeixin_pay.setVisibility(View.VISIBLE);
                }
                mMoney_pay.setVisibility(View.VISIBLE);
            } else if("2".equals(MyApplication.configBean.getPaytype())){
                if(MyApplication.configBean.getPayments()!=null&&MyApplication.configBean.getPayments().contains("alipay")){
                    mAli_pay.setVisibility(View.VISIBLE);
                }
                if(MyApplication.configBean.getPayments()!=null&&MyApplication.configBean.getPayments().contains("weixin")){
                    mWeixin_pay.setVisibility(View.VISIBLE);
                }
            }else if ("3".equals(MyApplication.configBean.getPaytype())){
                mMoney_pay.setVisibility(View.VISIBLE);
            }
        }
        // The extra must be present, since size() is called on it a few lines below.
        currentSelectCommodity = (ArrayList<CommodityListRes.Commodity>) getIntent().getSerializableExtra("currentSelectCommodity");
        totelPrice = getIntent().getStringExtra("totelPrice");
        price_textview.setText(totelPrice);
        mPay_amount_textview.setText(totelPrice);
        printLog("currentSelectCommodity ====" + currentSelectCommodity.size());
        orderAdapter = new OrderAdapter(this, currentSelectCommodity);
        mOrder_listview.setAdapter(orderAdapter);
        mWeixin_pay.requestFocus();
        setBg(findViewById(R.id.main_fl));
    }

    /**
     * Must run before anything touches the view fields; onCreate calls it right after
     * setContentView.
     */
    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        main_ll = (LinearLayout) findViewById(R.id.main_ll);
        price_textview = (TextView) findViewById(R.id.price_textview);
        mOrder_listview = (ListView) findViewById(R.id.order_listview);
        mWeixin_pay = (Button) findViewById(R.id.weixin_pay);
        mWeixin_pay.setOnClickListener(this);
        mAli_pay = (Button) findViewById(R.id.ali_pay);
        mAli_pay.setOnClickListener(this);
        mMoney_pay = (Button) findViewById(R.id.money_pay);
        mMoney_pay.setOnClickListener(this);
        mCancel = (Button) findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mQr_ll = (LinearLayout) findViewById(R.id.qr_ll);
        mPay_type = (TextView) findViewById(R.id.pay_type);
        mPay_amount_textview = (TextView) findViewById(R.id.pay_amount_textview);
        mQrcode_imageview = (ImageView) findViewById(R.id.qrcode_imageview);
        mAlert_rl = (RelativeLayout) findViewById(R.id.alert_rl);
        mAlert_textview = (TextView) findViewById(R.id.alert_textview);
        mCount_textview = (TextView) findViewById(R.id.count_textview);
        mBack_shop_button = (Button) findViewById(R.id.back_shop_button);
        mBack_shop_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving from the success panel posts "clearshop" before closing. onBackPressed
                // and the countdown do the same, so all exits behave alike.
                EventBus.getDefault().post(new MessageEvent("clearshop"));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The success panel is visible only after an order went through, so backing out of the
        // item list or the QR panel keeps the cart and only a finished order clears it.
        if (mAlert_rl.getVisibility() ==View.VISIBLE) {
            EventBus.getDefault().post(new MessageEvent("clearshop"));
        }
        super.onBackPressed();
    }

    private void checkOrder() {
        // With no order number there is no request and no onFinished, so the poll chain ends
        // quietly instead of re-posting.
        if (!TextUtils.isEmpty(order)) {
            RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/ordercheck");
            printLog("checkOrder order ---" + order);
            params.addQueryStringParameter("order_sn", order);
            SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Skips the update when the view fields are not bound.
                    if (main_ll!=null) {
                        printLog("checkOrder -- onSuccess----" + result.toString());
                        OrderResultBean orderResultBean = new Gson().fromJson(result, OrderResultBean.class);
                        // A paid value of 1 switches to the success panel. removeMessages(2)
                        // before posting keeps a single tick chain, so count drops by exactly one
                        // per second even if a chain was already running.
                        if (orderResultBean != null && orderResultBean.getPaid() == 1) {
                            isPaySuccess = true;
                            main_ll.setVisibility(View.GONE);
                            mQr_ll.setVisibility(View.GONE);
                            mAlert_rl.setVisibility(View.VISIBLE);
                            mBack_shop_button.requestFocus();
                            count = 10;
                            mHandler.removeMessages(2);
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    printLog("checkOrder -- onError----" + ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // A screen that is gone polls no more.
                    if (mHandler != null && !isDestroyed()) {
                        // Scheduled in onFinished so that the next poll is queued after a failed
                        // request as well as after a successful one; the chain stops only through
                        // isPaySuccess or when the screen is destroyed.
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message stops both the poll chain and the countdown, so neither
        // fires against a destroyed screen.
        if (mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (weatherView!=null) {
            weatherView.unit();
        }
        super.onDestroy();
    }

    private void submit(final String pay) {
        // An empty selection sends nothing and shows no loading dialog.
        if (currentSelectCommodity.size() != 0) {
            showLoadDialog(null);
            RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/ordersubmit");
            // The saved login token goes with every submission; codes 104 to 106 in the reply
            // below lead to logging in again.
            params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));
            for (int i = 0; i < currentSelectCommodity.size(); i++) {
                CommodityListRes.Commodity _Commodity = currentSelectCommodity.get(i);
                // Each item becomes one query parameter keyed by its id with its quantity as
                // value; an item with id 7 and count 2 is sent as goods[7]=2.
                params.addQueryStringParameter("goods[" + _Commodity.getId() + "]", _Commodity.getCount() + "");
                printLog("" + _Commodity.getId() + "+++++++" + _Commodity.getCount());
            }
            params.addQueryStringParameter("payment", pay);
            SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (main_ll!=null) {
                        printLog("ordersubmit----" + result);
                        OrderSubmitBean orderSubmitBean = new Gson().fromJson(result, OrderSubmitBean.class);
                        // Code 0 means the order was accepted. Cash needs no further step and
                        // shows the success panel at once; online payments keep the order number
                        // for polling and continue with getQRCode.
                        if (orderSubmitBean.getCode() == 0) {
                            disMissLoadDialog();
                            if ("cod".equals(pay)) {
                                main_ll.setVisibility(View.GONE);
                                mQr_ll.setVisibility(View.GONE);
                                mAlert_rl.setVisibility(View.VISIBLE);
                                mBack_shop_button.requestFocus();
                                count = 10;
                                mHandler.removeMessages(2);
                                mHandler.sendEmptyMessageDelayed(2, 1000);
                            } else {
                                order = orderSubmitBean.getOrder_sn();
                                getQRCode(orderSubmitBean.getOrder_sn());
                            }
                        } else if (orderSubmitBean.getCode() == 104 || orderSubmitBean.getCode() == 105 || orderSubmitBean.getCode() == 106) {
                            disMissLoadDialog();
                            showToast(getString(R.string.send_failed));
                            try {
                                Utils.login(OrderActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            disMissLoadDialog();
                            showToast(orderSubmitBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    printLog(ex.toString());
                    // On a failed request the loading dialog closes and a failure toast is shown;
                    // no order number is stored, so no polling starts.
                    showToast(getString(R.string.bug_failed));
                    disMissLoadDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Requests the payment URL for one order number; polling only begins when this succeeds, so a
     * failed QR fetch shows a toast and never checks the order.
     */
    private void getQRCode(String sn) {
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/orderqrcode");
        params.addQueryStringParameter("order_sn", sn);
        printLog("getQRCode order_sn =" + sn);
        SdkHttpUtils.get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (main_ll!=null) {
                    printLog("getQRCode----" + result);
                    PayUrlBean payUrlBean = new Gson().fromJson(result, PayUrlBean.class);
                    if (payUrlBean != null && payUrlBean.getCode() == 0) {
                        mQr_ll.setVisibility(View.VISIBLE);
                        // If createQRcodeImage returns null the image view is simply left empty,
                        // but polling still starts on the next line.
                        mQrcode_imageview.setImageBitmap(createQRcodeImage(payUrlBean.getUrl()));
                        // First poll after two seconds; from then on checkOrder keeps the chain
                        // alive.
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                    } else {
                        showToast(getString(R.string.qrcode_failed));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog(ex.toString());
                showToast(getString(R.string.bug_failed));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the loading dialog opened in submit, whatever the outcome of this
                // request.
                disMissLoadDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.weixin_pay://微信支付
                submit("weixin");
                // The label on the QR panel names the chosen method; cash sets none because it
                // never shows that panel.
                mPay_type.setText(getString(R.string.weixin_pay));
                break;
            case R.id.ali_pay:
                submit("alipay");
                mPay_type.setText(getString(R.string.ali_pay));
                break;
            case R.id.money_pay:
                submit("cod");
                break;
            case R.id.cancel:
                // Cancel closes the screen without posting "clearshop", so the cart survives.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 生成二维码
     */
    @Nullable
    public Bitmap createQRcodeImage(String text)   {
        // Returns null for empty text or when ZXing cannot encode it, so callers must accept a
        // missing bitmap.
        try {
            if (!TextUtils.isEmpty(text)) {
                int QR_WIDTH = 200;
                int QR_HEIGHT = 200;
                QRCodeWriter writer = new QRCodeWriter();
                writer.encode(text, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
                //文字编码
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                // UTF-8 as the character set lets non-ASCII text in the URL be encoded as written.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix bitMatrix = new QRCodeWriter().encode(text,
                        BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                // Pixels are stored row by row, the index being y times the width plus x; the
                // module at x=5, y=2 lands at 2 * 200 + 5 = 405.
                int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (bitMatrix.get(x, y)) {
                            // Set modules become opaque black and clear ones opaque white,
                            // matching the alpha-first ARGB_8888 bitmap created below.
                            pixels[y * QR_WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;
                        }

                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                        Bitmap.Config.ARGB_8888);
                // The stride equals the width because the array holds exactly one full row per
                // bitmap row with no padding.
                bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
