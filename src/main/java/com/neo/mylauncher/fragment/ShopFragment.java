/*
 * Shows the goods of one shop category inside a ShopActivity. newInstance stores the category id
 * in the arguments; onCreateView takes the layout manager from the activity and sends one GET for
 * page 1 of up to 40 goods in that category. On success the JSON is parsed with Gson and the
 * adapter is built over the parsed list, whose items the click handler and clearRecyclerView
 * change in place. Selection counts live in the activity: a click adds one through
 * updateSelectCommodity and writes the new number into the badge. The host calls onKeyUp to scroll
 * on D-pad left and right, and refreshRecyclerView to rebind rows after counts change.
 */
package com.neo.mylauncher.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.neo.mylauncher.R;
import com.neo.mylauncher.ShopActivity;
import com.neo.mylauncher.adapter.ShopViewItemAdapter;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.util.SpacesItemDecoration;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 商店
 */

public class ShopFragment extends Fragment {

    private RecyclerView mMenu_recyclerview;
    /**
     * Only page cIndex (1) is requested, with at most perpage (40) items.
     */
    private int perpage = 40;
    private int cIndex = 1;

    private ShopViewItemAdapter adapter;
    private CommodityListRes commodityListRes;
    private int position = 0;
    private ShopActivity shopActivity;

    /**
     * getListById reads this id back as the cid query parameter, so the fragment needs these
     * arguments before its view is created.
     */
    public static ShopFragment newInstance(int id) {
        ShopFragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs a ShopActivity host; the request callbacks and the click handler both use
        // this reference.
        shopActivity = ((ShopActivity) getActivity());
        View view = inflater.inflate(R.layout.fragment_shop, null);
        mMenu_recyclerview = (RecyclerView) view.findViewById(R.id.shop_recyclerview);
        mMenu_recyclerview.setLayoutManager(shopActivity.getLinearLayoutManager());
        // The request runs each time the view is created; the adapter is attached later in
        // onSuccess, so the list stays empty until the response arrives.
        getListById();
        return view;
    }

    private void initRecyclerView() {
        // The adapter gets the same items list as commodityListRes, so setCount here and in
        // clearRecyclerView changes the objects it displays.
        adapter = new ShopViewItemAdapter(getActivity(), commodityListRes.getItems(), new ShopViewItemAdapter.OnRecyclerViewClickListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onItemClick(View view, int position,TextView textView) {
                CommodityListRes.Commodity commodity = commodityListRes.getItems().get(position);

                // Example: with 2 selected, the commodity gets count 3, goes to the activity with
                // false, and the badge shows "3" at once.
                int count = shopActivity.getCountById(commodity.getId());
                commodity.setCount(count + 1);
                shopActivity.updateSelectCommodity(commodity, false);
                textView.setVisibility(View.VISIBLE);
                textView.setText((count+1)+"");
            }
        });

        if (mMenu_recyclerview != null) {
            // A new decoration with spacing 15 is added on each call to this method.
            mMenu_recyclerview.addItemDecoration(new SpacesItemDecoration(15));
            mMenu_recyclerview.setAdapter(adapter);
        }
    }

    private void getListById() {
        // GET to HOSTURL plus /api/2.0/hotel/goods, with page, perpage, cid and the saved token as
        // query parameters.
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/goods");
        params.addQueryStringParameter("page", cIndex + "");
        params.addQueryStringParameter("perpage", perpage + "");
        params.addQueryStringParameter("cid", getArguments().getInt("id") + "");
        params.addQueryStringParameter("token", SPUtil.getString(getActivity(), NetConstants.token));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                shopActivity.printLog("goods---" + result);
                // The loading dialog is dismissed on both success and error.
                shopActivity.disMissLoadDialog();
                commodityListRes = new Gson().fromJson(result, CommodityListRes.class);
                // A null items list leaves the view without an adapter; an empty list still builds
                // one.
                if (commodityListRes.getItems() != null) {
                    initRecyclerView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                shopActivity.printLog(ex.toString());
                shopActivity.disMissLoadDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * The early return covers a missing view, response or list. On ACTION_UP, left moves to the
     * previous position only above 0, and right to the next only below the last index: in a list
     * of 10, focus on 0 ignores left and focus on 9 ignores right.
     */
    public void onKeyUp(int keyCode, KeyEvent event) {
        if (mMenu_recyclerview == null || commodityListRes == null || commodityListRes.getItems() == null || commodityListRes.getItems().size() == 0)
            return;
        // This local position shadows the field of the same name, which stays unchanged.
        int position = mMenu_recyclerview.getChildPosition(mMenu_recyclerview.getFocusedChild());
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            if (position > 0) {
                position--;
                mMenu_recyclerview.smoothScrollToPosition(position);
            }
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            if (position < commodityListRes.getItems().size() - 1) {
                position++;
                mMenu_recyclerview.smoothScrollToPosition(position);
            }

    }

    /**
     * 刷新列表
     */
    public void refreshRecyclerView() {
        // Only once the adapter exists; each row is rebound, so badges read the counts again from
        // the activity.
        if (mMenu_recyclerview != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each commodity's own count to 0 and returns at once on a missing or empty list; the
     * badges change only when rows are rebound, for example through refreshRecyclerView.
     */
    public void clearRecyclerView(){
        if(commodityListRes == null || commodityListRes.getItems() == null || commodityListRes.getItems().size() == 0){
            return;
        }
        for (int i=0;i<commodityListRes.getItems().size();i++){
            commodityListRes.getItems().get(i).setCount(0);
        }
    }
}
