/*
 * Runs one screen for three flows chosen by pageType: registration (2), password reset (4) and
 * trade-password reset (5). pageType comes from the Intent and picks the texts, hints, agreement
 * row, input rules and which presenter call submits. The user loads an image code, sends it with
 * the phone and its requestId to get an SMS code, waits out a 120-second countdown on the send
 * label, then submits phone, password and SMS code. LoginView callbacks apply the presenter's
 * results by updating the image, running the countdown or closing the screen.
 */
package com.ixrelor.account.ui;

import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivirix.party.router.path.RouteResolver;
import com.ixrelor.account.R2;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.LoginView;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.ValideCodeInfo;
import com.ixrelor.account.presenter.RegisterPresenter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码 || 立即注册 页
 *
 */
@Route(path = "/account/forget/password")
public class ForgotPassordOrRegisterAct extends BaseAct<RegisterPresenter, AccountApi> implements LoginView {

    /**
     * Intent extra key; LoginActivity passes TYPE_RESET_PASSWORD or TYPE_REGISTER under it.
     */
    public static final String PAGE_TYPE = "pageType";
    /**
     * Id under which the running countdown subscription is registered with the presenter; null
     * until the first SMS code is sent, and it still holds the last id after a countdown ends.
     */
    private Long countdownTaskId;
    /**
     * Values of pageType; any other value matches no branch, so the layout's default texts stay
     * and the submit button calls nothing after its match check.
     */
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_RESET_PASSWORD = 4;
    public static final int TYPE_RESET_TRADE_PASSWORD = 5;
    //页面类型
    @Autowired
    int pageType;
    @BindView(R2.id.titleView)
    TitleView titleView;
    @BindView(R2.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R2.id.edit_phone)
    ClearEditText editPhone;
    @BindView(R2.id.edit_img_password)
    ClearEditText editImgPassword;
    @BindView(R2.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R2.id.edit_sms_code)
    ClearEditText editSmsCode;
    @BindView(R2.id.tv_get_mobile_code)
    TextView tvGetMobileCode;
    @BindView(R2.id.edit_password)
    ClearEditText editPassword;
    @BindView(R2.id.iv_eye_turn_password)
    ImageView ivEyeTurnPassword;
    @BindView(R2.id.edit_confirm_password)
    ClearEditText editConfirmPassword;
    @BindView(R2.id.iv_eye_turn_confirm_password)
    ImageView ivEyeTurnConfirmPassword;
    @BindView(R2.id.btn_register_or_reset)
    Button btnRegisterOrReset;
    @BindView(R2.id.tv_disclaimer_agreement)
    TextView tvDisclaimerAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R2.id.ll_agreement)
    LinearLayout llAgreement;
    /**
     * One flag shared by both eye icons and both password fields.
     */
    public boolean passwordVisible = true;//密码是否可见
    /**
     * Request id of the image code on screen, set in showValidCode and sent with the SMS request;
     * null until an image has loaded.
     */
    private String requestId;

    /**
     * 获取布局资源
     *
     */
    @Override
    protected int getLayoutId() {
        return AccountResources.layout.act_account_forget_password;
    }

    /**
     * 初始化数据1
     */
    @Override
    protected void initData() {
        titleView.setTitle("");
        getLastPrice();
        // This first toggle turns passwordVisible from true to false, so both fields open masked
        // with the eye icons unselected.
        getThemeStatusBarColor();//初始化输入框
    }

    /**
     * Sets the title, button label, both password hints and the agreement row for pageType; only
     * registration shows the row, and the reset flows use INVISIBLE so it still takes space.
     */
    private void getLastPrice() {
        if (pageType == TYPE_REGISTER) {
            tvLoginTitle.setText(getResources().getString(AccountResources.string.str_welcome_to_register_tbj));
            btnRegisterOrReset.setText(getResources().getString(AccountResources.string.str_register_now));
            editPassword.setHint(getResources().getString(AccountResources.string.str_set_password_code_)
                    + getResources().getString(AccountResources.string.str_password_info));
            editConfirmPassword.setHint(getResources().getString(AccountResources.string.str_set_password_code));
            llAgreement.setVisibility(View.VISIBLE);
        } else if (pageType == TYPE_RESET_PASSWORD) {
            tvLoginTitle.setText(getResources().getString(AccountResources.string.str_forgot_password));
            btnRegisterOrReset.setText(getResources().getString(AccountResources.string.str_reset_password));
            editPassword.setHint(getResources().getString(AccountResources.string.str_set_new_password_code_)
                    + getResources().getString(AccountResources.string.str_password_info));
            editConfirmPassword.setHint(getResources().getString(AccountResources.string.str_set_new_password_code));
            llAgreement.setVisibility(View.INVISIBLE);
        } else if (pageType == TYPE_RESET_TRADE_PASSWORD) {
            tvLoginTitle.setText(getResources().getString(AccountResources.string.str_forgot_trade_password));
            btnRegisterOrReset.setText(getResources().getString(AccountResources.string.str_reset_trade_password));
            editPassword.setHint(getResources().getString(AccountResources.string.str_set_new_password_code_)
                    + getResources().getString(AccountResources.string.str_trade_password_info));
            editConfirmPassword.setHint(getResources().getString(AccountResources.string.str_set_new_password_code));
            llAgreement.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化数据2 初始化view
     */
    @Override
    protected void initViews() {
        // Loads an image code as soon as the views exist, because the SMS request needs its
        // requestId.
        requestImgCode();
    }

    /**
     * 设置view的事件与交互逻辑
     */
    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(index -> handleTitleClick(index));
        tvGetMobileCode.setOnClickListener(this::onClick);
        ivEyeTurnPassword.setOnClickListener(v -> onClick(v));
        ivEyeTurnConfirmPassword.setOnClickListener(v -> onClick(v));
        btnRegisterOrReset.setOnClickListener(v -> onClick(v));
        tvDisclaimerAgreement.setOnClickListener(v -> onClick(v));
        tvUserAgreement.setOnClickListener(v -> onClick(v));
        // Tapping the image fetches a new code, replacing both the bitmap and requestId.
        ivImgCode.setOnClickListener(this::onImgCodeClick);
    }

    private void handleTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    private void onImgCodeClick(View v) {
        requestImgCode();
    }

    /**
     * 校验输入并请求发送短信验证码
     */
    private void initComponents() {
        // The image code is checked before the phone, so with both empty only the image-code
        // message shows.
        String image = editImgPassword.getText().toString();
        if (TextUtils.isEmpty(image)) {
            showToast("图形验证码不能为空");
            return;
        }
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(AccountResources.string.str_phone_is_null));
            return;
        }
        // Blocks repeated sends until the countdown completes in onAuthCodeSent or
        // onAuthCodeFailed re-enables it.
        tvGetMobileCode.setEnabled(false);
        presenter.sendAuthCode(phone, image, requestId, pageType);
    }

    //单击事件
    private void onClick(View view) {
        if (view == tvGetMobileCode) { //点击发送手机号验证码事件
            initComponents();
        } else if (view == ivEyeTurnPassword) { //点击是否展示密码事件
            // Both eye icons call the same toggle, so either one switches both password fields
            // together.
            getThemeStatusBarColor();
        } else if (view == ivEyeTurnConfirmPassword) { //点击是否展示 重置密码中 重复密码事件
            getThemeStatusBarColor();
        } else if (view == btnRegisterOrReset) { //注册新用户  重置密码 重置交易密码
            // Submits the texts as typed once the confirm field matches. editConfirmPassword itself
            // is never sent.
            if (!editPassword.getText().toString().equals(editConfirmPassword.getText().toString())) {
                showToast("两次输入的密码不一致");
                return;
            }
            // The reset call also passes pageType (4 or 5) because both reset flows share it;
            // register does not.
            if (pageType == TYPE_REGISTER) { //用户注册
                presenter.register(editPhone.getText().toString(), editPassword.getText().toString()
                        , editSmsCode.getText().toString());
            } else if (pageType == TYPE_RESET_PASSWORD || pageType == TYPE_RESET_TRADE_PASSWORD) { //密码重置 || 交易密码重置
                presenter.resetPassword(editPhone.getText().toString(), editPassword.getText().toString()
                        , editSmsCode.getText().toString(), pageType);
            }
        } else if (view == tvUserAgreement) {//点击用户协议
            // The link opens only when an agreement is loaded and its URL is non-empty; otherwise
            // the tap does nothing.
            if (UserManager.getInstance().getAgreement() != null
                    && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getUser_agreement())) {
                buildRoute("/ixrelor/h5")
                        .withString("url", UserManager.getInstance().getAgreement().getUser_agreement())
                        .navigation(this, navigationCallback);
            }
        } else if (view == tvDisclaimerAgreement) {//点击免责声明
            if (UserManager.getInstance().getAgreement() != null
                    && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getDisclaimer())) {
                buildRoute("/ixrelor/h5")
                        .withString("url", UserManager.getInstance().getAgreement().getDisclaimer())
                        .navigation(this, navigationCallback);
            }
        }
    }

    /**
     * Flips passwordVisible and applies it to both fields and both eye icons; trade-password
     * resets keep a numeric keyboard and a 6-character cap in both states, other flows switch
     * between visible and masked text.
     */
    private void getThemeStatusBarColor() {
        //设置输入方式可以是密码(交易设置最大最小) 或者 数字
        passwordVisible = !passwordVisible;
        ivEyeTurnPassword.setSelected(passwordVisible);
        ivEyeTurnConfirmPassword.setSelected(passwordVisible);
        if (passwordVisible) {
            if (pageType == TYPE_RESET_TRADE_PASSWORD){
                // setFilters replaces the field's filters with this cap; the text branches never
                // call setFilters, so other flows keep the layout's filters.
                InputFilter[] filter = {new InputFilter.LengthFilter(6)};
                editPassword.setInputType(InputType.TYPE_CLASS_NUMBER);//交易密码默认输入数字样式
                editPassword.setFilters(filter);//默认为六个字符
                editConfirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);//交易密码默认输入数字样式
                editConfirmPassword.setFilters(filter);//默认为六个字符
            } else {
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        } else {
            if (pageType == TYPE_RESET_TRADE_PASSWORD){
                InputFilter[] filter = {new InputFilter.LengthFilter(6)};
                editPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                editPassword.setFilters(filter);//默认为六个字符
                editConfirmPassword.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                editConfirmPassword.setFilters(filter);//默认为六个字符
            } else {
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    //**********************  LoginView接口   **********************
    @Override
    public void showLoginUser(UserBean userBean) {
        //本页为注册页面 注册成功 会打开app主界面
        ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main")).navigation();//打开主页
        // Being sticky, the event also reaches subscribers that register after this post.
        EventBus.getDefault().postSticky(new EventMessage<>(1000));
        // Finishing removes this page, so back from the main screen does not return to it.
        finish();
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showValidCode(ValideCodeInfo validCode) {
        // A null info or empty image is ignored, leaving the old bitmap and requestId in place.
        if (validCode != null && !TextUtils.isEmpty(validCode.getBase64Image())) {
            String base64 = validCode.getBase64Image();
            String codeUrl = base64.contains(",") ? base64.substring(base64.indexOf(","), base64.length()) : base64;
            Bitmap codeBitmap = BitmapUtils.decodeBase64(codeUrl);
            ivImgCode.setImageBitmap(codeBitmap);
            // Stored with the image so the next SMS request names the image the user is looking
            // at.
            requestId = validCode.getRequestId();
        }
    }

    @Override
    public void onAuthCodeSent() {
        //倒计时   开始
        if (countdownTaskId != null) {
            // The earlier countdown's id is handed to the presenter for disposal before a new
            // countdown starts.
            presenter.disposeRequestInternal(countdownTaskId);
        }
        // intervalRange(1, 120, 0, 1, SECONDS) emits 1 through 120, the first at once and then one
        // per second, so the label runs 119 down to 0 before completing.
        RxSchedulers
                .ioToMain(Observable.intervalRange(1L, 120L, 0L, 1L, TimeUnit.SECONDS))
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateCountdown((Long) o);
                    }

                    public void updateCountdown(Long sec) throws Exception {
                        // Example: the fifth tick has sec = 5, so the label shows 115.
                        tvGetMobileCode.setText(String.valueOf(120 - sec.intValue()));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Re-enables the send label that initComponents disabled and restores its
                        // text.
                        tvGetMobileCode.setEnabled(true);
                        tvGetMobileCode.setText(getResources().getString(AccountResources.string.str_send_sms_code));
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable under a fresh id so disposeRequestInternal can
                        // stop this countdown later.
                        countdownTaskId = presenter.generateRequestId();
                        presenter.addDisposable(countdownTaskId, d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Frees the presenter's entry once all 120 ticks are done.
                    @Override
                    public void onComplete() {
                        //任务执行完成，释放倒计时定时器
                        presenter.disposeRequestInternal(countdownTaskId);
                    }
                });
        //倒计时   结束
    }

    @Override
    public void onAuthCodeFailed() {
        // Undoes what initComponents did before sending, then loads a new image code and requestId
        // for the retry.
        tvGetMobileCode.setEnabled(true);
        tvGetMobileCode.setText(getResources().getString(AccountResources.string.str_send_sms_code));
        requestImgCode();
    }

    /**
     * 请求图形验证码
     */
    private void requestImgCode() {
        presenter.loadValideCode();
    }

}
