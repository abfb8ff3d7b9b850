/*
 * Draws a small unread badge: white, centered 10sp text on a red GradientDrawable. The drawable's
 * corner radius follows half the view height, so the badge stays a pill, or a circle when width
 * equals height.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读角标：红底白字、圆角为高度一半（宽高相等时是圆点），可加白色描边。
 * 尺寸与文字由 slidingtab.widget.BadgeHelper 设置，须放在 RelativeLayout 里。
 */
public class MsgView extends TextView {

    private static final int BADGE_COLOR = 0xFFF43530;

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        background.setColor(BADGE_COLOR);
        setBackground(background);
    }

    /**
     * 白色描边宽度（dp），0 为无描边
     */
    public void setStrokeWidth(int strokeWidth) {
        // Converts dp to pixels by screen density, so 1 dp on a density-3 screen gives a 3 px
        // white stroke.
        background.setStroke((int) (strokeWidth * getResources().getDisplayMetrics().density), Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height fully rounds both short ends. For example, a 24 px tall badge gets a 12
        // px radius.
        background.setCornerRadius(h / 2f);
    }
}
