package com.velvovex.mealpal.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import callbacks.LinkClickListener;

/**
 * Unlike the span in withClickableSpan, this one is underlined. Assigning a LinkClickListener to a
 * View.OnClickListener field requires the former to extend the latter.
 */
class LinkClickableSpan extends ClickableSpan {

    public final View.OnClickListener listener;
    public final int color;

    public LinkClickableSpan(int color, LinkClickListener listener) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View tv) {
        if (listener != null) {
            listener.onClick(tv);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        ds.setUnderlineText(true); // set to false to remove underline
        ds.setColor(color);
    }

}
