/*
 * Binds each commodity of a shared list to an item_shop_cart row, reusing rows through a
 * ViewHolder kept in the view's tag. Each bind reads the commodity's current count, so setCount
 * changes show once the list redraws. The name text comes from Utils.getString applied to the
 * commodity's multilingual names.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.util.Utils;

import java.util.List;

/**
 * Rows of the shopping cart: name in the selected language, count and line price (price × count).
 * The list is the cart itself, so notifyDataSetChanged shows every change made to it.
 */
public class ShopCartAdapter extends BaseAdapter {
    private Context context;
    private List<CommodityListRes.Commodity> commodities;

    public ShopCartAdapter(Context context, List<CommodityListRes.Commodity> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public CommodityListRes.Commodity getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when cart rows are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommodityListRes.Commodity commodity = commodities.get(position);
        holder.nameTextview.setText(Utils.getString(commodity.getNames()));
        // Concatenating with "" turns the int into its decimal text; setText(int) would instead
        // look the number up as a string resource id.
        holder.numTextview.setText(commodity.getCount() + "");
        // For example, price 12.5 and count 2 shows 25.0.
        holder.priceTextview.setText(commodity.getPrice() * commodity.getCount() + "");
        return convertView;
    }

    class ViewHolder {
        TextView nameTextview;
        TextView numTextview;
        TextView priceTextview;

        public ViewHolder(View view) {
            nameTextview = (TextView) view.findViewById(R.id.name_textview);
            numTextview = (TextView) view.findViewById(R.id.num_textview);
            priceTextview = (TextView) view.findViewById(R.id.price_textview);
        }
    }
}
