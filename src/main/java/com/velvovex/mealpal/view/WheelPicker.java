package com.velvovex.mealpal.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.velvovex.mealpal.R;

import listeners.LayoutChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A vertical list with one item-height spacer above and below the items. The spacers let the first
 * and last items reach the selection row. Child index is therefore item index + 1.
 */
public class WheelPicker extends FrameLayout implements NestedScrollView.OnScrollChangeListener, View.OnTouchListener {

    public OnItemSelectedListener onItemSelectedListener;

    public List<Item> items;
    public NestedScrollView scrollView;
    public LinearLayout itemsLayout;
    public View selectedView;
    public int itemHeight;
    public int selectedIndex;
    /**
     * Selection is tracked only while a finger is down; scrolling after ACTION_UP does not change
     * selectedIndex.
     */
    public AtomicBoolean touching;

    public static class Item {
        public String label;
        public Object value;

        public Item(String label, Object value) {
            this.label = label;
            this.value = value;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

        if (!touching.get()) {
            return;
        }

        // The selection window is the second visible row, from scrollY+itemHeight to
        // scrollY+2*itemHeight.
        Rect scrollPosition = new Rect(0, scrollY + itemHeight, 1, scrollY + itemHeight * 2);

        int selectedIndex = 0;

        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View view = itemsLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView item = (TextView) view;
                Rect itemPosition = new Rect(0, (int) item.getY(), 1, (int) (item.getY() + itemHeight));

                // Matches when the window bottom lies between the item's centre and half an item
                // past its bottom. Example: itemHeight 100, scrollY 0 gives window bottom 200.
                // Child 1 spans 100–200 (centre 150, limit 250), so it matches and selectedIndex
                // becomes 0.
                if ((scrollPosition.bottom < (itemPosition.bottom + itemHeight / 2)) && scrollPosition.bottom >= itemPosition.centerY()) {
                    selectedIndex = i;
                    selectedIndex -= 1;
                    this.styleItemView(item, true);
                } else {
                    this.styleItemView(item, false);
                }
            }
        }

        // If no item matches, the selection resets to 0.
        this.selectedIndex = selectedIndex;
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_wheel_picker, this);

        this.scrollView = findViewById(R.id.sw_wheel_picker);
        this.itemsLayout = findViewById(R.id.ll_wheel_picker_items);

        // 40dp in pixels, e.g. 120 at density 3.
        this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, this.getResources().getDisplayMetrics());
        this.touching = new AtomicBoolean(false);

        this.items = new ArrayList<>();

        scrollView.setOnScrollChangeListener(this);
        scrollView.setOnTouchListener(this);
    }

    /**
     * Clears onItemSelectedListener, so callers must set it after this call. The list is kept by
     * reference and selectedIndex is not range-checked.
     */
    public void setItems(int selectedIndex, List<Item> items) {
        this.onItemSelectedListener = null;

        this.items = items;

        itemsLayout.removeAllViews();

        // first item spacer
        Space firstSpace = new Space(this.getContext());
        // Spacers are Space views, so the instanceof TextView checks skip them.
        LinearLayout.LayoutParams firstSpaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        firstSpace.setLayoutParams(firstSpaceParams);
        itemsLayout.addView(firstSpace);

        // items
        for (Item item : items) {
            TextView itemTextView = new TextView(this.getContext());

            // set the height, so the title is correctly ordered depending on the scrolling position
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            itemTextView.setLayoutParams(params);
            itemTextView.setGravity(Gravity.CENTER);

            itemTextView.setTextAppearance(this.getContext(), R.style.ButterflyText_HeadingSmall);
            itemTextView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.butterfly_medium_grey));

            itemTextView.setText(item.label);
            itemsLayout.addView(itemTextView);
        }

        // last item spacer
        Space lastSpace = new Space(this.getContext());
        LinearLayout.LayoutParams lastSpaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        lastSpace.setLayoutParams(lastSpaceParams);
        itemsLayout.addView(lastSpace);

        this.selectedIndex = selectedIndex;

        itemsLayout.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View view = itemsLayout.getChildAt(i);
            if (view instanceof TextView) {
                TextView item = (TextView) view;
                if (selectedIndex == (i - 1)) {
                    selectedView = itemsLayout.getChildAt(i - 1);
                    styleItemView(item, true);
                } else {
                    styleItemView(item, false);
                }
            }
        }

        this.requestLayout();
        this.invalidate();
    }

    /**
     * A null view is ignored. Text appearance is reapplied first so the later bold or grey setting
     * is not overwritten by it.
     */
    public final void styleItemView(TextView view, boolean selected) {
        if (view == null) {
            return;
        }

        if (selected) {
            view.setTextAppearance(this.getContext(), R.style.ButterflyText_HeadingSmall);
            view.setTypeface(null, Typeface.BOLD);
        } else {
            view.setTextAppearance(this.getContext(), R.style.ButterflyText_HeadingSmall);
            view.setTextColor(ContextCompat.getColor(this.getContext(), R.color.butterfly_medium_grey));
        }
    }

    public List<Item> getItems() {
        return this.items;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Returns null when selectedIndex is outside the items list.
     */
    public Item getSelectedItem() {
        try {
            return this.items.get(this.selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The +1 skips the leading spacer. Returns null when that child is missing or not a TextView.
     */
    public TextView getSelectedItemView() {
        try {
            View view = itemsLayout.getChildAt(this.selectedIndex + 1);
            if (view instanceof TextView) {
                return (TextView) view;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching.set(true);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching.set(false);
            View child = itemsLayout.getChildAt(this.selectedIndex);
            if (child != null) {
                scrollView.scrollTo((int) child.getX(), (int) child.getY());
            }
            if (this.onItemSelectedListener != null) {
                getSelectedItem();
                this.onItemSelectedListener.onItemSelected();
            }
            return true;
        }
        return false;
    }

    public interface OnItemSelectedListener {
        void onItemSelected();
    }

}
