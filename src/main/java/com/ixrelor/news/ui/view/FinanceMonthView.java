/*
 * Shows two month labels side by side whose pixel widths split the full window width by weight,
 * with an optional divider between them. A caller sets the public text, secondWeight and
 * selectedState fields and then calls updateLayout, or calls updateTextColors when only the
 * highlight changes. firstWeight is always derived from secondWeight, so secondWeight is the only
 * width input. The first call happens during construction, before any text or weight is set.
 */
package com.ixrelor.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.news.AppResources;

public class FinanceMonthView extends LinearLayout {

    private TextView firstMonthView;
    private TextView secondMonthView;
    private LinearLayout.LayoutParams firstLayoutParams;
    private LinearLayout.LayoutParams secondLayoutParams;
    //显示月份文字
    public String firstMonthText;
    public String secondMonthText;
    //当前显示的月份权重
    public float firstWeight;
    /**
     * Expected between 0 and 1; updateLayout overwrites firstWeight with its complement, so any
     * value written to firstWeight directly is lost.
     */
    public float secondWeight;
    //两个月份之间的分割线
    private View dividerView;
    private int unselectedColor = getResources().getColor(AppResources.Color.text_non_import);
    private int selectedColor = getResources().getColor(AppResources.Color.theme_text);
    //0 第一个高亮，1 第二个高亮，其他都不高亮
    public int selectedState = 0;

    public FinanceMonthView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    LayoutInflater inflater;

    public FinanceMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public void updateTextColors() {
        if (selectedState == 0) {
            firstMonthView.setTextColor(selectedColor);
            secondMonthView.setTextColor(unselectedColor);
        } else if (selectedState == 1) {
            firstMonthView.setTextColor(unselectedColor);
            secondMonthView.setTextColor(selectedColor);
        } else {
            firstMonthView.setTextColor(unselectedColor);
            secondMonthView.setTextColor(unselectedColor);
        }
    }

    public void initView() {
        View contentView = inflater.inflate(AppResources.Layout.finance_sliding_month_tab, null);
        firstMonthView = (TextView) contentView.findViewById(AppResources.Id.month1);
        secondMonthView = (TextView) contentView.findViewById(AppResources.Id.month2);
        dividerView = contentView.findViewById(AppResources.Id.line);
        // At this point secondWeight is 0, so the first label takes the whole window width, the
        // second has zero width and the divider is hidden.
        updateLayout();
        addView(contentView);
    }

    public void updateLayout() {
        // Example: secondWeight 0.25 gives firstWeight 0.75, and on a 1080-pixel-wide window the
        // labels become 810 and 270 pixels wide.
        firstWeight = 1 - secondWeight;
        firstMonthView.setText(firstMonthText);
        secondMonthView.setText(secondMonthText);
        //两个权重都不为0时才显示分割线
        if ((secondWeight != 0) && (firstWeight != 0)) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        // Colors are reapplied on every layout pass, so a selectedState set just before
        // updateLayout takes effect without a separate call.
        updateTextColors();
        //第一个
        firstLayoutParams = new LinearLayout.LayoutParams((int) (getWindowWidth() * firstWeight), LinearLayout.LayoutParams.MATCH_PARENT);
        firstLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        //设置margin;
        firstLayoutParams.setMargins(0, getResources().getDimensionPixelOffset(AppResources.Dimen.x7dp), 0, getResources().getDimensionPixelOffset(AppResources.Dimen.x7dp));
        //第二个
        secondLayoutParams = new LinearLayout.LayoutParams((int) (getWindowWidth() * secondWeight), LinearLayout.LayoutParams.MATCH_PARENT);
        secondLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        //设置margin;
        secondLayoutParams.setMargins(0, getResources().getDimensionPixelOffset(AppResources.Dimen.x7dp), 0, getResources().getDimensionPixelOffset(AppResources.Dimen.x7dp));
        firstMonthView.setLayoutParams(firstLayoutParams);
        secondMonthView.setLayoutParams(secondLayoutParams);
    }

    //返回屏幕的宽度
    public int getWindowWidth() {
        // The context must be an Activity for the cast below to succeed.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
