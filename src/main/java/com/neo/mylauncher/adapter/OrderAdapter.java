/*
 * Lists ordered commodities under a header row of column titles for name, count, price and time.
 * Row 0 is the header, and every later row maps to the commodity at position minus one. Both
 * getItem and getView apply that same shift. Views are recycled through convertView, with the
 * holder kept in the view's tag.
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

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<CommodityListRes.Commodity> commodities;

    public OrderAdapter(Context context, List<CommodityListRes.Commodity> commodities) {
        this.context = context;
        this.commodities = commodities;
    }

    @Override
    public int getCount() {
        // One extra row for the header; an empty list still gives 1 row, the header alone.
        return commodities.size() + 1;
    }

    @Override
    public CommodityListRes.Commodity getItem(int position) {
        // Shifted by the header row like getView; the header has no commodity.
        return position == 0 ? null : commodities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainRecentViewHolder holder;
        View view;
        // Inflates and tags a holder only for a new view; a recycled view brings its holder back
        // through getTag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order,
                    parent, false);
            holder = new MainRecentViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MainRecentViewHolder) view.getTag();
        }
        // The header row takes its labels from string resources.
        if (position == 0) {
            holder.name_textview.setText(context.getString(R.string.goods_name));
            holder.count_textview.setText(context.getString(R.string.goods_number));
            holder.price_textview.setText(context.getString(R.string.goods_privce));
            holder.time_textview.setText(context.getString(R.string.create_time));
        } else {
            // Position 1 maps to commodities index 0.
            CommodityListRes.Commodity commodity = commodities.get(position - 1);
            holder.name_textview.setText(Utils.getString(commodity.getNames()));
            holder.count_textview.setText(commodity.getCount() + "");
            // Shows the line total, price times count: a price of 12 with a count of 3 displays
            // 36.
            holder.price_textview.setText(commodity.getPrice() * commodity.getCount() + "");
            // The time comes from Utils.getTime when the row is bound, not from the commodity.
            holder.time_textview.setText(Utils.getTime());
        }
        return view;
    }

    class MainRecentViewHolder {
        TextView name_textview;
        TextView count_textview;
        TextView time_textview;
        TextView price_textview;

        public MainRecentViewHolder(View itemView) {

            name_textview = (TextView) itemView.findViewById(R.id.name_textview);
            count_textview = (TextView) itemView.findViewById(R.id.count_textview);
            time_textview = (TextView) itemView.findViewById(R.id.time_textview);
            price_textview = (TextView) itemView.findViewById(R.id.price_textview);
        }
    }
}
