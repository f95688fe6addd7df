/*
 * Compound view that inflates a layout holding a city label, a dial and a time text, and hands the
 * time text to the dial so that the dial can update it. setTimeZone maps an offset string to a
 * city name and passes the same string to the dial. The one-argument constructor also starts a
 * handler message that repeats every second, and unit() cancels it.
 */
package com.neo.mylauncher.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.neo.mylauncher.R;

public class TimeView extends FrameLayout{
    /**
     * Application context, so the view holds no reference to the activity; setTimeZone does
     * nothing while this is null.
     */
    private Context context;
    private View contentView;
    /**
     * Message 1 reposts itself one second later for as long as context is set, so the loop only
     * stops through removeCallbacksAndMessages, here or in unit().
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                if(context==null){
                    TimeView.this.handler.removeCallbacksAndMessages(null);
                }else{
                    TimeView.this.handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };


    private WatcherBoard watcherBoard;
    private TextView timeTextView;
    private TextView nameTextView;

    public TimeView(Context context) {
        super(context);
        this.context=context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.time_view_ll,null,false);
        bindViews(contentView);
        addView(contentView);
        // Starts the one-second loop; the XML constructor below never posts this message.
        handler.sendEmptyMessageDelayed(1,1000);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context.getApplicationContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.time_view_ll,null,false);
        bindViews(contentView);
        addView(contentView);
    }

    /**
     * timeZoneString must be non-null, since contains is called on it directly. The branch order
     * matters because matching is by substring: "+10" and "+12" are tested before "+1", since
     * "GMT+12:00" also contains "+1". A string that matches none of the listed offsets falls back
     * to city_ld.
     */
    public void setTimeZone(String timeZoneString){
        if(context!=null){
            if(timeZoneString.contains("+8")){
                nameTextView.setText(context.getString(R.string.city_bj));
            }else if(timeZoneString.contains("+10")){
                nameTextView.setText(context.getString(R.string.city_xn));
            }else if(timeZoneString.contains("+12")){
                nameTextView.setText(context.getString(R.string.city_hld));
            }else if(timeZoneString.contains("+1")){
                nameTextView.setText(context.getString(R.string.city_bl));
            }else if(timeZoneString.contains("+3")){
                nameTextView.setText(context.getString(R.string.city_msc));
            }else if(timeZoneString.contains("+9")){
                nameTextView.setText(context.getString(R.string.city_dj));
            }else if(timeZoneString.contains("-5")){
                nameTextView.setText(context.getString(R.string.city_ny));
            }else if(timeZoneString.contains("+5")){
                nameTextView.setText(context.getString(R.string.city_yslb));
            }else if(timeZoneString.contains("+2")){
                nameTextView.setText(context.getString(R.string.city_bli));
            }else if(timeZoneString.contains("+7")){
                nameTextView.setText(context.getString(R.string.city_mg));
            }else if(timeZoneString.contains("-7")){
                nameTextView.setText(context.getString(R.string.city_hsd));
            }else if(timeZoneString.contains("-8")){
                nameTextView.setText(context.getString(R.string.city_lsj));
            }else{
                nameTextView.setText(context.getString(R.string.city_ld));
            }
            // The dial receives the raw string, whichever label was chosen.
            watcherBoard.setTimeZone(timeZoneString);
        }
    }

    private void bindViews(View view) {
        nameTextView = (TextView) view.findViewById(R.id.name_textview);
        watcherBoard = (WatcherBoard) view.findViewById(R.id.watcherboard);
        timeTextView = (TextView) view.findViewById(R.id.time_textview);
        // Links the dial to the text view so the dial can write the time into it; both views must
        // exist in time_view_ll, or this line throws.
        watcherBoard.setTimeTextView(timeTextView);
    }

    /**
     * Removes the pending tick so the handler stops reposting; call this when the view is
     * discarded.
     */
    public void unit(){
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }
}
