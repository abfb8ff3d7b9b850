/*
 * Sets an ImageView's image from either a Drawable or a drawable resource id. A null value, or a
 * value of any other type, leaves the view unchanged.
 */
package com.ixrelor.base.ui.view.calendar.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

public class ViewImageUtils {
    public static void setImageOrResource(ImageView imageView, Object value) {

        if (value == null) {
            return;
        }

        Drawable drawable = null;
        if (value instanceof Drawable) {
            drawable = (Drawable) value;
        } else if (value instanceof Integer) {
            // Here an Integer is treated as a drawable resource id and resolved through the view's
            // own context.
            drawable = ContextCompat.getDrawable(imageView.getContext(), (Integer) value);
        }

        if (drawable == null) {
            return;
        }

        imageView.setImageDrawable(drawable);
    }

    private ViewImageUtils() {
    }
}
