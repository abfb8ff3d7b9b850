/*
 * Screen for binding a client by ID number and SMS code. The user types an ID, taps the get-code
 * label so the presenter requests a code, then taps bind so the presenter verifies the ID and
 * code. Results come back through the CancelOrderView callbacks. cancelOrder runs a 60-second
 * resend countdown, showError restores the get-code label and shows the message, and cancelAll
 * opens SetTradePwdAct with the same clientId and closes this screen. A text watcher on both
 * inputs keeps the bind button enabled only while the inputs look complete.
 */
package com.ixrelor.trade.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.callback.CancelOrderView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.TradeVerificationPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BindIcbcClientAct extends BaseAct<TradeVerificationPresenter, TradeModel> implements CancelOrderView {
    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.et_idnumber)
    EditText etIdnumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_reader)
    TextView tvReader;
    @BindView(R.id.tv_reader_1)
    TextView tvReader1;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Presenter-registered id of the running countdown subscription; it is null until the first
     * countdown starts and is then used to dispose that countdown.
     */
    private Long smsRequestId;
    private String clientId;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_bind_icbc_client;
    }

    @Override
    protected void initViews() {
        // Read once from the launching intent and passed to both presenter requests and to
        // SetTradePwdAct; a missing extra leaves it null, and that null is passed on unchanged.
        clientId = getIntent().getStringExtra("clientId");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void cancelOrder(String content) {
        // content is inserted as the phone-number tail in the toast; the label stays disabled
        // until the countdown completes.
        showToast(String.format("获取短信验证码成功，请查看尾号%s手机短信", content));
        tvGetCode.setEnabled(false);

        // Disposes any countdown still running so two timers never write to the label at once.
        if (smsRequestId != null) {
            presenter.disposeRequestInternal(smsRequestId);
        }
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 to 60, the first at once and then one per
        // second. The label reads 59, 58 … 0 and completes after about 59 seconds. The ticks touch
        // views, so they must arrive on the main thread.
        RxSchedulers.ioToMain(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvGetCode.setText(String.valueOf(60 - aLong.intValue()));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getResources().getString(TradeResources.Strings.str_send_sms_code));
                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A fresh id is generated for each subscription and kept in smsRequestId,
                        // so the next cancelOrder or onComplete can dispose this one.
                        smsRequestId = presenter.generateRequestId();
                        presenter.addDisposable(smsRequestId, d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        presenter.disposeRequestInternal(smsRequestId);
                    }
                });
    }

    @Override
    public void showError(String content) {
        // Re-enables and resets the get-code label, undoing the disable done before the code
        // request was sent.
        tvGetCode.setEnabled(true);
        tvGetCode.setText(getResources().getString(TradeResources.Strings.str_send_sms_code));
        showToast(content);
    }

    @Override
    public void cancelAll() {
        // Forwards clientId so the next screen continues with the same client, and finishes this
        // one so back does not return here.
        Intent intent = new Intent(self, SetTradePwdAct.class);
        intent.putExtra("clientId", clientId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String failed) {
        showToast(failed);
    }

    @Override
    protected void initEvents() {
        etIdnumber.addTextChangedListener(inputWatcher);
        etCode.addTextChangedListener(inputWatcher);

        tvGetCode.setOnClickListener(view -> onGetCodeClick(view));
        btnBind.setOnClickListener(view -> onBindClick(view));


        titleView.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int position) {
                // Only position 0 is handled, closing the screen; other positions do nothing.
                switch (position) {
                    case 0:
                        finish();
                        break;

                }
            }
        });
    }

    private void onGetCodeClick(View view) {
        initComponents();
    }

    private void onBindClick(View view) {
        getThemeStatusBarColor();
    }

    /**
     * Shared by both inputs, so editing either one re-runs the bind-button check.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence content, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence content, int start, int before, int count) {
            getLastPrice();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 有效性检测
     */
    private void getLastPrice() {

        // An empty ID returns before the button is touched, so the bind button keeps whatever
        // state it had.
        String idNumber = etIdnumber.getText().toString();
        if (TextUtils.isEmpty(idNumber)) return;

        String verCode = etCode.getText().toString();

        if (TextUtils.isEmpty(idNumber)) {

            return;
        }

        // Example: an 18-character ID with code "1234" enables bind; a 17-character ID or a
        // 3-character code disables it.
        if (idNumber.length() == 18 && verCode.length() >= 4) {
            btnBind.setEnabled(true);
        } else {
            btnBind.setEnabled(false);
        }
    }

    private void initComponents() {
        String idNumber = etIdnumber.getText().toString();
        // Only emptiness is checked here; the 18-character rule applies only to enabling the bind
        // button.
        if (TextUtils.isEmpty(idNumber)) {
            showToast("身份证号不能为空");
            return;
        }

        // Disabled before the request so repeated taps cannot send duplicates; showError or the
        // end of the countdown re-enables it.
        tvGetCode.setEnabled(false);
        presenter.requestVerificationCode(clientId, idNumber);
    }

    /**
     * Runs on a bind tap. It checks the fields in order and stops with a toast at the first empty
     * one; otherwise it asks the presenter to verify.
     */
    private void getThemeStatusBarColor() {
        String idNumber = etIdnumber.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            showToast("身份证号不能为空");
            return;
        }

        String verCode = etCode.getText().toString();
        if (TextUtils.isEmpty(verCode)) {
            showToast("验证码不能为空");
            return;
        }

        presenter.verifyTradeCode(clientId, idNumber, verCode);

    }
}
