/*
 * Trade login screen. The account field comes from the "clientId" route extra, or from
 * presenter.loadClientId when that extra is empty. The Login button is enabled only while both
 * fields are non-empty, and a tap reaches presenter.login only once the agreement checkbox is
 * ticked. The checkbox and the agreement pages share two compliance flags in TradePrefs: ticking
 * writes both, and syncAgreementState shows the box ticked only when both are set. clearTransfer
 * saves or clears the remembered account, then opens the compliance letter or closes the screen.
 */
package com.ixrelor.trade.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.UserManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.TransferView;
import com.ixrelor.trade.presenter.LoginPresenter;
import com.ixrelor.trade.utils.TradePrefs;

/**
 * VerifyUserInfoAct navigates to this path with a "clientId" string, which the injector copies
 * into clientId.
 */
@Route(path = "/trade/login", extras = 100)
public class TradeLoginAct extends BaseAct<LoginPresenter, TradeModel> implements TransferView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_trade_account)
    EditText editTradeAccount;
    @BindView(R.id.edit_trade_password)
    EditText editTradePassword;

    @BindView(R.id.iv_remember_pwd)
    TextView ivRememberPwd;
    @BindView(R.id.tv_reader)
    TextView tvReader;
    @BindView(R.id.tv_reader_1)
    TextView tvReader1;
    @BindView(R.id.tv_reader_2)
    TextView tvReader2;
    @BindView(R.id.iv_trade_login)
    Button ivTradeLogin;
    /**
     * Copied from the "clientId" intent extra; it is null when the extra is absent, and initViews
     * treats that like an empty string.
     */
    @Autowired
    String clientId;
    @BindView(R.id.iv_bind_clinet)
    TextView ivBindClinet;
    @BindView(R.id.iv_trade_password_eye)
    ImageView ivTradePasswordEye;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    private boolean isPasswordVisible = false;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_trade_login;
    }


    @Override
    protected void initData() {
        ivRememberPwd.setSelected(TradePrefs.isRememberPassword());
        initComponents();
    }

    @Override
    protected void initViews() {
        // With no account passed in, the presenter loads one. Otherwise the field is prefilled and
        // the cursor goes after the last character, e.g. "1234567890" selects position 10.
        if (TextUtils.isEmpty(clientId)) {
            //获取最后一次的登录的前缀
            requestLoginCheck();
        } else {
            editTradeAccount.setText(clientId);
            editTradeAccount.setSelection(clientId.length());
        }
    }

    @Override
    public void showTransferError(String msg) {
        // Empty or null messages are ignored, so the field keeps whatever it already holds.
        if (!TextUtils.isEmpty(msg)){
            editTradeAccount.setText(msg);
            editTradeAccount.setSelection(msg.length());
        }
    }

    /**
     * Stores the typed account as remembered only when the remember-password preference is on;
     * otherwise the empty string overwrites any earlier remembered account.
     */
    @Override
    public void clearTransfer() {
        //是否选择记住密码
        if (TradePrefs.isRememberPassword()){
            //记住密码需要保存最后一次登录用户的clientId;
            TradePrefs.setRememberedAccount(editTradeAccount.getText().toString());
        }else{
            TradePrefs.setRememberedAccount("");
        }
        //判断是否需要合规协议----之类的
        if (!TradePrefs.isComplianceLetterSigned() && UserManager.getInstance().getAgreement() != null && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getCompliance_commitment_letter())) {
            // The letter opens only when it is not yet signed and the agreement holds a non-empty
            // letter URL. Request code 10002 makes onActivityResult close this screen when the
            // page returns.
            buildRoute("/ixrelor/h5").withString("url", UserManager.getInstance().getAgreement().getCompliance_commitment_letter())
                    .navigation(this, 10002, navigationCallback);
        } else {
            finish();
        }
    }

    @Override
    protected void initEvents() {
        ivBack.setOnClickListener(this::onClick);
        ivTradeLogin.setOnClickListener(this::onClick);
        ivTradePasswordEye.setOnClickListener(this::onClick);
        editTradeAccount.addTextChangedListener(loginTextWatcher);
        editTradePassword.addTextChangedListener(loginTextWatcher);
        tvReader.setOnClickListener(this::onClick);
        ivRememberPwd.setOnClickListener(this::onClick);
        tvReader1.setOnClickListener(this::onClick);
        tvReader2.setOnClickListener(this::onClick);
        checkBox.setOnCheckedChangeListener(TradeLoginAct::onAgreementChecked);
        ivBindClinet.setOnClickListener(this::onBindClientClick);
        // 替换上面为 ivRememberPwd 设置的点击监听
        ivRememberPwd.setOnClickListener(this::onForgetPasswordClick);
    }

    /**
     * Writes both compliance flags with the same value. syncAgreementState shows the box ticked
     * only when both are true, so setting one flag alone would not keep it ticked.
     */
    private static void onAgreementChecked(CompoundButton compoundButton, boolean isOpen) {
        if (isOpen) {
            TradePrefs.setComplianceLetterSigned(true);
            TradePrefs.setComplianceLetterAltSigned(true);
        } else {
            TradePrefs.setComplianceLetterSigned(false);
            TradePrefs.setComplianceLetterAltSigned(false);
        }
    }

    //绑定用户
    private void onBindClientClick(View v) {
        // Opens client verification with no clientId, so that screen's field starts empty.
        buildRoute("/trade/client/verify").navigation();
    }

    /**
     * 忘记密码
     */
    private void onForgetPasswordClick(View v) {
        buildRoute("/account/forget/password")
                .withInt("pageType", 5)
                .navigation();
    }

    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            getLastPrice();
        }
    };

    /**
     * Enables Login only when both fields are non-empty, e.g. account "123" with an empty password
     * leaves it disabled. The password's length is not checked here.
     */
    private void getLastPrice() {
        if (TextUtils.isEmpty(editTradeAccount.getText()) || TextUtils.isEmpty(editTradePassword.getText())) {
            ivTradeLogin.setEnabled(false);
        } else {
            ivTradeLogin.setEnabled(true);
        }
    }

    /**
     * Both branches allow digits only and cap the field at 6 characters. The only difference is
     * the password variation, which masks the digits while isPasswordVisible is false. The eye
     * view's selected state mirrors the flag.
     */
    private void initComponents() {
        ivTradePasswordEye.setSelected(isPasswordVisible);
        if (isPasswordVisible) {
            InputFilter[] inputFilters1 = new InputFilter[1];
            inputFilters1[0] = new InputFilter.LengthFilter(6);
            editTradePassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTradePassword.setFilters(inputFilters1);
        } else {
            InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(6);
            editTradePassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            editTradePassword.setFilters(inputFilters);
        }
        // Moves the cursor to the end of the current text after the type change, e.g. "1234" puts
        // it at 4.
        String position = editTradePassword.getText().toString();
        editTradePassword.setSelection(position == null ? 0 : position.length());
    }

    /**
     * Dispatches on the view identity for the listeners registered in initEvents.
     */
    private void onClick(View v) {
        if (v == ivBack) {
            //关闭事件
            finish();
        } else if (v == ivTradeLogin) {
            // Login runs only when ApkUtils.canClick() returns true; otherwise the tap does
            // nothing and shows no message.
            if (ApkUtils.canClick())
                doLogin();
        } else if (v == ivTradePasswordEye) {
            isPasswordVisible = !isPasswordVisible;
            initComponents();
        } else if (v == tvReader) {
            openRiskDisclosure();
        } else if (v == ivRememberPwd) {
            TradePrefs.setRememberPassword(!TradePrefs.isRememberPassword());
            ivRememberPwd.setSelected(TradePrefs.isRememberPassword());
        } else if (v == tvReader1) {
            openDisclaimer();
        } else if (v == tvReader2) {
            openDisclaimerWithoutResult();
        }
    }

    /**
     * If the checkbox is not ticked, a toast asks the user to read and agree first, and nothing is
     * sent. Account and password go to the presenter as typed.
     */
    private void doLogin() {
        if (!checkBox.isChecked()) {
            showToast("请先阅知并同意免责申明和引流服务协议");
            return;
        }
        presenter.login(editTradeAccount.getText().toString(), editTradePassword.getText().toString());
    }


    private void requestLoginCheck() {
        presenter.loadClientId();
    }

    private void openRiskDisclosure() {
        // Opens only when the agreement holds a non-empty risk disclosure URL. Request code 10001
        // sets the primary compliance flag on return.
        if (UserManager.getInstance().getAgreement() != null && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getRisk_disclosure())) {
            buildRoute("/ixrelor/h5").withString("url", UserManager.getInstance().getAgreement().getRisk_disclosure())
                    .navigation(this, 10001, navigationCallback);
        }
    }

    private void openDisclaimer() {
        // Same check for the disclaimer URL, with request code 10003, which onActivityResult
        // handles like 10001.
        if (UserManager.getInstance().getAgreement() != null && !TextUtils.isEmpty(UserManager.getInstance().getAgreement().getDisclaimer())) {
            buildRoute("/ixrelor/h5").withString("url", UserManager.getInstance().getAgreement().getDisclaimer())
                    .navigation(this, 10003, navigationCallback);
        }
    }

    private void openDisclaimerWithoutResult() {
        // Started without a request code, so closing this page leaves the compliance flags
        // untouched.
        if (UserManager.getInstance().getAgreement() != null) {
            buildRoute("/ixrelor/h5").withString("url", UserManager.getInstance().getAgreement().getDisclaimer())
                    .navigation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is handled the same way. Codes 10001 and 10003 set only the primary
        // flag, so the box shows ticked only if the alternate flag was already true; 10002 closes
        // this screen.
        if (requestCode == 10001) {
            TradePrefs.setComplianceLetterSigned(true);
            syncAgreementState();
        } else if (requestCode == 10002) {
            finish();
        } else if (requestCode == 10003) {
            TradePrefs.setComplianceLetterSigned(true);
            syncAgreementState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads both flags each time the screen comes back to the front, so values written to
        // TradePrefs while away show on the checkbox.
        syncAgreementState();
    }

    private void syncAgreementState() {
        if (checkBox != null) {
            checkBox.setChecked(TradePrefs.isComplianceLetterSigned() && TradePrefs.isComplianceLetterAltSigned());
        }
    }

}
