/*
 * Feeds the shop's goods list into a RecyclerView, one shop_item_menu row per commodity. The
 * context must be a ShopActivity, because the constructor casts it and each bind asks that
 * activity how many of the commodity, by id, are selected. A bind loads the thumbnail with rounded
 * corners of radius 10, shows the count badge only when that count is nonzero, and sets name and
 * price. A click on the row's LinearLayout goes to the listener with the position and the badge
 * TextView, so the listener can update the badge without a rebind.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neo.mylauncher.R;
import com.neo.mylauncher.ShopActivity;
import com.neo.mylauncher.bean.CommodityListRes;
import com.neo.mylauncher.util.GlideRoundTransform;

import java.util.List;

/**
 * 商城物品列表
 */

public class ShopViewItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnRecyclerViewClickListener clickListener;
    private ShopActivity shopActivity;
    private List<CommodityListRes.Commodity> infos;

    public ShopViewItemAdapter(Context context, List<CommodityListRes.Commodity> infos, final OnRecyclerViewClickListener onClickListener) {
        this.context = context;
        // The cast throws ClassCastException when the context is any other kind of Context.
        this.shopActivity = ((ShopActivity) context);
        this.infos = infos;
        clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            CommodityListRes.Commodity commodity = infos.get(position);
            Glide.with(context).load(commodity.getThumburl()).skipMemoryCache(true).transform(new GlideRoundTransform(context, 10)).into(viewHolder.shopImageView);

            // The badge follows the activity's selection, not the commodity's own field: a count
            // of 0 hides it, a count of 3 shows "3".
            int count = shopActivity.getCountById(commodity.getId());
            if (count == 0) {
                viewHolder.countTextview.setVisibility(View.GONE);
            } else {
                viewHolder.countTextview.setVisibility(View.VISIBLE);
            }
            // Set even when hidden, so a recycled row never keeps the number of the item it showed
            // before.
            viewHolder.countTextview.setText(count + "");
            viewHolder.itemName.setText(commodity.getGoods_name());
            viewHolder.priceTextview.setText(commodity.getPrice() + "");
            // The listener is replaced on every bind, so a recycled row reports the position it is
            // bound to now.
            viewHolder.mainFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v,position,viewHolder.countTextview);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView shopImageView;
        private final TextView countTextview;
        private final TextView itemName;
        private final TextView priceTextview;
        private final TextView salesTextView;
        private final LinearLayout mainFL;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImageView = (ImageView) itemView.findViewById(R.id.shop_imageview);
            countTextview = (TextView) itemView.findViewById(R.id.count_textview);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            priceTextview = (TextView) itemView.findViewById(R.id.price_textview);
            salesTextView = (TextView) itemView.findViewById(R.id.sales_textview);
            mainFL = (LinearLayout) itemView.findViewById(R.id.main_ll);
        }
    }

    /**
     * Extends View.OnClickListener, so an implementer must also supply onClick; rows report clicks
     * only through onItemClick, with the clicked view, its adapter position and the row's count
     * badge.
     */
    public interface OnRecyclerViewClickListener extends View.OnClickListener {
        void onItemClick(View view, int position,TextView textView);
    }
}
