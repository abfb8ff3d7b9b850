/*
 * Wraps Dialog so that each instance, right after construction, gets a transparent window
 * background, a window animation and a handle to the window's layout parameters. showAt or
 * showFullAt then sets the content view, touch-outside cancelling, gravity and width. Neither
 * method displays the dialog, which still needs show().
 */
package com.ixrelor.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.utils.ScreenUtils;

/**
 * Dialog中知识点：1、不要在重写的Dialog的onCreate()里做UI的初始化工作；2、不要跳过获取系统服务（如：DisplayMetrics、WindowManager）的步骤；
 */
@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class CustomDialog extends Dialog {
    /**
     * Position codes for showAt and showFullAt; any other value leaves gravity and width
     * untouched.
     */
    public static final int POSITION_TOP = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_BOTTOM = 2;

    private Window window;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Fraction of the screen width, used only for POSITION_CENTER, so change it before showAt or
     * showFullAt. Example: 0.85 on a 1080-pixel-wide screen gives 918.
     */
    private double widthRatio = 0.85;

    public CustomDialog(@NonNull Context context) {
        super(context);
        initWindow();
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    /** 设置宽度比率 */
    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Every constructor calls this, so window and layoutParams are set before any show method uses
     * them.
     */
    private void initWindow() {
        window = getWindow();
        setAnimations(AppResources.style.x_dialog);
        window.setBackgroundDrawableResource(AppResources.color.transparent);
        int sdkInt = Build.VERSION.SDK_INT;
        layoutParams = window.getAttributes();
    }

    /** 设置动画 */
    public CustomDialog setAnimations(@StyleRes int style) {
        if (window != null) {
            window.setWindowAnimations(style);
        }
        return this;
    }

    /** 初始化显示位置和宽高 */
    public void showAt(View view, boolean cancelTouchout, int position) {
        showFullAt(view, cancelTouchout, position, false);
    }

    /** 初始化显示位置和宽高 */
    public void showFullAt(View view, boolean cancelTouchout, int position, boolean isWindowFullScreen) {
        // isWindowFullScreen adds a match-parent width and height on top of the gravity and width
        // chosen by applyPosition; layoutParams is then written back to the window.
        applyPosition(view, cancelTouchout, position);
        if (isWindowFullScreen) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        window.setAttributes(layoutParams);
    }

    /**
     * TOP changes only gravity. CENTER also sets the width to widthRatio of the ScreenUtils screen
     * width, and BOTTOM stretches to the default display's width.
     */
    private void applyPosition(View mView, boolean cancelTouchout, int position) {
        this.setContentView(mView);
        // 点击外侧是否可以取消
        this.setCanceledOnTouchOutside(cancelTouchout);
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        if (position == POSITION_TOP) {
            layoutParams.gravity = Gravity.TOP;
        } else if (position == POSITION_CENTER) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = (int) ((ScreenUtils.getInstance().getScreenWidth()) * widthRatio);
        } else if (position == POSITION_BOTTOM) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = defaultDisplay.getWidth();
        }
    }
}
