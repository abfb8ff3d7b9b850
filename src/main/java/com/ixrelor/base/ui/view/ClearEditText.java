/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties its text when a tap ends over that icon. Focus changes and text changes
 * both feed setClearIconVisible. The focused field keeps the last focus state, so text changes
 * never show the icon on an unfocused field.
 */
package com.ixrelor.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.utils.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;

    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Index 2 is the right drawable. An icon already set there in XML is kept; otherwise the
        // default one is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(AppResources.mipmap.ic_et_clear);
        }

        int iconSize = ScreenUtils.getInstance().dpToPx(18);
        // Bounds must be set because setCompoundDrawables uses them as they are; the icon is an 18
        // dp square.
        clearIcon.setBounds(0, 0, iconSize, iconSize);

        // The icon starts hidden and appears only once focus and text are both present.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // After init, the right slot is non-null only while the icon is shown, so taps there
            // do nothing otherwise.
            if (getCompoundDrawables()[2] != null) {
                int distance = 10;
                int x = (int) event.getX();
                // The hit zone runs from 10 px left of the right padding area, which includes the
                // icon, up to the right edge. For example, width 300 and total right padding 60
                // accept x from 231 to 299.
                boolean touchable = x > (getWidth() - getTotalPaddingRight() - distance) && (x < (getWidth()));
                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon again while the field is
                    // focused.
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText, so focus and cursor handling go on as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable x = visible ? clearIcon : null;
        // The other three drawables are passed back unchanged, so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
