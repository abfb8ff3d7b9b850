/*
 * Builds the empty-state view from an inflated layout with a message, an optional action text and
 * an icon. The icon is sized to a square one third of the screen width before the default image is
 * set, and callers change the three parts through the setters.
 */
package com.ixrelor.base.ui.view.pulltorefresh.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.utils.ScreenUtils;

public class EmptyView2 implements StateView {
    private View rootView;
    private TextView emptyText;
    private TextView actionText;
    private ImageView emptyIcon;

    public EmptyView2(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(
                AppResources.layout.load_empty, parent, false);

        emptyText = (TextView) rootView.findViewById(AppResources.id.tv_empty);
        actionText = (TextView) rootView.findViewById(AppResources.id.tv_add_wits);

        emptyIcon = (ImageView) rootView.findViewById(AppResources.id.img_empty);
        adjustIconSize();
        emptyIcon.setImageResource(AppResources.mipmap.icon_empty);
    }

    /**
     * Edits the icon's existing layout params, so the inflated layout must have given it some; a
     * 1080-pixel-wide screen gives 360 by 360.
     */
    private void adjustIconSize() {
        int width = ScreenUtils.getInstance().getScreenWidth() / 3;
        ViewGroup.LayoutParams lp = emptyIcon.getLayoutParams();
        lp.width = width;
        lp.height = width;
        emptyIcon.setLayoutParams(lp);
    }

    public void setEmptyText(String message) {
        emptyText.setText(message);
    }

    public void setActionButton(int visable, String text, View.OnClickListener listener) {
        actionText.setVisibility(visable);
        actionText.setText(text);
        // A null listener leaves any earlier click listener in place.
        if (listener != null) {
            actionText.setOnClickListener(listener);
        }
    }

    public void setEmptyIcon(int resId) {
        // Any exception from setting the image is swallowed.
        try {
            emptyIcon.setImageResource(resId);
        } catch (Exception e) {
        }

    }

    @Override
    public View getView() {
        return rootView;
    }

}
