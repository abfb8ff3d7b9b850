/*
 * Stand-in for MarqueeView (com.sunfusheng.marqueeview). This is not the library's code: it was
 * written from the app's own calls (the two-argument constructor used by layout inflation,
 * startWithList(List), startFlipping(), stopFlipping(), setOnItemClickListener with
 * onItemClick(int, TextView)) and keeps only those. Like the library it is a ViewFlipper that shows
 * one line at a time and slides the next one up from below every few seconds.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    /** Time each line stays before the next one slides in. */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<CharSequence> texts = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored here, unlike the library, which reads interval, animation, text
     * size and colour from them.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the lines with texts (null entries show as empty lines) and starts cycling them when
     * there are two or more; an empty or null list leaves the view as it was.
     */
    public void startWithList(List<? extends CharSequence> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }
        stopFlipping();
        removeAllViews();
        clearAnimation();
        this.texts.clear();
        this.texts.addAll(texts);
        for (int i = 0; i < this.texts.size(); i++) {
            addView(createTextView(this.texts.get(i), i));
        }
        setDisplayedChild(0);
        if (this.texts.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * A line was tapped: its index in the list and the view showing it.
         */
        void onItemClick(int position, TextView textView);
    }
}
