package com.velvovex.mealpal.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import callbacks.LinkClickListener;

public class StringUtils {

    /**
     * Null input yields an empty string. Null substrings are skipped. Only the first occurrence of
     * each substring is styled.
     */
    public static SpannableString highlightSubstrings(String originalStr, int color, String... substrings) {
        SpannableString spanStr;
        if (originalStr != null) {
            spanStr = new SpannableString(originalStr);
        } else {
            return new SpannableString("");
        }
        for (String substring : substrings) {
            if (substring == null) {
                continue;
            }
            // Each substring must occur in originalStr. Otherwise startIndex is -1 and setSpan
            // rejects the range.
            int startIndex = originalStr.indexOf(substring);
            int endIndex = startIndex + substring.length();
            spanStr.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * Only the first occurrence of clickableStr becomes clickable, and it must be present. The
     * link is drawn in color without an underline. A null listener makes clicks do nothing.
     */
    public static SpannableString withClickableSpan(String originalStr, String clickableStr, final int color, final View.OnClickListener onClickListener) {

        final SpannableString linkStr = new SpannableString(originalStr);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(color);
            }

            @Override
            public void onClick(View tv) {
                if (onClickListener != null) {
                    onClickListener.onClick(tv);
                }
            }
        };

        final int startIndexOfLink = originalStr.indexOf(clickableStr);
        linkStr.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + clickableStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkStr;
    }

    /**
     * Mutates text in place. Only the first occurrence of clickableStr is linked, and it must
     * occur in text or the range starts at -1.
     */
    public static void addLinkSpan(SpannableString text, String clickableStr, int color, LinkClickListener listener) {
        LinkClickableSpan linkClickableSpan = new LinkClickableSpan(color, listener);
        int startIndexOfLink = text.toString().indexOf(clickableStr);
        text.setSpan(linkClickableSpan, startIndexOfLink, startIndexOfLink + clickableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
