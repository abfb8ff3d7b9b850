/*
 * Runs an account-application form for the client passed in as tradeClientInfo. At setup the card
 * number and mobile are taken from that client and locked, a two-level province and city picker is
 * built, and the presenter is asked for areas. The reply to that request fills the parallel name
 * lists behind the picker. Tapping the code label asks the presenter for an SMS; its reply is kept
 * in smsInfo and starts a 60-second countdown on the label. Submitting checks the typed fields,
 * requires smsInfo and a picked province and city, and sends one SgeAccountApplyReq; success opens
 * the confirmation route after 500 ms and closes this screen.
 */
package com.ixrelor.trade.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.CityBean;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ActivityUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.request.SgeAccountApplyReq;
import com.ixrelor.trade.bean.response.IcbcSmsInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.mvp.TradeContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/trade/icbc/openaccount", extras  = 100)
public class IcbcOpenAccountAct extends BaseAct<TradeContract.AccountPresenter, TradeModel> implements TradeContract.AccountView {
    /**
     * Filled from the launching Intent by the injector. A null value makes initData finish the
     * screen, and the later handlers read bank number, mobile, score and client id from it without
     * checking for null.
     */
    @Autowired
    TradeClientInfo tradeClientInfo;

    @BindView(R.id.et_mdcard)
    EditText etMdcard;
    @BindView(R.id.et_emscode)
    EditText etEmscode;
    @BindView(R.id.et_modile)
    EditText etModile;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;
    @BindView(R.id.tv_get_mobile_code)
    TextView tvGetMobileCode;
    @BindView(R.id.et_mobile_code)
    EditText etMobileCode;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_idnumber)
    EditText etIdnumber;
    @BindView(R.id.et_idnumber_type)
    EditText etIdnumberType;

    /**
     * Index-aligned with cityNames: cityNames.get(i) lists the cities of provinceNames.get(i),
     * which is how the picker's two indexes are turned back into names.
     */
    private List<String> provinceNames = new ArrayList<>();
    /**
     * Name-to-id lookup filled alongside the name lists. Because it is keyed by name, two
     * provinces with the same name keep only the later id.
     */
    private Map<String, String> provinceIds = new HashMap<>();
    private List<List<String>> cityNames = new ArrayList<>();
    /**
     * Keyed by city name across all provinces, so equal city names in different provinces share
     * one entry holding the last id seen.
     */
    private Map<String, String> cityIds = new HashMap<>();

    /**
     * Stays null until initViews builds it, which is why the click handler and onAreasLoaded check
     * it before use.
     */
    private OptionsPickerView<String> cityPicker = null;

    /**
     * Set by onSmsSent. Its sms number is sent together with the typed code, and submission is
     * refused while it is still null.
     */
    private IcbcSmsInfo smsInfo;
    /**
     * Names chosen in the picker, null until the first choice. city becomes an empty string for a
     * province with no cities, so submission then stops at the province/city check.
     */
    private String province, city;
    /**
     * Key under which the current countdown's Disposable is registered with the presenter, so a
     * newer countdown can cancel the older one.
     */
    private Long smsRequestId;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_icbc_oepnaccount;
    }

    @Override
    protected void initData() {
        // Without client info there is no card, mobile or bank number to show or send, so the
        // screen closes.
        if (tradeClientInfo == null) {
            finish();
            return;
        }
    }

    /**
     * Fills the card and mobile fields from the client info. Since both are then disabled, the
     * mobile read back at submission is the one set here.
     */
    private void getLastPrice() {
        etMdcard.setText(tradeClientInfo.getShowBankCardno());
        etModile.setText(tradeClientInfo.getMobile());
        //不允许修改这三项
        etMdcard.setEnabled(false);
        etModile.setEnabled(false);
        etIdnumberType.setEnabled(false);
    }

    @Override
    protected void initViews() {
        initCityPicker();
        getLastPrice();
        presenter.loadAreas();
    }

    @Override
    protected void initEvents() {
        tvGetMobileCode.setOnClickListener(view -> {
            onGetMobileCodeClick(view);
        });
        btnNextstep.setOnClickListener(view -> {
            onNextStepClick(view);
        });
        tvProvinceCity.setOnClickListener(view -> {
            onProvinceCityClick(view);
        });
    }

    private void onGetMobileCodeClick(View view) {
        // Disables the label and requests the code; the countdown starts only when onSmsSent
        // reports success.
        initComponents();
    }

    private void onNextStepClick(View view) {

        // Checks the form and, if every check passes, submits the application request.
        getThemeStatusBarColor();
    }

    private void onProvinceCityClick(View view) {
        // Hides the keyboard first so it does not cover the picker. show is skipped if the picker
        // was never built or is already open.
        ActivityUtils.hideSoftInput(self);
        if (cityPicker != null && !cityPicker.isShowing()) {
            cityPicker.show();
        }
    }

    @Override
    public void onAccountApplied(final TradeClientInfo clientInfo) {
        // Receives the client info returned for the accepted application and forwards that object,
        // not the one this screen was opened with, to the confirmation screen.
        showToast("开户申请提交成功");

        //延时跳转
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted value is only passed through; navigateToSucc ignores it.
                        navigateToSucc((String) o);
                    }

                    public void navigateToSucc(String wrap) throws Exception {
                        // Passes clientInfo under the key "tradeClientInfo", then finishes so the
                        // form is not left behind the confirmation screen.
                        buildRoute("/trade/icbc/opensucc").withSerializable("tradeClientInfo", clientInfo).navigation(self);
                        finish();
                    }
                });
    }

    @Override
    public void onSmsSent(IcbcSmsInfo smsInfo) {
        // Keeps the SMS info for submission and names the phone's tail digits in a toast. It then
        // cancels any running countdown and starts a new one.
        this.smsInfo = smsInfo;
        showToast(String.format("获取短信验证码成功，请查看尾号%s手机短信", smsInfo.getTrusted_phone_part()));
        if (smsRequestId != null) {
            // Cancels the previous countdown so two timers do not write to the same label.
            presenter.disposeRequestInternal(smsRequestId);
        }
        // intervalRange(1, 60, 0, 1s) emits 1 through 60, the first at once and then one per
        // second, so the label reads 59 on the first tick and 0 on the sixtieth. Completion then
        // re-enables the label, which has stayed disabled since initComponents, and restores its
        // text.
        RxSchedulers.ioToMain(Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS))
                .doOnNext((count) -> {
                    tvGetMobileCode.setText(String.valueOf(60 - (count.intValue())));
                }).doOnComplete(() -> {
            tvGetMobileCode.setEnabled(true);
            tvGetMobileCode.setText(getResources().getString(AccountResources.Strings.str_send_sms_code));
        }).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh id is taken for each subscription and the Disposable is registered under
                // it, so smsRequestId names the latest countdown.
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
                // Releases the registration once the countdown has run all 60 ticks.
                presenter.disposeRequestInternal(smsRequestId);
            }
        });

    }

    @Override
    public void onRequestFailed() {
        // Undoes the disable done in initComponents so the user can ask for a code again.
        tvGetMobileCode.setEnabled(true);
        tvGetMobileCode.setText(getResources().getString(AccountResources.Strings.str_send_sms_code));
    }

    private void initComponents() {
        // Disabled before the request so repeated taps cannot send several requests. The code is
        // requested for the mobile and bank number held in the client info, not for anything
        // typed.
        tvGetMobileCode.setEnabled(false);
        presenter.sendSms(tradeClientInfo.getMobile(), tradeClientInfo.getBankNo());
    }


    private void getThemeStatusBarColor() {
        // Checks run in a fixed order, and the first failure shows its toast and returns without
        // sending. For example, a filled address with an empty postal code stops at the
        // postal-code toast. Only after all text checks, a picked province and city and a received
        // smsInfo is one request built and handed to the presenter.
        SgeAccountApplyReq req = new SgeAccountApplyReq();
        String address = etAddress.getText().toString();
        String emscode = etEmscode.getText().toString();
        String idnumber = etIdnumber.getText().toString();
        String realname = etRealName.getText().toString();
        String smsCode = etMobileCode.getText().toString();
        String mobile = etModile.getText().toString();

        if (TextUtils.isEmpty(address)) {
            showToast("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(emscode)) {
            showToast("邮政编码");
            return;
        }
        if (TextUtils.isEmpty(idnumber)) {
            showToast("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(realname)) {
            showToast("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            showToast("省份城市不能为空");
            return;
        }

        if (smsInfo == null) {
            showToast("请先获取验证码");
            return;
        }

        // The bank number comes from the client info rather than the card field, which shows the
        // display form of the card number.
        req.setMdcardno(tradeClientInfo.getBankNo());
        req.setAddress_detail(address);
        req.setCer_type("0");
        req.setCer_num(idnumber);
        req.setCity(city);
        req.setProv(province);
        req.setScore(tradeClientInfo.getScore());
        req.setCust_name(realname);
        req.setPost_code(emscode);
        req.setMobile_phone(mobile);
        // Pairs the sms number from onSmsSent with the code typed by the user.
        req.setForce_message_seq(smsInfo.getSms_no());
        req.setForce_mobile_code(smsCode);

        // Client id is set only when the client info already has one; otherwise the field is left
        // unset on the request.
        if (!TextUtils.isEmpty(tradeClientInfo.getClientId())) {
            req.setClient_id(tradeClientInfo.getClientId());
        }

        presenter.applyAccount(req);
    }

    private void initCityPicker() {
        // Builds a two-level picker whose choices go to onCitySelected; its lists are supplied
        // later by onAreasLoaded.
        cityPicker = new OptionsPickerView.Builder(this, (i, i1, i2, v) -> {
            onCitySelected(i, i1, i2, v);
        })
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(0).setSelectOptions(0, 1)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(AccountResources.Colors.text_import))
                .setCancelColor(getResources().getColor(AccountResources.Colors.text_non_import))
                .setSubmitColor(getResources().getColor(AccountResources.Colors.text_import))
                .setTextColorCenter(getResources().getColor(AccountResources.Colors.text_import))
                .isCenterLabel(false)
                .build();
    }

    private void onCitySelected(int i, int i1, int i2, View v) {
        // The picker's first two indexes select into provinceNames and cityNames, and the third is
        // ignored. For i = 2 and i1 = 0, the province is provinceNames.get(2) and the city is the
        // first entry of cityNames.get(2). The label then shows the city before the province.
        if (presenter != null) {
            province = provinceNames.get(i);
            // Every province has an entry in cityNames, which is empty when it has no cities.
            List<String> cities = cityNames.get(i);
            city = cities.isEmpty() ? "" : cities.get(i1);
            tvProvinceCity.setText(city + " " + province);
        }
    }


    @Override
    public void onAreasLoaded(List<AreaBean> areas) {
        // A null or empty reply only shows a toast and leaves the lists and picker unchanged.
        // Otherwise each area is appended without clearing earlier entries.
        if (areas == null || areas.isEmpty()) {
            showToast("获取地址信息失败");
        } else {
            for (int i = 0; i < areas.size(); i++) {
                provinceNames.add(areas.get(i).getName());
                provinceIds.put(areas.get(i).getName(), areas.get(i).getId());
                List<CityBean> clildren = areas.get(i).getChilds();
                List<String> tmp = new ArrayList<>();
                // Provinces with null or empty children still get an empty list, keeping cityNames
                // the same length as provinceNames.
                if (clildren != null && !clildren.isEmpty()) {
                    for (int j = 0; j < clildren.size(); j++) {
                        tmp.add(clildren.get(j).getName());
                        cityIds.put(clildren.get(j).getName(), clildren.get(j).getId());
                    }
                }
                cityNames.add(tmp);
            }
            if (cityPicker != null) {
                // Both lists are handed over together, so index i of the picker's first column
                // matches index i in each list.
                cityPicker.setPicker(provinceNames, cityNames);
            }
        }
    }
}
