/*
 * Assembles a centred confirm/cancel dialog from TipsDialogBuilder. The constructor fills or hides
 * the title and message, decides whether the checkbox row and its text appear, applies custom
 * button labels and positions the CustomDialog. Button taps dismiss the dialog first and then call
 * the matching TipsCallback method. Checkbox toggles are forwarded to the same callback, so a
 * callback must be set before the user interacts.
 */
package com.ixrelor.base.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.base.AppResources;

/**
 * Confirm/cancel dialog with optional title, message and a checkbox row; shown by show().
 */
public class TipsDialog {
    public LinearLayout checkLayout;
    public TextView confirmView;
    public TextView cancelView;
    public CheckBox checkBox;
    private TipsDialogBuilder builder;
    public CustomDialog dialog;
    /**
     * Forwards every checkbox toggle to the builder's callback; the dialog itself keeps no checked
     * state.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            builder.callback.onCheckChanged(b);
        }
    };

    public TipsDialog(@NonNull TipsDialogBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(AppResources.layout.base_tips_dialog_view, null, false);

        TextView titleView = view.findViewById(AppResources.id.dialog_title);
        setTextOrHide(titleView, builder.title);

        TextView messageView = view.findViewById(AppResources.id.dialog_content);
        setTextOrHide(messageView, builder.message);
        checkBox = view.findViewById(AppResources.id.dialog_check_box);
        checkLayout = view.findViewById(AppResources.id.ll_check_box);
        // showCheckBox sets the row's initial visibility, but the empty-content check below can
        // still hide it, so showCheckBox true with no content gives a hidden row.
        if (builder.showCheckBox) {
            checkLayout.setVisibility(View.VISIBLE);
        } else {
            checkLayout.setVisibility(View.GONE);
        }
        TextView nonView = view.findViewById(AppResources.id.dialog_non_text);

        if (TextUtils.isEmpty(builder.content)) {
            checkLayout.setVisibility(View.GONE);
        }
        // The builder's checked flag chooses how content is rendered, not the checkbox state: true
        // parses it as HTML, and false sets it as plain text or hides the view when it is empty.
        if (builder.checked) {
            nonView.setText(Html.fromHtml(builder.content));
        } else {
            setTextOrHide(nonView, builder.content);
        }
        cancelView = view.findViewById(AppResources.id.dialog_cancel);
        confirmView = view.findViewById(AppResources.id.dialog_confirm);
        // Empty or null labels keep the text already in the layout.
        if (!TextUtils.isEmpty(builder.confirmText)) {
            confirmView.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            cancelView.setText(builder.cancelText);
        }
        checkBox.setOnCheckedChangeListener(checkListener);
        cancelView.setOnClickListener(v -> {
            onClick(cancelView);
        });

        confirmView.setOnClickListener(v -> {
            onClick(confirmView);
        });

        dialog.showFullAt(view, true, CustomDialog.POSITION_CENTER, false);
    }


    private void setTextOrHide(TextView messageView, String builderMessage) {
        if (!TextUtils.isEmpty(builderMessage)) {
            messageView.setText(builderMessage);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissal precedes the callback, so the callback runs with the dialog already closed.
     */
    private void onClick(View view) {
        if (view == cancelView) {
            dialog.dismiss();
            builder.callback.onCancel();
        } else if (view == confirmView) {
            dialog.dismiss();
            builder.callback.onConfirm();
        }
    }

    public void show() {
        if (dialog != null && !isDialogShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * dialog is assigned in the constructor, so it is non-null for any built instance.
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * All three methods are no-ops by default; override only the ones needed.
     */
    public static abstract class TipsCallback {
        public void onConfirm() {

        }

        public void onCheckChanged(boolean b) {

        }

        public void onCancel() {

        }
    }

    public static class TipsDialogBuilder {
        /**
         * Controls whether content is rendered as HTML (see the constructor), not the checkbox's
         * initial state.
         */
        private boolean checked = false;
        public String title;
        public String content;
        public String message;
        public TipsCallback callback;
        public String confirmText;
        public String cancelText;
        public Context context;
        /**
         * Defaults to true, so the checkbox row shows whenever content is non-empty unless this is
         * turned off.
         */
        public boolean showCheckBox = true;

        public TipsDialogBuilder(@NonNull Context context) {
            this.context = context;
        }


        public TipsDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null or empty cancelText keeps the layout's cancel label, and the same holds for
         * confirmText.
         */
        public TipsDialogBuilder setButtons(@NonNull String confirmText, String cancelText) {
            this.confirmText = confirmText;
            this.cancelText = cancelText;
            return this;
        }

        public TipsDialogBuilder setMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        public TipsDialogBuilder setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
            return this;
        }

        public TipsDialogBuilder setContent(@NonNull String content) {
            this.content = content;
            return this;
        }

        public TipsDialogBuilder setCallback(@NonNull TipsCallback callback) {
            this.callback = callback;
            return this;
        }

        public TipsDialogBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public TipsDialog build() {
            return new TipsDialog(this);
        }
    }

}
