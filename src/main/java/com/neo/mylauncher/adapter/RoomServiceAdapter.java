/*
 * Binds a list of room services to rows inflated from item_roomservice, for any AdapterView that
 * uses this BaseAdapter. getView reuses recycled rows through a holder stored as the view tag,
 * then fills the title from Utils.getString over the service names and loads two images with
 * Glide: src into the normal icon and src2 into the focus icon. The list is read at each call, so
 * its current contents decide what getCount and getView return.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.RoomService;
import com.neo.mylauncher.util.Utils;

import java.util.List;

public class RoomServiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as passed in, not copied, so the adapter shows whatever the caller's list holds when a
     * row is requested.
     */
    private List<RoomService.Service> services;

    public RoomServiceAdapter(Context context,List<RoomService.Service> services){
        this.context = context;
        this.services = services;
    }


    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public RoomService.Service getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainRecentViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // kept as the tag; recycled rows take the holder back from the tag and skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roomservice, parent, false);
            holder = new MainRecentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MainRecentViewHolder) convertView.getTag();
        }

        RoomService.Service service = services.get(position);
        holder.titleTextview.setText(Utils.getString(service.getNames()));

        // Both loads skip Glide's memory cache, so each bind reads from disk or the source; the
        // focus image also caches all variants on disk.
        Glide.with(context).load(service.getSrc()).skipMemoryCache(true).into(holder.videoImageview);

        Log.e("roomservice","service.getSrc2()--------"+service.getSrc2());
        Glide.with(context).load(service.getSrc2()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.videoImageviewFocus);
        return convertView;
    }

    /**
     * Holds the three child views of one row so they are looked up only once per inflated row.
     */
    class MainRecentViewHolder {

        ImageView videoImageview;
        ImageView videoImageviewFocus;
        TextView titleTextview;

        public MainRecentViewHolder(View itemView) {
            videoImageview = (ImageView) itemView.findViewById(R.id.icon_imageview);
            videoImageviewFocus = (ImageView) itemView.findViewById(R.id.icon_imageview_focus);
            titleTextview = (TextView) itemView.findViewById(R.id.item_title);
        }
    }
}
