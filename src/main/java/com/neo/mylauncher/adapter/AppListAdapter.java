/*
 * Feeds an AdapterView with one cell per PackageInfo in the list it was given, inflating
 * item_app_list only when no recycled cell is offered and keeping the cell's icon and label views
 * in a ViewHolder stored as the view's tag. The list is held by reference, so a caller that
 * changes it must call notifyDataSetChanged.
 */
package com.neo.mylauncher.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neo.mylauncher.R;

import java.util.List;

/**
 * Grid of installed apps: each cell shows the app's icon and label.
 */
public class AppListAdapter extends BaseAdapter {
    private Context context;
    private List<PackageInfo> packages;

    public AppListAdapter(Context context, List<PackageInfo> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public PackageInfo getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With attachToRoot false the parent's layout params apply, but the AdapterView itself
            // adds the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = packages.get(position);
        // Icon and label are loaded on every bind, recycled cells included, so a reused cell never
        // keeps the previous app's icon.
        holder.iconImageview.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
        holder.titleTextview.setText(packageInfo.applicationInfo.loadLabel(pm));
        return convertView;
    }

    class ViewHolder {
        ImageView iconImageview;
        TextView titleTextview;

        public ViewHolder(View view) {
            iconImageview = (ImageView) view.findViewById(R.id.icon_imageview);
            titleTextview = (TextView) view.findViewById(R.id.title_textview);
        }
    }
}
