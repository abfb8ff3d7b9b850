/*
 * Returns a reused item view to an untransformed state: full alpha, unit scale, no translation or
 * rotation, a centred pivot, and a property animator with no interpolator or start delay.
 */
package com.ixrelor.base.ui.view.pulltorefresh.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * view的状态重置。防止view因为复用导致的样式展示异常问题。
 */

public final class ViewResetHelper {

    public static void reset(View view) {

        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);

        // The pivot uses the measured size with integer division, so a height of 101 gives 50;
        // before measuring, both values are 0.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
