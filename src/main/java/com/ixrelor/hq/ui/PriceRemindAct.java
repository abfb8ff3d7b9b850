/*
 * Shows the price alerts for one symbol and lets the user add a new one. initViews wires up the
 * views, then asks the presenter for the condition menus and the existing alerts. The presenter
 * answers through the MenuView callbacks: showMenus fills the radio group and showAlerts fills the
 * list. Adding an alert sends the symbol, the index of the checked condition and the entered text
 * to presenter.addAlert. The views must be looked up before the presenter is called, because both
 * callbacks write into them.
 */
package com.ixrelor.hq.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.TipsBean;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.AlertMenuPresenter;
import com.ixrelor.hq.view.MenuView;

import java.util.List;

/**
 * 价格预警：为 symbol 添加预警（AlertMenuPresenter 的条件加一个数值），下面列出我的预警。需要登录。
 */
@Route(path = "/hq/price/to/remind", extras = 100)
public class PriceRemindAct extends BaseAct<AlertMenuPresenter, QuoteRepository> implements MenuView {

    /**
     * Filled from the intent extra "symbol" by the injector class, and passed unchanged as the
     * first argument of every addAlert call.
     */
    @Autowired
    String symbol;
    /**
     * Filled from the intent extra "symbolcn" and used only as the title text.
     */
    @Autowired
    String symbolcn;

    private RadioGroup rgCondition;
    private EditText etValue;
    private LinearLayout llAlerts;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hq_price_remind;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        TitleView titleView = findViewById(R.id.titleView);
        // If the extra was missing, symbolcn is null here and the title gets no descriptive text
        // from it.
        titleView.setTitleDesc(symbolcn);
        titleView.setOnTitleViewOnClickListener(viewType -> {
            if (viewType == TitleView.VIEW_LEFT_ICON) {
                finish();
            }
        });
        rgCondition = findViewById(R.id.rg_condition);
        etValue = findViewById(R.id.et_value);
        llAlerts = findViewById(R.id.ll_alerts);
        // 前两个条件填价格，后两个填涨跌幅
        rgCondition.setOnCheckedChangeListener((group, checkedId) ->
                etValue.setHint(checkedCondition() < 2 ? "提醒价格" : "涨跌幅(%)"));
        // The add button is the only path to presenter.addAlert. The hint set by the condition
        // listener also shapes its empty-input toast.
        findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
        // Menus are requested before alerts. The condition buttons only appear once showMenus
        // runs, so adding before then uses whatever checkedCondition reports on an empty group.
        presenter.loadMenuItems();
        presenter.loadAlerts();
    }

    /**
     * Converts the checked button's view id back into its position in the group. showMenus adds
     * one button per menu in list order, so the index is the menu's position. For example,
     * checking the third menu returns 2, which makes the hint "涨跌幅(%)".
     */
    private int checkedCondition() {
        return rgCondition.indexOfChild(rgCondition.findViewById(rgCondition.getCheckedRadioButtonId()));
    }

    /**
     * The value is trimmed but not parsed as a number. Any non-empty text, such as "abc", is
     * forwarded to the presenter as typed.
     */
    private void onAddClick(View view) {
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            // The toast reuses the current hint, so with a price condition checked it reads
            // "请输入提醒价格".
            showToast("请输入" + etValue.getHint());
            return;
        }
        presenter.addAlert(symbol, checkedCondition(), value);
    }

    @Override
    public void showMenus(List<MenuBean> menuList) {
        // Clearing first lets showMenus run more than once without duplicating buttons. The old
        // view ids are dropped along with the buttons.
        rgCondition.removeAllViews();
        for (MenuBean menu : menuList) {
            RadioButton button = new RadioButton(this);
            // Each button needs a unique id, because both RadioGroup.check and checkedCondition
            // work by view id.
            button.setId(View.generateViewId());
            button.setText(menu.name);
            rgCondition.addView(button);
        }
        // Checking the first button fires the change listener, so the hint is set to match
        // condition 0 as soon as the menus arrive.
        rgCondition.check(rgCondition.getChildAt(0).getId());
    }

    @Override
    public void showAlerts(List<TipsBean> alerts) {
        // The list is rebuilt from scratch on every call, so the rows always mirror the last list
        // the presenter delivered.
        llAlerts.removeAllViews();
        for (TipsBean tip : alerts) {
            addRow(tip.getContent());
        }
        // The placeholder row is added only when there are no alerts, so an empty list still shows
        // one line of text.
        if (alerts.isEmpty()) {
            addRow("暂无价格预警");
        }
    }

    /**
     * Builds a plain text row with equal padding on all sides, taken from the hq_padding dimension
     * and converted to pixels, and appends it to the end of the alert list.
     */
    private void addRow(String text) {
        TextView row = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.hq_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(ContextCompat.getColor(this, R.color.text_import));
        row.setText(text);
        llAlerts.addView(row);
    }
}
