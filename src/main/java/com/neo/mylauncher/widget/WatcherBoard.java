/*
 * Draws an analogue clock face for one time zone and keeps it ticking while the view is attached.
 * A self-reposting Runnable on a Handler calls updateTime about once a second. That writes
 * HH:mm:ss into the optional text view and invalidates, so onDraw reads a fresh Calendar for the
 * same zone and redraws the hands. setTimeZone and setTimeTextView refresh at once instead of
 * waiting for the next tick. Attaching starts the tick and detaching cancels it.
 */
package com.neo.mylauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Analogue clock face for one time zone. While attached it ticks once a second, redrawing the
 * hands and writing HH:mm:ss of that zone into the time text view.
 */
public class WatcherBoard extends View {

    /**
     * Read by both updateTime and onDraw, so the text and the hands always show the same zone.
     */
    private TimeZone timeZone = TimeZone.getDefault();
    private TextView timeTextView;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so ticks run
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run posts itself again 1000 ms later, so the chain continues until removeCallbacks
     * stops it.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateTime();
            handler.postDelayed(this, 1000);
        }
    };

    public WatcherBoard(Context context) {
        super(context);
    }

    public WatcherBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes an id such as "GMT+8".
     */
    public void setTimeZone(String timeZoneString) {
        // Java's TimeZone gives GMT for an id it does not recognise instead of failing.
        timeZone = TimeZone.getTimeZone(timeZoneString);
        updateTime();
    }

    public void setTimeTextView(TextView textView) {
        timeTextView = textView;
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first keeps a second attach from starting a second chain that would tick twice
        // a second.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void updateTime() {
        if (timeTextView != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            format.setTimeZone(timeZone);
            timeTextView.setText(format.format(new Date()));
        }
        // Called even without a text view, so the face still redraws each second.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 4 px margin keeps the 4 px outline stroke, centred on the circle, inside the view; a
        // 200x150 view gives radius 71.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4;
        if (radius <= 0) {
            return;
        }

        // face
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);

        // scale: a long mark every hour, longer and thicker every three hours
        for (int i = 0; i < 12; i++) {
            // Marks at 12, 3, 6 and 9 (i = 0, 3, 6, 9) are 15% of the radius and 4 px wide; the
            // rest are 8% and 2 px.
            float length = i % 3 == 0 ? radius * 0.15f : radius * 0.08f;
            paint.setStrokeWidth(i % 3 == 0 ? 4 : 2);
            double angle = Math.toRadians(i * 30);
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // Angle i*30 is clockwise from twelve: sin gives x and minus cos gives y, since screen
            // y grows downward; i = 3 gives sin 1, cos 0, a mark at three o'clock.
            canvas.drawLine(cx + sin * (radius - length), cy - cos * (radius - length),
                    cx + sin * radius, cy - cos * radius, paint);
        }

        Calendar calendar = Calendar.getInstance(timeZone);
        // HOUR runs 0 to 11; at 3:30 the hour hand is at (3 + 0.5) * 30 = 105 degrees.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        drawHand(canvas, cx, cy, (hour + minute / 60f) * 30, radius * 0.5f, 8);
        drawHand(canvas, cx, cy, (minute + second / 60f) * 6, radius * 0.7f, 5);
        paint.setColor(Color.RED);
        // The second hand moves in whole 6-degree steps, while the other two hands creep with the
        // next smaller unit.
        drawHand(canvas, cx, cy, second * 6, radius * 0.85f, 2);

        paint.setStyle(Paint.Style.FILL);
        // The centre dot is filled with the red still set for the second hand.
        canvas.drawCircle(cx, cy, 6, paint);
    }

    /**
     * Draws one hand from slightly behind the centre, at degrees clockwise from twelve o'clock.
     */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        // The short tail is drawn on the opposite side of the centre from the tip.
        float tail = length * 0.15f;
        paint.setStrokeWidth(width);
        canvas.drawLine(cx - sin * tail, cy + cos * tail, cx + sin * length, cy - cos * length, paint);
    }
}
