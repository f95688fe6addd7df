/*
 * Runs a D-pad driven shop screen: it downloads product categories and builds one focusable tab
 * and one ShopFragment page for each. All pages read and write a single cart list through
 * updateSelectCommodity and getCountById. Every cart change goes through updateNums, which redraws
 * the item badge and total price and can ask all pages to refresh. The cart can be edited with
 * left and right keys in a bottom dialog, emptied with the cancel button or a "clearshop" EventBus
 * message, and handed to OrderActivity on submit.
 */
package com.neo.mylauncher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neo.mylauncher.adapter.ShopCartAdapter;
import com.neo.mylauncher.adapter.ShopListPagerAdapter;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.bean.SelectLanguage;
import com.neo.mylauncher.bean.ShopIndexs;
import com.neo.mylauncher.fragment.ShopFragment;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.Utils;
import com.neo.mylauncher.widget.WeatherView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ShopActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener {
    private LinearLayout title_ll;
    private ViewPager viewPager;
    private ImageView mShopping_cart;
    private ShopIndexs shopIndexs;
    private ArrayList<ShopFragment> fragments;
    private List<String> mTitleDataList;
    private ShopListPagerAdapter shopListPagerAdapter;
    private Button mCancle;
    private Button mSubmit;
    private TextView numCart;
    private int perpage = 10;
    private FrameLayout shopping_cart_fl;
    private CommodityListRes commodityListRes;
    private int currentCount = 0;
    private TextView numTextView;
    /**
     * Cart contents shared with the pages: one entry per commodity, matched by id, each holding
     * its own count, and an entry is removed once its count reaches zero. The same list object
     * backs the cart dialog's adapter and is sent to OrderActivity.
     */
    private ArrayList<CommodityListRes.Commodity> currentSelectCommodity = new ArrayList<>();
    private TextView totelPriceTextview;
    /**
     * While this dialog is showing, dispatchKeyEvent leaves every key to normal dispatch so the
     * dialog's own key listener receives it.
     */
    private Dialog alertDialog;
    /**
     * Row highlighted in the cart dialog, set by its item-selected listener and reset to 0 each
     * time the dialog opens; the dialog's left and right keys change this row's count.
     */
    private int select = 0;
    private WeatherView weatherView;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        bindViews();
        getIndexs();
        EventBus.getDefault().register(this);
        setBg(findViewById(R.id.main_ll));
    }

    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        title_ll = (LinearLayout) findViewById(R.id.title_ll);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mShopping_cart = (ImageView) findViewById(R.id.shopping_cart);
        mCancle = (Button) findViewById(R.id.cancle);
        mCancle.setOnClickListener(this);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        numCart = (TextView) findViewById(R.id.num_cart);
        shopping_cart_fl = (FrameLayout) findViewById(R.id.shopping_cart_fl);
        shopping_cart_fl.setOnClickListener(this);
        // D-pad right on the cart frame moves focus straight to the submit button.
        shopping_cart_fl.setNextFocusRightId(R.id.submit);
        totelPriceTextview = (TextView) findViewById(R.id.totel_price_textview);
    }


    @Override
    protected void onDestroy() {
        if (weatherView != null)
            weatherView.unit();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("clearshop".equals(event.getMessage())) {
            currentSelectCommodity.clear();
            updateNums(true);
            clearAllRecyclerView();
        }

    }

    /**
     * Only a D-pad up press is taken over. It moves focus to the tab of the page now shown, which
     * works because tabs are added to title_ll in the same order as pages. Presses while the
     * dialog shows, key releases, and presses while the cart frame, cancel or submit has focus go
     * to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        if (shopping_cart_fl.isFocused() || mCancle.isFocused() || mSubmit.isFocused()) {
            return super.dispatchKeyEvent(event);
        }
        if (shopIndexs != null && shopIndexs.getCategories() != null && shopIndexs.getCategories().size() >= 0 && title_ll != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                title_ll.getChildAt(viewPager.getCurrentItem()).requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Builds tabs and pages in one pass, so tab i, fragment i and page i always match. Each tab's
     * TextView is tagged with its index, which onFocusChange reads to switch pages. Focusing the
     * first tab therefore also selects page 0.
     */
    private void initTabLayout(List<ShopIndexs.Categories> categories) {
        // Keeps up to ten pages on each side of the current one alive rather than letting the
        // pager destroy them.
        viewPager.setOffscreenPageLimit(10);
        fragments = new ArrayList<>();
        mTitleDataList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            ShopIndexs.Categories c = categories.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
            view.setOnFocusChangeListener(this);
            TextView textView = (TextView) view.findViewById(R.id.name_textview);
            textView.setTag(i);
            SelectLanguage selectLanguage = c.getNames();
            textView.setText(Utils.getString(selectLanguage));
            title_ll.addView(view);
            // Every tab but the first gets a 30 pixel left gap, so the first tab sits flush with
            // the row's start.
            if (i > 0) {
                setMargins(view);
            }
            if (i == 0) {
                view.requestFocus();
            }
            fragments.add(ShopFragment.newInstance(c.getId()));
            mTitleDataList.add(c.getName());
        }

        shopListPagerAdapter = new ShopListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(shopListPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        viewPager.setCurrentItem(0);

    }

    private void setMargins(View a) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) a.getLayoutParams();
        lp.setMargins(30, 0, 0, 0);
        a.setLayoutParams(lp);
    }

    /**
     * Sends the saved token as a query parameter after showing a loading dialog. A missing or
     * empty category list, or a failed request, shows an error toast and closes the screen through
     * showError; otherwise the tabs and pages are built.
     */
    private void getIndexs() {
        showLoadDialog(null);
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/category");
        params.addQueryStringParameter("token", SPUtil.getString(ShopActivity.this, NetConstants.token));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                printLog("category----" + result);
                shopIndexs = new Gson().fromJson(result, ShopIndexs.class);
                if (shopIndexs.getCategories() == null || shopIndexs.getCategories().size() == 0) {
                    showError();
                    return;
                }
                initTabLayout(shopIndexs.getCategories());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                printLog(ex.toString());
                disMissLoadDialog();
                ShopActivity.this.showError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showError() {
        showToast(getString(R.string.getdata_error));
        finish();
    }


    /**
     * Shows the cart in a dialog pinned to the bottom, half the display high and full width,
     * listing currentSelectCommodity through a ShopCartAdapter; an empty cart only gets the
     * select-goods toast.
     */
    public void showShopDialog() {
        if (currentSelectCommodity.size() == 0) {
            showToast(getString(R.string.please_select_goods));
            return;
        }
        final ShopCartAdapter shopCartAdapter = new ShopCartAdapter(this, currentSelectCommodity);
        select = 0;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shop, null, false);
        ListView listView = (ListView) view.findViewById(R.id.cart_listview);
        listView.setAdapter(shopCartAdapter);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.setContentView(view);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.height = (int) (display.getHeight() * 0.5);
        lp.width = (int) (display.getWidth() * 1); //设置宽度
        lp.gravity = Gravity.BOTTOM;
        alertDialog.getWindow().setAttributes(lp);

        // Acts only on key releases while the dialog shows. Left lowers the highlighted row's
        // count and removes the row at zero; right raises it. For example, pressing left on a row
        // with count 1 removes it, and if that was the last row the dialog closes. Returning false
        // lets the dialog's default key handling run too.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (alertDialog == null || !alertDialog.isShowing()) {
                    return false;
                }
                printLog("keyCode-----" + keyCode);

                if (currentSelectCommodity.size() == 0) {
                    return true;
                }
                int count = currentSelectCommodity.get(select).getCount();
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    count--;
                    if (count == 0) {
                        currentSelectCommodity.remove(select);
                    } else {
                        currentSelectCommodity.get(select).setCount(count);
                    }

                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    count++;
                    currentSelectCommodity.get(select).setCount(count);
                }

                shopCartAdapter.notifyDataSetChanged();
                // Passing true makes every page refresh, so the counts they show follow edits made
                // in the dialog.
                updateNums(true);
                if (currentSelectCommodity.size() == 0) {
                    alertDialog.dismiss();
                }

                return false;
            }
        });
        alertDialog.show();

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Categories may not be loaded yet
        if (fragments != null && fragments.size() > viewPager.getCurrentItem()) {
            fragments.get(viewPager.getCurrentItem()).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Merges a commodity reported by a page into the cart by id. A known id with count 0 is
     * removed, a known id with another count takes that count, and an unknown id is appended as
     * the given object. The loop has no break, so the last matching index is used. The flag
     * chooses whether all pages then refresh.
     */
    public void updateSelectCommodity(CommodityListRes.Commodity ce, boolean isRefreshAllRecyclerView) {
        int flagPosition = -1;
        for (int i = 0; i < currentSelectCommodity.size(); i++) {
            CommodityListRes.Commodity commodity = currentSelectCommodity.get(i);
            if (commodity.getId() == ce.getId()) {
                flagPosition = i;

            }
        }
        if (flagPosition != -1) {
            if (ce.getCount() == 0) {
                currentSelectCommodity.remove(flagPosition);
            } else {
                currentSelectCommodity.get(flagPosition).setCount(ce.getCount());
            }

        } else {
            currentSelectCommodity.add(ce);
        }
        updateNums(isRefreshAllRecyclerView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_fl:
                showShopDialog();
                break;
            case R.id.cancle:
                // Cancel empties the cart, refreshes the badge and pages, then has each page clear
                // its list; an already empty cart only shows a toast.
                if (currentSelectCommodity.size() == 0) {
                    showToast(getString(R.string.please_select_goods));
                    return;
                }
                currentSelectCommodity.clear();
                updateNums(true);
                clearAllRecyclerView();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * The total is passed as the text already on screen, not recomputed from the list.
     */
    private void submit() {
        if (currentSelectCommodity.size() == 0) {
            showToast(getString(R.string.please_select_goods));
            return;
        }
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("currentSelectCommodity", currentSelectCommodity);
        intent.putExtra("totelPrice", totelPriceTextview.getText().toString());
        startActivity(intent);
    }

    /**
     * The badge counts distinct entries, not units, and the total sums price times count as a
     * float. For example, entries priced 12.5 with count 2 and 3.0 with count 1 give a badge of 2
     * and a total of "28.0". An empty cart hides the badge and shows "0".
     */
    private void updateNums(boolean isRefreshAllRecyclerView) {
        if (currentSelectCommodity.size() != 0) {
            numCart.setText(currentSelectCommodity.size() + "");
            numCart.setVisibility(View.VISIBLE);
            float totelPrice = 0;
            for (int i = 0; i < currentSelectCommodity.size(); i++) {
                CommodityListRes.Commodity commf = currentSelectCommodity.get(i);
                totelPrice = totelPrice + commf.getPrice() * commf.getCount();
            }
            totelPriceTextview.setText("" + totelPrice);
        } else {
            numCart.setText("0");
            numCart.setVisibility(View.GONE);
            totelPriceTextview.setText("0");
        }
        if (isRefreshAllRecyclerView)
            refreshAllRecyclerView();

    }

    /**
     * Returns the count of the first cart entry with this id, or 0 when the id is not in the cart.
     */
    public int getCountById(int tag) {
        int count = 0;
        for (int i = 0; i < currentSelectCommodity.size(); i++) {
            if (tag == currentSelectCommodity.get(i).getId()) {
                count = currentSelectCommodity.get(i).getCount();
                break;
            }
        }
        return count;
    }

    /**
     * This and clearAllRecyclerView do nothing before the categories load, since fragments stays
     * null until initTabLayout runs.
     */
    private void refreshAllRecyclerView() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            ShopFragment shopFragment = fragments.get(i);
            shopFragment.refreshRecyclerView();
        }
    }

    private void clearAllRecyclerView() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            ShopFragment shopFragment = fragments.get(i);
            shopFragment.clearRecyclerView();
        }
    }

    /**
     * The name TextView's tag holds the tab index set in initTabLayout, so focusing a tab shows
     * the matching page.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TextView textView = (TextView) v.findViewById(R.id.name_textview);
            int position = (int) textView.getTag();
            printLog("position------------" + position);
            viewPager.setCurrentItem(position);
        }
    }
}
