/*
 * Runs the login screen in phone-and-password mode: it sets that mode up on start, lets the eye
 * icon mask or reveal the password, and sends the typed phone and password to the presenter once
 * the agreement check passes. The register and forgot-password links open one shared route and
 * differ only in the pageType extra; other links open the agreement pages. The third-party login
 * row is hidden and disabled. A non-null user from the presenter opens the main screen and closes
 * this one.
 */
package com.ixrelor.account.ui;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivirix.party.router.path.RouteResolver;
import com.ixrelor.account.R2;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.UserView;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.presenter.LoginPresenter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ApkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录IActivity
 *
 */
@Route(path = "/account/login")
public class LoginActivity extends BaseAct<LoginPresenter, AccountApi> implements UserView {
    @BindView(R2.id.titleView)
    TitleView titleView;
    @BindView(R2.id.edit_phone)
    ClearEditText editPhone;
    @BindView(R2.id.edit_password)
    ClearEditText editPassword;
    @BindView(R2.id.sendSmsCode)
    TextView sendSmsCode;
    @BindView(R2.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.tv_disclaimer_agreement)
    TextView tvDisclaimerAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView tvUserAgreement;

    @BindView(R2.id.iv_turn_off_password_eye)
    ImageView ivTurnOffPasswordEye;

    @BindView(R2.id.ll_other_login)
    LinearLayout llOtherLogin;
    @BindView(R2.id.tv_other_login_tip_name)
    TextView tvOtherLoginTipName;
    @BindView(R2.id.qq_auth)
    LinearLayout qqAuth;
    @BindView(R2.id.wx_auth)
    LinearLayout wxAuth;
    @BindView(R2.id.sina_auth)
    LinearLayout sinaAuth;

    private boolean loginBySms = false;//目前是否是短信登录
    /**
     * Starts false so the password opens masked; getLastPrice flips it.
     */
    private boolean passwordVisible = false;


    @Override
    protected int getLayoutId() {
        return AccountResources.layout.act_account_login;
    }

    @Override
    protected void initData() {
        // INVISIBLE rather than GONE, so the hidden row keeps its space in the layout.
        llOtherLogin.setVisibility(View.INVISIBLE);
        tvOtherLoginTipName.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews() {
        // Sets the password-mode texts, visibilities and presenter login type before any click can
        // arrive.
        onCloseResult(loginBySms);
    }

    @Override
    protected void initEvents() {
        // Index 0 of the title bar closes the screen; other indexes are ignored.
        titleView.setOnTitleViewOnClickListener(this::handleTitleClick);
        sendSmsCode.setOnClickListener(this::onClick);
        tvLoginType.setOnClickListener(this::onClick);
        btnLogin.setOnClickListener(this::onClick);
        // The three third-party buttons get the shared listener but are hidden and disabled below,
        // and onClick has no branch for them.
        qqAuth.setOnClickListener(this::onClick);
        wxAuth.setOnClickListener(this::onClick);
        sinaAuth.setOnClickListener(this::onClick);
        tvForgotPassword.setOnClickListener(this::onClick);
        tvRegister.setOnClickListener(this::onClick);
        tvDisclaimerAgreement.setOnClickListener(this::onClick);
        tvUserAgreement.setOnClickListener(this::onClick);
        ivTurnOffPasswordEye.setOnClickListener(this::onClick);
        //已下是三方登录授权
        qqAuth.setVisibility(View.INVISIBLE);
        qqAuth.setEnabled(false);
        sinaAuth.setVisibility(View.INVISIBLE);
        sinaAuth.setEnabled(false);
        wxAuth.setVisibility(View.INVISIBLE);
        wxAuth.setEnabled(false);
        tvOtherLoginTipName.setVisibility(View.INVISIBLE);
        //以上是三方授权
    }

    private void handleTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    //点击事件
    private void onClick(View view) {
        if (view == btnLogin) {
            // Login is sent only when ApkUtils.isAgreementChecked() returns true; otherwise this
            // method does nothing.
            if (ApkUtils.isAgreementChecked()) { //用户名密码登录
                // getTextOrEmpty turns a missing view into an empty string, so the presenter
                // receives "" rather than null.
                presenter.login(getTextOrEmpty(editPhone), getTextOrEmpty(editPassword));
            }
        } else if (view == tvForgotPassword) {
            // Forgot password keeps this screen open underneath; pageType 4 selects the reset
            // texts and the resetPassword call.
            buildRoute("/account/forget/password").withInt(ForgotPassordOrRegisterAct.PAGE_TYPE, ForgotPassordOrRegisterAct.TYPE_RESET_PASSWORD).navigation(this, navigationCallback);
        } else if (view == tvRegister) {// 立即注册
            buildRoute("/account/forget/password").withInt(ForgotPassordOrRegisterAct.PAGE_TYPE, ForgotPassordOrRegisterAct.TYPE_REGISTER).navigation(this, navigationCallback);
            // Register closes login, so after a successful registration the register screen opens
            // main with no login page left behind.
            finish();
        } else if (view == tvUserAgreement) { //用户协议
            // Opens only when an agreement with a non-empty URL is loaded; otherwise the tap is
            // ignored.
            if (UserManager.getInstance().getAgreement() != null
                    && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getUser_agreement())) {
                buildRoute("/ixrelor/h5")
                        .withString("url", UserManager.getInstance().getAgreement().getUser_agreement())
                        .navigation(this, navigationCallback);
            }
        } else if (view == tvDisclaimerAgreement) { //点击免责声明
            if (UserManager.getInstance().getAgreement() != null
                    && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getDisclaimer())) {
                buildRoute("/ixrelor/h5")
                        .withString("url", UserManager.getInstance().getAgreement().getDisclaimer())
                        .navigation(this, navigationCallback);
            }
        } else if (view == ivTurnOffPasswordEye) { //点击是否展示密码事件
            getLastPrice();
        }
    }

    /**
     * Flips passwordVisible, marks the eye icon selected while visible, and switches editPassword
     * between visible and masked text.
     */
    private void getLastPrice() {
        passwordVisible = !passwordVisible;
        ivTurnOffPasswordEye.setSelected(passwordVisible);
        if (passwordVisible) {
            // Visible mode uses TYPE_CLASS_TEXT with the visible-password variation, like the
            // masked branch.
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void showUser(UserBean userBean) {
        if (userBean != null) {
            // A non-null user counts as success: open main, post sticky event 1000 for later
            // subscribers, then close.
            ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main")).navigation();//打开主页
            EventBus.getDefault().postSticky(new EventMessage<>(1000));
            finish();
        } else {
            // A null user only shows a toast; the typed text stays for a retry.
            showToast("登录失败");
        }
    }

    //登录方式 切换回调
    private void onCloseResult(boolean loginBySms) {
        // Puts the screen in password-login mode: label, presenter type defaultType, SMS button
        // hidden, register, forgot and eye shown.
        tvLoginType.setText(getResources().getString(AccountResources.string.str_login_by_code));
        presenter.setLoginType(LoginPresenter.defaultType);
        sendSmsCode.setVisibility(View.GONE);
        tvRegister.setVisibility(View.VISIBLE);
        editPassword.setHint(AccountResources.string.str_enter_password);
        tvForgotPassword.setVisibility(View.VISIBLE);
        ivTurnOffPasswordEye.setVisibility(View.VISIBLE);
        // Reads the current toggle state, so calling this again keeps the visibility the eye icon
        // last chose.
        if (passwordVisible) {
            editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null-safe read of a field's text; a null view yields "" instead of throwing.
     */
    private String getTextOrEmpty(EditText editText) {
        if (editText == null) {
            return "";
        }

        return editText.getText().toString();
    }
}
