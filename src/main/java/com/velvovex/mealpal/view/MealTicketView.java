package com.velvovex.mealpal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.utils.ViewUtilsKt;

/**
 * The ticket is sized only when inflated with XML attributes. Code-created instances keep the
 * layout's defaults.
 */
public class MealTicketView extends FrameLayout {

    public FrameLayout rootContainer;
    public ImageView emojiView;
    public TextView valueView;
    public int lunchColor;
    public int dinnerColor;

    public MealTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_meal_ticket, this);

        rootContainer = findViewById(R.id.fl_ticket_root_container);

        LinearLayout contentView = findViewById(R.id.ll_ticket_content);
        emojiView = findViewById(R.id.iv_ticket_emoji);
        valueView = findViewById(R.id.tv_ticket_value);

        lunchColor = ContextCompat.getColor(context, R.color.product_red);
        dinnerColor = ContextCompat.getColor(context, R.color.product_violet);

        if (attrs != null) {
            TypedArray values = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MealTicketView, 0, 0);
            try {
                LinearLayout.LayoutParams params;

                // Index 0 is the first attribute of the MealTicketView styleable. Absent or 1
                // selects the big ticket; any other value selects the small one.
                int ticketSize = values.hasValue(0) ? values.getInt(0, 1) : 1;

                if (ticketSize == 1) {
                    rootContainer.setBackgroundResource(R.drawable.ticket_graphic_big);
                    params =
                            new LinearLayout.LayoutParams(
                                    ViewUtilsKt.dpToPx(28f, getContext()),
                                    ViewUtilsKt.dpToPx(28f, getContext())
                            );
                    params.setMargins(ViewUtilsKt.dpToPx(8f, getContext()), 0, 0, 0);
                    emojiView.setLayoutParams(params);
                    // setTextSize(float) takes sp, so the text follows the user's font scale.
                    valueView.setTextSize(28f);
                } else {
                    rootContainer.setBackgroundResource(R.drawable.ticket_graphic_small);
                    params =
                            new LinearLayout.LayoutParams(
                                    ViewUtilsKt.dpToPx(18f, getContext()),
                                    ViewUtilsKt.dpToPx(18f, getContext())
                            );
                    params.setMargins(ViewUtilsKt.dpToPx(8f, getContext()), 0, 0, 0);
                    emojiView.setLayoutParams(params);
                    valueView.setTextSize(18f);
                }

            } finally {
                // In finally so the TypedArray is returned even if a sizing step throws.
                values.recycle();
            }
        }

    }
}
