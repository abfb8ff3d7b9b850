/*
 * Stand-in for the class of the same name in Bigkoo Android-PickerView 3.x. This is not the
 * library's code: it was written from the app's own calls (SetUserInfoAct's city and sex pickers:
 * Builder(context, listener), the Builder options they set, build(), setPicker with one or two
 * levels, isShowing(), show()) and keeps only those. It is a bottom dialog with a title bar
 * (cancel, title, submit) and one or two linked WheelViews.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

/**
 * Picker of one option, or of two linked options where the second wheel shows the list of the
 * item chosen on the first (e.g. province, then its cities). Submit reports the indexes to the
 * OnOptionsSelectListener and closes the dialog; cancel only closes it.
 */
public class OptionsPickerView<T> {

    /**
     * Called on submit with the index chosen on each wheel (0 for a wheel that is not used) and
     * the view passed to show(View), which this stand-in does not have, so always null.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private static final int DEFAULT_BUTTON_COLOR = 0xFF057DFF;
    private static final int DEFAULT_TITLE_BG_COLOR = 0xFFF5F5F5;
    private static final String SUBMIT_TEXT = "确定";
    private static final String CANCEL_TEXT = "取消";

    private final OnOptionsSelectListener listener;
    private final int option1;
    private final int option2;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;

    private List<T> options1Items;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;
        option1 = builder.option1;
        option2 = builder.option2;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(context, CANCEL_TEXT, builder.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(builder.titleColor);
        title.setText(builder.titleText);
        TextView submit = button(context, SUBMIT_TEXT, builder.submitColor);
        submit.setOnClickListener(v -> submit());
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = wheel(context, builder);
        wheel2 = wheel(context, builder);
        wheel2.setVisibility(View.GONE);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Choosing on the first wheel shows that item's list on the second, keeping the second
        // index where the new list is long enough.
        wheel1.setOnItemSelectedListener(this::showOptions2);

        // This picker is a plain Dialog with no slide animation, while the real 3.x picker adds
        // its view to the activity's decor view unless it is built as a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        int padding = dp(context, 15);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private static WheelView wheel(Context context, Builder builder) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        if (builder.contentTextSize > 0) {
            wheel.setTextSize(builder.contentTextSize);
        }
        if (builder.dividerColorSet) {
            wheel.setDividerColor(builder.dividerColor);
        }
        if (builder.textColorCenterSet) {
            wheel.setTextColorCenter(builder.textColorCenter);
        }
        return wheel;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One level: the items of the only wheel. The Builder's first selected option is applied.
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * Two linked levels: options2Items.get(i) is the second wheel's list while item i of the first
     * wheel is chosen. The Builder's selected options are applied (each kept inside its list).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(clamp(option1, options1Items));
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            wheel2.setCurrentItem(option2);
            showOptions2(wheel1.getCurrentItem());
        }
    }

    private void showOptions2(int index1) {
        if (options2Items == null) {
            return;
        }
        List<T> items = index1 >= 0 && index1 < options2Items.size() ? options2Items.get(index1) : null;
        int index2 = clamp(wheel2.getCurrentItem(), items);
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        wheel2.setCurrentItem(index2);
    }

    /**
     * index kept between 0 and the last index of items (0 for an empty list).
     */
    private static int clamp(int index, List<?> items) {
        int size = items == null ? 0 : items.size();
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * Reports the chosen indexes and closes. With no items there is nothing to choose, so only
     * closes.
     */
    private void submit() {
        if (listener != null && options1Items != null && !options1Items.isEmpty()) {
            int index2 = options2Items == null ? 0 : wheel2.getCurrentItem();
            listener.onOptionsSelect(wheel1.getCurrentItem(), index2, 0, null);
        }
        dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Options of the picker; build() creates it.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize;
        private int dividerColor;
        private boolean dividerColorSet;
        private int option1;
        private int option2;
        private int bgColor = Color.WHITE;
        private int titleBgColor = DEFAULT_TITLE_BG_COLOR;
        private int titleColor = Color.BLACK;
        private int cancelColor = DEFAULT_BUTTON_COLOR;
        private int submitColor = DEFAULT_BUTTON_COLOR;
        private int textColorCenter;
        private boolean textColorCenterSet;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * Size of the wheel items, scaled by the screen density.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Colour of the lines around the middle row; 0 (transparent) hides them.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            this.dividerColorSet = true;
            return this;
        }

        /**
         * Indexes shown first on the two wheels once setPicker is called.
         */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /**
         * Background of the wheel area.
         */
        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /**
         * Colour of the middle (chosen) item's text.
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            this.textColorCenterSet = true;
            return this;
        }

        /**
         * Whether a wheel label shows only beside the middle item. This stand-in has no labels
         * (the app sets none), so there is nothing for the choice to change.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
