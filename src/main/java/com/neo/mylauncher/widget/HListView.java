package com.neo.mylauncher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal, focusable item list driven by the D-pad. The list itself holds focus; LEFT and RIGHT
 * move the selection, CENTER or ENTER (and a click on an item) report the selected position to the
 * OnItemClickListener. One child view is built per adapter position when the adapter is set.
 */
public class HListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int selectedPosition = INVALID_POSITION;
    /**
     * Number of items that share the visible width. 0 lets each item keep its own width.
     */
    private int items = 0;
    private int selectBg = 0;
    /**
     * Each child's own background, put back when the child stops being the selected one.
     */
    private List<Drawable> childBackgrounds = new ArrayList<>();
    /**
     * Only a key up whose key down reached this view clicks, so the release of a key pressed on
     * the previous screen does not open an item here.
     */
    private boolean isClickKeyDown = false;

    public HListView(Context context) {
        super(context);
        init();
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The items never take focus themselves; the list keeps it and moves the selection.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * The background drawn behind the selected item.
     */
    public void setSelectBg(int resId) {
        selectBg = resId;
        updateSelectedChild();
    }

    /**
     * How many items are visible across the width, for example 4 gives each item a quarter of it.
     */
    public void setItems(int count) {
        items = count;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter's count (AdapterView's own count is only kept by the lists it lays out).
     */
    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Builds one child per adapter position and selects the first one.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        childBackgrounds.clear();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            childBackgrounds.add(child.getBackground());
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    performItemClick(v, position, HListView.this.adapter.getItemId(position));
                }
            });
            addViewInLayout(child, -1, params, true);
        }
        // AdapterView allows focus only while the adapter has items, so it is asked again here.
        setFocusable(true);
        setFocusableInTouchMode(true);
        selectedPosition = count > 0 ? 0 : INVALID_POSITION;
        updateSelectedChild();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        if (selectedPosition == INVALID_POSITION) {
            return null;
        }
        return getChildAt(selectedPosition);
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Selects the item and scrolls it into view. A position outside the items is kept to the
     * nearest one.
     */
    @Override
    public void setSelection(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        selectedPosition = Math.max(0, Math.min(position, count - 1));
        updateSelectedChild();
        scrollToSelected();
    }

    private void updateSelectedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == selectedPosition;
            child.setSelected(selected);
            // A background with padding would change the item's padding, so it is put back.
            int left = child.getPaddingLeft();
            int top = child.getPaddingTop();
            int right = child.getPaddingRight();
            int bottom = child.getPaddingBottom();
            if (selected && selectBg != 0) {
                child.setBackgroundResource(selectBg);
            } else {
                child.setBackground(childBackgrounds.get(i));
            }
            child.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (selectedPosition > 0) {
                    setSelection(selectedPosition - 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (selectedPosition != INVALID_POSITION && selectedPosition < getChildCount() - 1) {
                    setSelection(selectedPosition + 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getRepeatCount() == 0) {
                    isClickKeyDown = true;
                }
                return true;
        }
        // At either end the key is not used, so focus may leave the list.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            boolean wasDown = isClickKeyDown;
            isClickKeyDown = false;
            if (wasDown && selectedPosition != INVALID_POSITION) {
                performItemClick(getSelectedView(), selectedPosition, adapter.getItemId(selectedPosition));
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int margins = params.leftMargin + params.rightMargin;
            int childWidthSpec;
            if (items > 0) {
                int cellWidth = availableWidth / items - margins;
                childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding + margins, params.width);
            }
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    verticalPadding + params.topMargin + params.bottomMargin, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth() + margins;
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        setMeasuredDimension(resolveSize(totalWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
    }

    /**
     * Lays the items out in one row, each centred vertically, then keeps the selected one visible.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int availableHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft = x + params.leftMargin;
            int childTop = getPaddingTop() + params.topMargin
                    + (availableHeight - params.topMargin - params.bottomMargin - height) / 2;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            x = childLeft + width + params.rightMargin;
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        View selected = getSelectedView();
        // Before the first layout there is nothing to scroll; onLayout calls this again.
        if (selected == null || getWidth() == 0) {
            return;
        }
        int visibleLeft = getScrollX() + getPaddingLeft();
        int visibleRight = getScrollX() + getWidth() - getPaddingRight();
        if (selected.getRight() > visibleRight) {
            scrollTo(selected.getRight() - getWidth() + getPaddingRight(), 0);
        } else if (selected.getLeft() < visibleLeft) {
            scrollTo(selected.getLeft() - getPaddingLeft(), 0);
        }
    }
}
