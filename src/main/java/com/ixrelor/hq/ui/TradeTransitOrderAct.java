/*
 * Hosts a trade-order fragment for one symbol in a bottom-anchored window the size of the screen,
 * choosing between a live and a demo trading fragment. Routed extras supply the symbol and,
 * optionally, its details. On every resume, missing details are loaded through the presenter and
 * returned via showDetail, after which onCloseResult picks the fragment. The demo path needs a
 * demo account: if none is found, it asks the presenter for the bound account and retries once
 * from showBindAccount, finishing if there is still none. The activity also finishes on a null
 * detail result and on a switch to landscape.
 */
package com.ixrelor.hq.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.ui.helper.NavBarPadding;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.ui.frag.DemoTransitTradeFrag;
import com.ixrelor.hq.model.presenter.SymbolDetailPresenter;
import com.ixrelor.hq.view.SymbolDetailView;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.R2;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.ui.frag.LiveTransitTradeFrag;

@Route(path = "/hq/transittrade",extras = 100)
public class TradeTransitOrderAct extends BaseAct<SymbolDetailPresenter, QuoteRepository> implements SymbolDetailView {

    /**
     * Any of these may be absent from the Intent. A null symbolInfo triggers a detail load, while
     * symbol is what both that load and the fragments use.
     */
    @Autowired
    DetailSymbolInfo symbolInfo;
    @Autowired
    String symbol;
    @Autowired
    boolean isReal = true;//true实盘,false模拟

    @BindView(R2.id.ll_rootview)
    LinearLayout rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, since a window feature can't be requested once content
        // has been added to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Touching outside the window closes the activity.
        this.setFinishOnTouchOutside(true);
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.act_transit_trade_order;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width and height equal the screen and gravity is bottom, so the window fills the screen
        // from the bottom edge. The changes only apply once the attributes are passed back through
        // setAttributes.
        p.width = ScreenUtils.getInstance().getScreenWidth();
        p.height = ScreenUtils.getInstance().getScreenHeight();
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);//设置生效
        NavBarPadding.setHeightTheme(rootView, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume. When the details are already known, returning to this activity
        // replaces the hosted fragment with a fresh one.
        getLastPrice();

    }


    private void getLastPrice() {
        if (symbolInfo == null) {
            presenter.loadDetail(symbol);
        } else {
            onCloseResult(false);
        }
    }

    @Override
    public void showDetail(DetailSymbolInfo detail) {
        // A null result closes the activity, because no fragment can be chosen without the
        // symbol's trade property.
        if (detail == null) {
            finish();
            return;
        }
        this.symbolInfo = detail;
        onCloseResult(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //屏幕切换
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
           // Any change to landscape closes the activity instead of laying it out again.
           finish();
        }
    }

    @Override
    public void showBindAccount(TbjBindAccountInfo tbBindAccount) {
        // The account passed in is not read. The retry depends on getDemoMarginId now finding an
        // account, and isDialog true stops a further load.
        onCloseResult(true);
    }


    private void onCloseResult(boolean isDialog) {
        if (symbolInfo == null) {
            return;
        }
        // Example: property TD with live client info gives the live fragment. Any other property,
        // or no client info, takes the demo path, with the same property used as the topic.
        boolean isToday = symbolInfo.isCanCloseToday();
        String topic = symbolInfo.getTradeProperty();
        BaseFrag frag;
        //实盘
        if (TradeClientManager.getInstance().hasClientInfo() && TradePropertyEnum.TD.toString().equals(symbolInfo.getTradeProperty())) {
            frag = LiveTransitTradeFrag.newInstance(symbol, isToday);
        } else {
            long marginId = getDemoMarginId(topic);
            // With no demo account, the first attempt asks for the bound account and waits for it
            // in showBindAccount; a second attempt without one closes.
            if (marginId < 0) {
                if (!isDialog) {
                    presenter.loadBindAccount();
                } else {
                    showToast("没有获取到模拟账号信息");
                    finish();
                }
                return;
            }
            frag = DemoTransitTradeFrag.newInstance(marginId, topic, symbol, isToday);
        }
        // Replaces whatever fragment the root container holds. commitAllowingStateLoss does not
        // throw if the activity state is already saved, but the change can then be lost on
        // restore.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(HqResources.id.ll_rootview, frag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 查找保证金账号, 没有时返回 -1
     */
    public long getDemoMarginId(String topic) {
        // Only a missing account maps to -1. onCloseResult treats any negative id as having no
        // account.
        BindDemoAccountInfo dInfo = DemoAccountManager.getInstance().findTradeAccount(topic);
        if (dInfo != null) {
            return dInfo.getMarginId();
        } else {
            return -1L;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the dialog-style enter and exit animations for the transition that follows this
        // pause.
        overridePendingTransition(HqResources.anim.x_dialog_in,HqResources.anim.x_dialog_out);
    }
}
