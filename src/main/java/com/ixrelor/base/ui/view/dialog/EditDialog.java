/*
 * Builds a centred input dialog from EditDialogBuilder. The constructor inflates the layout, shows
 * or hides the title, wires the two buttons and positions the CustomDialog, while show() actually
 * displays it. Confirm validates the trimmed input and keeps the dialog open with a toast when it
 * fails; otherwise it dismisses and hands the text to the builder's callback. Cancel dismisses and
 * notifies the callback.
 */
package com.ixrelor.base.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.utils.ToastUtils;

public class EditDialog {
    public TextView confirmView;
    public TextView cancelView;
    public EditText editText;
    private EditDialogBuilder builder;
    public CustomDialog dialog;


    /**
     * The builder's context and callback are read here and again on every click, so a callback
     * must be set before either button is used.
     */
    public EditDialog(@NonNull EditDialogBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(AppResources.layout.base_edit_dialog_view, null, false);

        TextView titleView = view.findViewById(AppResources.id.dialog_title);
        setTextOrHide(titleView, builder.title);
        editText = view.findViewById(AppResources.id.dialog_editText);
        cancelView = view.findViewById(AppResources.id.dialog_cancel);
        confirmView = view.findViewById(AppResources.id.dialog_confirm);

        cancelView.setOnClickListener(v -> {
            onClick(cancelView);
        });

        confirmView.setOnClickListener(v -> {
            onClick(confirmView);
        });

        dialog.showFullAt(view, true, CustomDialog.POSITION_CENTER, false);
    }


    /**
     * A null or empty title hides the view instead of showing blank text.
     */
    private void setTextOrHide(TextView titleView, String builderContent) {
        if (!TextUtils.isEmpty(builderContent)) {
            titleView.setText(builderContent);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissal comes before the callback in both branches, so the callback runs with the dialog
     * already closed.
     */
    private void onClick(View view) {
        if (view == cancelView) {
            dialog.dismiss();
            builder.callback.onCancel();
        } else if (view == confirmView) {
            // Validation runs on the trimmed copy, so "  abc  " passes as 3 characters. Blank
            // input shows the empty-string toast and more than 6 characters shows the length
            // toast, and in both cases the dialog stays open.
            String editString = editText.getText().toString().trim();
            if (TextUtils.isEmpty(editString)) {
                ToastUtils.showShort(builder.context.getString(AppResources.string.str_is_empty));
                return;
            }
            if (editString.length() > 6) {
                ToastUtils.showShort("最多六个字");
                return;
            }
            dialog.dismiss();
            // The callback receives the untrimmed text, surrounding spaces included.
            builder.callback.onConfirm(editText.getText().toString());
        }
    }

    public void show() {
        // Does nothing if the dialog is already showing.
        if (dialog != null && !isDialogShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Both methods default to no-ops, so subclasses override only what they need.
     */
    public static abstract class EditCallback {
        public void onConfirm(String string) {

        }

        public void onCancel() {

        }
    }

    /**
     * Holds the settings EditDialog reads when it is built; each setter returns the builder for
     * chaining.
     */
    public static class EditDialogBuilder {
        public String title;
        public EditCallback callback;
        public String confirmText;
        public String cancelText;
        public boolean cancelable = true;
        public Context context;

        public EditDialogBuilder(@NonNull Context context) {
            this.context = context;
        }


        public EditDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditDialogBuilder setConfirmText(@NonNull String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public EditDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public EditDialogBuilder setCancelText(@NonNull String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public EditDialogBuilder setCallback(@NonNull EditCallback callback) {
            this.callback = callback;
            return this;
        }

        public EditDialog build() {
            return new EditDialog(this);
        }
    }

}
