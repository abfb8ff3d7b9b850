/*
 * Dialog that asks for an SMS verification code, built through its Builder with a context, a
 * listener and a phone-number tail. Building it inflates the layout and shows the dialog at once.
 * The code view enables the next button when input is complete and disables it on deletion. Taps
 * on next, close and resend go to the listener, and the caller can read the entered code and set
 * the resend label's text and enabled state, for example for a countdown.
 */
package com.ixrelor.trade.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrelor.tradebase.view.SecurityCodeView;

import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.trade.TradeResources;

/**
 * 短信验证码弹框
 */

public class AuthCodeDialog implements SecurityCodeView.InputCompleteListener{

    private CustomDialog dialog;
    private Builder builder;
    private SecurityCodeView codeView;
    private TextView tvSendMobile;
    private ImageView ivClose;
    private TextView tvGetAuthCode;
    private Button btnNext;
    public AuthCodeDialog(Builder builder){
        this.builder = builder;
        initViews();
    }


    /**
     * Called from the constructor, so build() both creates and displays the dialog; show() is
     * needed only to display it again after a dismiss.
     */
    private void initViews(){
        View rootView = LayoutInflater.from(builder.context).inflate(TradeResources.LayoutIds.layout_input_auth_code,null,false);
        dialog = new CustomDialog(builder.context);
        dialog.setWidthRatio(0.85);
        dialog.showAt(rootView,true, 1);
        dialog.setCanceledOnTouchOutside(false);
        btnNext = rootView.findViewById(TradeResources.Id.btn_nextstep);
        ivClose = rootView.findViewById(TradeResources.Id.iv_close);
        tvSendMobile = rootView.findViewById(TradeResources.Id.tv_send_mobile);
        tvGetAuthCode = rootView.findViewById(TradeResources.Id.tv_get_authcode);
        codeView = rootView.findViewById(TradeResources.Id.securitycodeview);
        // An unset mobile is concatenated as the text "null".
        tvSendMobile.setText("已发送至尾号" + builder.mobile + "手机上");
        codeView.setInputCompleteListener(this);
        // Clearing on every dismissal means a reopened dialog starts with an empty code.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                codeView.clearEditText();
            }
        });
        btnNext.setOnClickListener(view -> onButtonClick(view));
        ivClose.setOnClickListener(view -> onButtonClick(view));
        tvGetAuthCode.setOnClickListener(view -> onButtonClick(view));
    }

    @Override
    public void inputComplete() {
        btnNext.setEnabled(true);
    }

    @Override
    public void deleteContent(boolean isClear) {
        // Any deletion disables next, whether or not the whole code was cleared.
        btnNext.setEnabled(false);
    }

    private void onButtonClick(View v){
        // Views are compared by identity against the stored fields. Next and close dismiss before
        // notifying; resend only disables the resend label and keeps the dialog open. A listener
        // must be set before any tap, or these calls throw NullPointerException.
        if (v == btnNext){
            this.dismiss();
            builder.listener.onConfirm();
        }else if (v == ivClose){
            this.dismiss();
            builder.listener.onClose();
        }else if (v == tvGetAuthCode){
            //禁用获取验证码按钮
            setConfirmEnabled(false);
            builder.listener.onResend();
        }
    }

    public String getInputCode(){
        return codeView.getEditContent();
    }

    /**
     * 设置发送验证码按钮是否能点击
     * @param enabled
     */
    public void setConfirmEnabled(boolean enabled){
        tvGetAuthCode.setEnabled(enabled);
    }

    /**
     * 设置发送短信按钮文字
     */
    public void setGetCodeText(String text){
        tvGetAuthCode.setText(text);
    }

    public interface Listener {
        void onConfirm();
        void onClose();
        void onResend();
    }

    public static class Builder{
        Context context;
        Listener listener;
        String mobile;
        public Builder(Context context){
            this.context = context;
        }

        public Builder setListener(Listener listener){
            this.listener = listener;
            return this;
        }

        public Builder setMobile(String mobile){
            this.mobile = mobile;
            return this;
        }

        public AuthCodeDialog build(){
            return new AuthCodeDialog(this);
        }
    }

    /**
     * 显示弹框
     */
    public void show(){
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * 关闭弹框
     */
    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
