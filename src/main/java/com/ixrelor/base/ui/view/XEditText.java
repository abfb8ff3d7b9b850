/*
 * Layout-only container that inflates the x_edit_text layout once at construction and adds it as a
 * child; it adds no behavior of its own.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrelor.base.R;

/**
 * 自定义EditText
 */

public class XEditText extends RelativeLayout {

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        addInnerView();


    }

    private void addInnerView() {
        // Inflated with a null parent, so params declared on the layout's root are dropped and
        // addView applies RelativeLayout defaults.
        View innerView = inflate(getContext(), R.layout.x_edit_text, null);
        addView(innerView);
    }


}
