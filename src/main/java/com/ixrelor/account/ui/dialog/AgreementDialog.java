/*
 * Builds and immediately shows a dialog with an optional title, content, a checkbox row and a note
 * text that can carry two clickable link spans. AgreementDialogBuilder collects the texts, flags
 * and an AgreementListener. The constructor does all view setup, so build() both creates and
 * displays the dialog. Checkbox changes, link taps and confirmation go to the listener, and
 * confirm is forwarded only while the checkbox is checked.
 */
package com.ixrelor.account.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.view.ThemeColorSpan;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.base.utils.ToastUtils;

public class AgreementDialog {
    /**
     * Kept so the click, check and span handlers can reach the listener later. builder.listener
     * must be set before any of these events fire.
     */
    private AgreementDialogBuilder builder;

    public CustomDialog dialog;
    public LinearLayout container;
    public CheckBox checkBox;
    public TextView confirmView;
    public TextView cancelView;

    public AgreementDialog(@NonNull AgreementDialogBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        // Inflated without a parent; the dialog hosts the view through showFullAt.
        View view = LayoutInflater.from(builder.context).inflate(AppResources.layout.base_agreement_dialog_view,
                null,
                false);

        // An empty or null title or content hides its view instead of showing blank text.
        setTextOrHide((TextView)view.findViewById(AppResources.id.dialog_title), builder.title);
        setTextOrHide((TextView)view.findViewById(AppResources.id.dialog_content), builder.content);

        checkBox = (CheckBox)view.findViewById(AppResources.id.dialog_check_box);
        container = view.findViewById(AppResources.id.ll_check_box);
        // The row's visibility starts from showCheckBox.
        if (builder.showCheckBox) {
            container.setVisibility(View.VISIBLE);
        } else container.setVisibility(View.GONE);

        TextView nonText = view.findViewById(AppResources.id.dialog_non_text);
        // An empty note text hides the checkbox row even when showCheckBox is true, overriding the
        // check above.
        if (TextUtils.isEmpty(builder.nonText)) {
            container.setVisibility(View.GONE);
        }
        // LinkMovementMethod is needed for the spans' onClick to receive taps. With links enabled,
        // nonText must be non-null and at least 9 characters long, or building the spans fails.
        if (builder.linkEnabled) {
            nonText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString ss = new SpannableString(builder.nonText);
            ThemeColorSpan agreementSpan = new ThemeColorSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The agreement is read from UserManager at tap time. If it is missing or the
                    // address is empty, the tap does nothing.
                    AgreementBean bean = UserManager.getInstance().getAgreement();
                    if (null != bean && !TextUtils.isEmpty(bean.getUser_agreement())) {
                        builder.listener.onLinkClick(bean.getUser_agreement());
                    }
                }
            };
            // Covers characters 2 to 7, since the end index is exclusive. For a 15-character text,
            // this span is 2–7, character 8 stays plain, and the next span is 9–14.
            ss.setSpan(agreementSpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ThemeColorSpan privacySpan = new ThemeColorSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementBean bean = UserManager.getInstance().getAgreement();
                    if (null != bean && !TextUtils.isEmpty(bean.getPrivacy_protocol())) {
                        builder.listener.onLinkClick(bean.getPrivacy_protocol());
                    }
                }
            };
            // The second span runs from index 9 to the end of the text.
            ss.setSpan(privacySpan, 9, builder.nonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            nonText.setText(ss);
        } else {
            setTextOrHide(nonText, builder.nonText);
        }

        cancelView = view.findViewById(AppResources.id.dialog_cancel);
        confirmView = view.findViewById(AppResources.id.dialog_confirm);

        // Forwards every checked-state change, including ones made through setChecked.
        checkBox.setOnCheckedChangeListener(checkListener);
        cancelView.setOnClickListener(this::onClick);
        confirmView.setOnClickListener(this::onClick);

        // The dialog is shown here, so a separate show() call is only needed after a dismiss.
        dialog.showFullAt(view, true, 1, false);
    }

    private void setTextOrHide(TextView view, String str) {
        if (!TextUtils.isEmpty(str)) view.setText(str);
        else view.setVisibility(View.GONE);
    }

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            builder.listener.onCheckChanged(b);
        }
    };

    private void onClick(View view) {
        if (view == cancelView) {
            // Cancel closes the dialog. Confirm leaves it open, and closing it is up to the
            // listener.
            dialog.dismiss();
        } else if (view == confirmView) {
            // Confirm depends on the checkbox state even when its row is hidden; setChecked can
            // set that state from outside.
            if (checkBox.isChecked()) {
                builder.listener.onConfirm();
            } else ToastUtils.showShort("请阅读协议");
        }
    }

    public void show() {
        // Does nothing if the dialog is already visible.
        if (null == dialog || isShowing()) return;
        dialog.show();
    }

    public void dismiss() {
        // Does nothing unless the dialog is currently visible.
        if (null == dialog || !isShowing()) return;
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 外部控制选中状态
     */
    public void setChecked(boolean checked) {
        if(checkBox != null) {
            // Changing the state here also triggers checkListener and so the listener's
            // onCheckChanged.
            checkBox.setChecked(checked);
        }
    }

    public static class AgreementDialogBuilder {
        public Context context;
        public String title;
        public String content;
        /**
         * The checkbox row is shown by default, and links are off by default.
         */
        public boolean showCheckBox = true;
        public String nonText;
        private boolean linkEnabled = false;
        private String subtitle;
        public AgreementListener listener;

        public AgreementDialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public AgreementDialogBuilder setTitle(String text) {
            this.title = text;
            return this;
        }

        public AgreementDialogBuilder setContent(@NonNull String text) {
            this.content = text;
            return this;
        }

        public AgreementDialogBuilder setShowCheckBox(boolean show) {
            this.showCheckBox = show;
            return this;
        }

        public AgreementDialogBuilder setNonText(@NonNull String text) {
            this.nonText = text;
            return this;
        }

        public AgreementDialogBuilder setListener(@NonNull AgreementListener listener) {
            this.listener = listener;
            return this;
        }

        public AgreementDialogBuilder setLinkEnabled(boolean enabled) {
            this.linkEnabled = enabled;
            return this;
        }

        public AgreementDialog build() {
            return new AgreementDialog(this);
        }
    }

    /**
     * Every callback has an empty default, so callers override only the events they care about.
     */
    public static abstract class AgreementListener {
        public void onTextChange(String text) {

        }

        public void onCheckChanged(boolean isSelected) {

        }

        public void onLinkClick(String link) {

        }

        public void onConfirm() {

        }
    }
}
