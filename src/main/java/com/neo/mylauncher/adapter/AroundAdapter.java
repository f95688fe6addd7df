/*
 * Supplies views for a list of AroundBean.Around entries; each cell shows one image that Glide
 * loads from the entry's src. The adapter always reports at least ten cells, and the padding cells
 * keep the image the item layout inflates with. getItem and getItemId return no data.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.AroundBean;

import java.util.List;

public class AroundAdapter extends BaseAdapter {
    private Context context;
    private List<AroundBean.Around> videoListItems;
    private int select = -1;

    public AroundAdapter(Context context, List<AroundBean.Around> videoListItems) {
        this.context = context;
        this.videoListItems = videoListItems;
    }

    @Override
    public int getCount() {
        // Pads the count to a minimum of ten: 3 entries give 10 cells, while 14 entries give 14.
        return videoListItems.size() >= 10 ? videoListItems.size() : 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh view and holder; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_around_list,
                parent, false);
        MainRecentViewHolder holder = new MainRecentViewHolder(convertView);
        convertView.setTag(holder);
        AroundBean.Around videoListItem = null;
        // Padding positions past the real list leave videoListItem null, so no image is loaded for
        // them.
        if (position < videoListItems.size()) {
            videoListItem = videoListItems.get(position);
        }
        if (videoListItem != null) {
            if (context != null) {
                // skipMemoryCache(true) keeps these images out of Glide's memory cache.
                Glide.with(context).load(videoListItem.getSrc())
                        .skipMemoryCache(true).into(holder.videoImageview);
            }
        }
        return convertView;
    }

    class MainRecentViewHolder {
        ImageView videoImageview;

        public MainRecentViewHolder(View itemView) {

            videoImageview = (ImageView) itemView.findViewById(R.id.video_imageview);
        }
    }
}
