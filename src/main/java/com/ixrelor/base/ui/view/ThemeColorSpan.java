/*
 * Clickable text span that draws its text in the app's theme color with no underline; subclasses
 * supply the click handling that ClickableSpan requires.
 */
package com.ixrelor.base.ui.view;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.R;

public abstract class ThemeColorSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        super.updateDrawState(ds);
        //设置颜色
        ds.setColor(AppContext.getContext().getResources().getColor(R.color.theme_color));
        //去掉下划线
        ds.setUnderlineText(false);
    }


}
