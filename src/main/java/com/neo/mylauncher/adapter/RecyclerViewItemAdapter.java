/*
 * RecyclerView adapter for a menu. Each MenuItem is shown as a background image from a drawable
 * resource id with a title. A tap on the cell's FrameLayout is forwarded to the listener passed
 * in, together with the item's position. All cells share the item_menu layout and one view type.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.MenuItem;

import java.util.List;

public class RecyclerViewItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MenuItem> infos;
    private OnRecyclerViewClickListener clickListener;

    public RecyclerViewItemAdapter(Context context, List<MenuItem> infos, final OnRecyclerViewClickListener clickListener) {
        this.context = context;
        this.infos = infos;
        this.clickListener=clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // getRid is used as a drawable resource id for the background.
            MenuItem menuItem = infos.get(position);
            viewHolder.itemBG.setImageResource(menuItem.getRid());
            viewHolder.itemTitle.setText(menuItem.getName());
            // position is captured at bind time, so the listener receives the index as of the
            // item's last bind.
            viewHolder.mainFL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView itemBG;
        private final TextView itemTitle;
        private final FrameLayout mainFL;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBG = (ImageView) itemView.findViewById(R.id.item_bg);
            itemTitle = (TextView) itemView.findViewById(R.id.item_title);
            mainFL = (FrameLayout) itemView.findViewById(R.id.main_fl);
        }
    }

    /**
     * Because this extends View.OnClickListener, implementers must also provide onClick(View),
     * although the adapter only calls onItemClick.
     */
    public interface OnRecyclerViewClickListener extends View.OnClickListener {
        void onItemClick(View v, int position);
    }
}
