/*
 * Builds a picker panel from the base_time_pick_views layout with cancel and confirm buttons. A
 * TimePickerWheel created over this view drives the wheels, which start at the current time.
 * setTime reinitialises them with another date. On confirm, the wheel's text is parsed back into a
 * Date with TimePickerWheel.DATE_FORMAT and passed to the listener; cancel only notifies it.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrelor.base.AppResources;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择面板：顶部“取消 / 确定”，下面是 TimePickerWheel 驱动的年月日时分滚轮（布局 base_time_pick_views）。
 * 确定时把滚轮上的时间回调给 OnTimeSelectListener.onTimeSelect，取消回调 onCancel。
 * 初始显示当前时间，setTime 改为指定时间（年份滚轮从该年开始）。
 */
public class TimePickViews extends LinearLayout {

    private TimePickerWheel timePickerWheel;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickViews(Context context) {
        this(context, null);
    }

    public TimePickViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaches the layout to this view. The wheel helper and the button lookups below need
        // these child views, so inflation must come first.
        LayoutInflater.from(context).inflate(AppResources.layout.base_time_pick_views, this, true);
        timePickerWheel = new TimePickerWheel(this, Type.ALL);
        setTime(new Date());
        findViewById(AppResources.id.btnCancel).setOnClickListener(this::onCancelClick);
        findViewById(AppResources.id.btnSubmit).setOnClickListener(this::onSubmitClick);
    }

    private void onCancelClick(View view) {
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onCancel();
        }
    }

    private void onSubmitClick(View view) {
        // Without a listener nothing happens, and the wheel text is not read.
        if (onTimeSelectListener == null) {
            return;
        }
        // If the wheel string does not match DATE_FORMAT, the exception is only printed and the
        // listener gets no call.
        try {
            onTimeSelectListener.onTimeSelect(TimePickerWheel.DATE_FORMAT.parse(timePickerWheel.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚轮是否循环（最后一项后接第一项）
     */
    public void setCyclic(boolean cyclic) {
        timePickerWheel.setCyclic(cyclic);
    }

    /**
     * 滚轮显示 date；null 时显示当前时间
     */
    public void setTime(Date date) {
        // A null date leaves this Calendar at the current time.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH is 0-based (January is 0) and is passed on unchanged; the hour is the
        // 24-hour value.
        timePickerWheel.initPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);

        void onCancel();
    }

    /**
     * 显示哪些滚轮（TimePickerWheel 按它隐藏其余滚轮）
     */
    public enum Type {
        ALL, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY
    }
}
