package com.neo.mylauncher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Caption line whose text runs from right to left, over and over.
 */
public class ScrollTextView extends TextView {

    /**
     * Pixels the text moves per frame.
     */
    private static final float STEP = 2f;

    private String text;
    private float textWidth;
    private float viewWidth;
    /**
     * Left edge of the text; starts at the right edge of the view.
     */
    private float x;
    private boolean isScrolling = false;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text colour (e.g. "#ffffff") and measures the current text. The window's width
     * stands in for the view's until the view is laid out.
     */
    public void init(WindowManager windowManager, String color) {
        setTextColor(Color.parseColor(color));
        getPaint().setColor(getCurrentTextColor());
        text = getText().toString();
        textWidth = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        x = viewWidth;
    }

    public void startScroll() {
        isScrolling = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            viewWidth = w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the line vertically.
        float y = (getHeight() - fm.bottom - fm.top) / 2f;
        canvas.drawText(text, x, y, paint);
        if (isScrolling) {
            x -= STEP;
            if (x < -textWidth) {
                x = viewWidth;
            }
            invalidate();
        }
    }
}
