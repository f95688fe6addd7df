/*
 * Builds the cells of an app grid from NativeApp entries. Each cell shows a title and an icon, and
 * the source depends on the entry: a local resource, an installed package, or remote data. getItem
 * and getItemId return no data, and every getView call inflates a new cell.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.NativeApp;
import com.neo.mylauncher.util.Utils;

import java.util.List;

public class MainAppAdapter extends BaseAdapter{
    private Context context;
    private List<NativeApp> nativeApps;

    public MainAppAdapter(Context context, List<NativeApp> nativeApps) {
        this.context = context;
        this.nativeApps = nativeApps;
    }

    @Override
    public int getCount() {
        // Count equals the list size, so the list passed in must not be null.
        return nativeApps.size();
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
        convertView = LayoutInflater.from(context).inflate(R.layout.item_main_app_list, parent, false);
        MainRecentViewHolder holder = new MainRecentViewHolder(convertView);
        convertView.setTag(holder);
        NativeApp videoListItem = nativeApps.get(position);
        // Cases are tried in order. Activity entries use their own name and drawable resource id.
        // Type "1" entries whose package is installed show that installed app's label and icon,
        // looked up through Utils.
        if (videoListItem.isActivity()) {
            holder.titleTextview.setText(videoListItem.getName());
            holder.videoImageview.setImageResource(videoListItem.getRes());
        } else if ("1".equals(videoListItem.getType()) && Utils.isAppInstalled(context, videoListItem.getApp_package_name())) {
            if (Utils.isAppInstalled(context, videoListItem.getApp_package_name())) {
                String appName = Utils.getAppName(context, videoListItem.getApp_package_name());
                holder.titleTextview.setText(appName);
                holder.videoImageview.setImageDrawable(Utils.getAppIcon(context, videoListItem.getApp_package_name()));
            } else {
                holder.titleTextview.setText(Utils.getString(videoListItem.getNames()));
                Glide.with(context).load(videoListItem.getSrc())
                        .skipMemoryCache(true).into(holder.videoImageview);
            }

        } else {
            // Fallback for every other entry, including type "1" apps that are not installed: the
            // title comes from the names data and the image is loaded from src with Glide,
            // skipping the memory cache.
            holder.titleTextview.setText(Utils.getString(videoListItem.getNames()));
            Glide.with(context).load(videoListItem.getSrc())
                    .skipMemoryCache(true).into(holder.videoImageview);
        }
        return convertView;
    }

    class MainRecentViewHolder {
        TextView titleTextview;
        ImageView videoImageview;

        public MainRecentViewHolder(View view) {
            videoImageview = (ImageView) view.findViewById(R.id.icon_imageview);
            titleTextview = (TextView) view.findViewById(R.id.title_textview);
        }
    }
}
