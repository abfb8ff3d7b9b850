/*
 * Pull-to-refresh header for the PtrFrameLayout of the ptr library, driven through its
 * PtrUIHandler callbacks. The layout is built in code: a small spinner that starts hidden, then a
 * text line whose left margin is a fifth of the 50dp minimum height. Reset and prepare hide the
 * spinner and show pullText, refresh begin shows the spinner, and completion hides it. Texts are
 * read from RefreshConfig at each callback, so changes there take effect on the next state.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrelor.base.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：一个小菊花加一行文字，文字取自 RefreshConfig。
 * 下拉中显示 pullText，拉过刷新线显示 releaseText，刷新中显示 loadingText 和菊花，完成显示 completeText；
 * releaseText / completeText 为空时沿用上一个文字。
 */
public class PTRHeaderView extends LinearLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView textView;

    public PTRHeaderView(Context context) {
        this(context, null);
    }

    public PTRHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 50dp in pixels, e.g. 100px at density 2, which makes the text margin 20px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_non_import));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = height / 5;
        addView(textView, textParams);
        textView.setText(RefreshConfig.pullText);
    }

    private void setText(String text) {
        // Used for the texts that may be empty. pullText is always set directly, even when empty.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(RefreshConfig.pullText);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(RefreshConfig.pullText);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        setText(RefreshConfig.loadingText);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        setText(RefreshConfig.completeText);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // 只在手指拖动时随刷新线切换提示
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = indicator.getCurrentPosY();
        int lastPos = indicator.getLastPosY();
        // Switches only on the move that crosses the refresh line. With offset 120, moving from
        // 125 to 118 shows pullText, and moving from 118 to 121 shows releaseText. Landing exactly
        // on 120 changes nothing until the position leaves it.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            textView.setText(RefreshConfig.pullText);
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            setText(RefreshConfig.releaseText);
        }
    }
}
