/*
 * Shows an error message with optional title and retry views; setMessage decides which of them
 * stay visible.
 */
package com.velvovex.mealpal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovex.mealpal.R;

public class ErrorMealView extends RelativeLayout {

    @BindView(R.id.tv_error_message)
    public TextView mTvErrorMessage;

    @BindView(R.id.tv_error_title)
    public TextView mTvErrorTitle;

    @BindView(R.id.tv_retry)
    public TextView mTvRetry;

    public ErrorMealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty message changes nothing. Only the exact kitchen-closed string shows the
     * title. Any other text hides both title and retry, and nothing here makes retry visible
     * again.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {

            String isClosed = getResources().getString(R.string.oops_the_kitchen_is_currently_closed_you_can_reserve_your_next_meal_starting_at_5pm);

            if (message.equals(isClosed)) {
                mTvErrorTitle.setVisibility(VISIBLE);
            } else {
                mTvErrorTitle.setVisibility(GONE);
                mTvRetry.setVisibility(GONE);
            }

            mTvErrorMessage.setText(message);
        }

    }
}
