/*
 * Popup offering "take photo", "pick photo" and "cancel", built through PhotoPopupBuilder, which
 * carries the context and a PhotoPopupListener. The constructor inflates the layout, wires the
 * three clicks and shows the dialog at once. Each option first dismisses the popup, then calls the
 * matching listener method; cancel only dismisses.
 */
package com.ixrelor.account.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.dialog.CustomDialog;

/**
 * 头像设置弹窗
 */

public class PhotoPopup{
    private TextView takePhotoView;
    private TextView pickPhotoView;
    private TextView cancelView;

    private PhotoPopupBuilder builder;
    private View rootView;

    private CustomDialog dialog;
    /**
     * Construction shows the popup, so build() also displays it.
     */
    public PhotoPopup(PhotoPopupBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);

        bindViews(builder);
        dialog.showFullAt(rootView, true, 2, false);
    }

    private void bindViews(PhotoPopupBuilder builder) {
        // Inflated without a parent; the dialog supplies the container when shown.
        rootView = LayoutInflater.from(builder.context).inflate(AccountResources.layout.frag_pup_headimage, null, false);
        takePhotoView = rootView.findViewById(AccountResources.id.tv_takephoto);
        pickPhotoView = rootView.findViewById(AccountResources.id.tv_photo);
        cancelView = rootView.findViewById(AccountResources.id.tv_cancel);

        takePhotoView.setOnClickListener(this::onClick);
        pickPhotoView.setOnClickListener(this::onClick);
        cancelView.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (view == takePhotoView) {
            // Dismisses before the callback, so the popup is already closing when the listener
            // acts. The listener must be set for either photo option.
            dismiss();
            builder.listener.onTakePhoto();
        } else if (view == pickPhotoView) {
            dismiss();
            builder.listener.onPickPhoto();
        } else if (view == cancelView) {
            dismiss();
        }
    }

    public void dismiss() {
        // Skips dismissal when there is no dialog or it is not visible.
        if (null == dialog || !isShowing()) return;

        dialog.dismiss();
    }

    public void show(View parent) {
        // The parent argument is not used; showing is skipped if the popup is already visible.
        if (null == dialog || isShowing()) return;

        dialog.show();
    }

    public boolean isShowing() {
        // Reports false instead of failing when no dialog exists.
        if (null == dialog) return false;

        return dialog.isShowing();
    }

    public static class PhotoPopupBuilder {
        public Context context;

        public PhotoPopupListener listener;

        public PhotoPopupBuilder(Context context) {
            this.context = context;
        }

        public PhotoPopupBuilder setListener(PhotoPopupListener listener) {
            this.listener = listener;
            return this;
        }

        public PhotoPopup build() {
            return new PhotoPopup(this);
        }
    }

    /**
     * Receives the user's choice. Cancel has no callback.
     */
    public interface PhotoPopupListener {
        void onTakePhoto();

        void onPickPhoto();
    }
}
