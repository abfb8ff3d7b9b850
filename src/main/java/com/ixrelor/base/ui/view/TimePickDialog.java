/*
 * Shows a time picker in a custom dialog and reports the chosen date. A Builder collects the
 * context, the starting date and the listener. build() constructs the dialog, which inflates the
 * picker layout, wires its select and cancel callbacks, and hands the view to the dialog at once.
 * show() and dismiss() guard against repeated calls, and both picker outcomes end by dismissing.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrelor.base.R;
import com.ixrelor.base.ui.view.dialog.CustomDialog;

import java.util.Date;

public class TimePickDialog {

    private CustomDialog dialog;
    private Builder builder;
    private TimePickViews timePickViews;

    public TimePickDialog(Builder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View rootView = LayoutInflater.from(builder.context).inflate(R.layout.layout_time_pick, null, false);
        timePickViews = (TimePickViews) rootView.findViewById(R.id.timepickers);
        timePickViews.setCyclic(true);
        // The Builder never holds a null date; it defaults to the current time.
        timePickViews.setTime(builder.date);
        timePickViews.setOnTimeSelectListener(new TimePickViews.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The listener is optional; the dialog still closes after a selection when none is
                // set.
                if (null != builder.listener) {
                    builder.listener.onConfirm(date);
                }
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        dialog.showAt(rootView, true, 2);
    }

    /**
     * Returns early if the dialog is already showing, so repeated calls do not show it twice.
     */
    public void show() {
        if (null == dialog)
            return;
        if (dialog.isShowing())
            return;
        dialog.show();
    }


    public void dismiss() {
        if (null == dialog)
            return;
        if (!dialog.isShowing())
            return;
        dialog.dismiss();
    }


    public static class Builder {
        private Context context;
        private Date date;
        private OnConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
            this.date = new Date();
        }

        public Builder setDate(Date date) {
            // A null date falls back to now, so the picker always gets a value.
            this.date = null == date ? new Date() : date;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickDialog build() {
            return new TimePickDialog(this);
        }


    }


    public interface OnConfirmListener {
        void onConfirm(Date date);
    }

}
