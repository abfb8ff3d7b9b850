/*
 * Hosts the tab shell: a bottom menu bar that switches among five fragments inside one frame
 * layout. setMenuData, the MenuDataView callback, fills the bar and selects the starting tab.
 * After that, tab clicks, new intents and login events all go through selectTab, which clamps the
 * index, sets the status bar and shows the fragment through showTab. showTab keeps currentTag,
 * currentFrag and currentIndex in step, and getLastPrice refreshes whichever fragment is current.
 * On first display an agreement dialog may appear, and it can only be confirmed once its box is
 * ticked.
 */
package com.cn.norrilor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cn.norrilor.AppConfig;
import com.cn.norrilor.AppResources;
import com.cn.norrilor.api.MainApi;
import com.cn.norrilor.presenter.MainPresenter;
import com.cn.norrilor.mvp.view.MenuDataView;
import com.cn.norrilor.ui.frag.OptionalFrag;
import com.cn.norrilor.ui.frag.TradeFragment;
import com.tencent.bugly.beta.Beta;
import com.brivirix.party.share.ShareManager;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.account.ui.dialog.AgreementDialog;
import com.ixrelor.account.ui.frag.FindFrag;
import com.ixrelor.account.ui.frag.NewSettingFrag;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.callback.TradeView;
import com.ixrelor.base.contract.RefreshView;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.MenuBarView;
import com.ixrelor.base.utils.JPushHelper;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.hq.ui.frag.HQFrag;
import com.ixrelor.news.ui.frag.LibStrategyFrag;
import com.ixrelor.trade.utils.TradePrefs;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ixrelor/main")
public class MainActivity extends BaseAct<MainPresenter, MainApi> implements MenuDataView {

    @BindView(AppResources.id.menu_bar_view)
    MenuBarView menuBarView;
    /**
     * Both can be overwritten by router injection from the intent's extras; with childIndex at -1,
     * setMenuData asks no fragment to select a child.
     */
    @Autowired
    int index = 0;
    @Autowired
    int childIndex = -1;


    /**
     * Guards the notification check in onCreate; as an instance field it starts false for every
     * new MainActivity.
     */
    boolean initialized = false;

    private FragmentManager fragmentManager;

    private AgreementDialog agreementDialog;
    /**
     * Mirrors the dialog's checkbox as reported by onCheckChanged; onConfirm refuses to close the
     * dialog while this is false.
     */
    private boolean agreed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        JPushHelper.initPush(this);
        if (!initialized) {
            checkNotificationEnabled(0);
            initialized = true;
        }
        Beta.init(this, AppContext.isDebug());
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.activity_main;
    }

    @Override
    protected void initData() {
        // A null or empty jumpInfo skips routing; otherwise, after a 500 ms delay, navigateToUri
        // parses it as a URI and routes from this activity.
        String jumpInfo = getIntent().getStringExtra("jumpInfo");
        if (!TextUtils.isEmpty(jumpInfo)) {
            RxSchedulers.ioToMain(Observable.just("").delay(500, TimeUnit.MILLISECONDS))
                    .subscribe(value -> navigateToUri(jumpInfo, value));
        }
    }

    /**
     * value is the delayed placeholder item and is ignored; only jumpInfo matters.
     */
    private void navigateToUri(String jumpInfo, Object value) throws Exception {
        navigateByUri(Uri.parse(jumpInfo)).navigation(self);
    }

    @Override
    protected void initViews() {
        // Created once and reused by showTab, which needs it before any tab can be shown.
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        menuBarView.setIsLogin(!UserManager.getInstance().isLoggedOut());
        // The debug flag passed here is the same one that makes TAB_TRADE resolve to TradeFragment
        // or FindFrag.
        presenter.updateTabs(AppConfig.debugMode);
        presenter.loadAgreement();
        DemoAccountManager.getInstance().fetchBindAccount();
        // The dialog is built and shown only while no confirmation has been recorded; onConfirm
        // records it.
        if(!AccountCache.isAgreementShown()){
            agreementDialog = new AgreementDialog.AgreementDialogBuilder(this)
                    .setShowCheckBox(true)
                    .setLinkEnabled(true)
                    .setTitle("温馨提示")
                    .setNonText(getResources().getString(AppResources.string.str_click_agreement))
                    .setContent(getResources().getString(AppResources.string.str_reader_agreement))
                    .setListener(new AgreementDialog.AgreementListener() {
                        @Override
                        public void onTextChange(String url) {
                            super.onTextChange(url);
                            buildRoute("/ixrelor/h5")
                                    .withString("url", url)
                                    .navigation();
                            TradePrefs.setComplianceLetterAltSigned(true);
                            agreementDialog.setChecked(TradePrefs.isComplianceLetterSigned() && TradePrefs.isComplianceLetterAltSigned());
                        }

                        @Override
                        public void onLinkClick(String url) {
                            super.onLinkClick(url);
                            buildRoute("/ixrelor/h5")
                                    .withString("url", url)
                                    .navigation();
                            // Mirror of onTextChange for the other flag: opening this link, then
                            // the text link, leaves both flags true and the box checked.
                            TradePrefs.setComplianceLetterSigned(true);
                            agreementDialog.setChecked(TradePrefs.isComplianceLetterSigned() && TradePrefs.isComplianceLetterAltSigned());
                        }

                        @Override
                        public void onCheckChanged(boolean checked) {
                            super.onCheckChanged(checked);
                            // Ticking or unticking sets both flags together, overriding whatever
                            // opening the links had set.
                            agreed = checked;
                            TradePrefs.setComplianceLetterSigned(checked);
                            TradePrefs.setComplianceLetterAltSigned(checked);
                        }

                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // Without agreement, shows a toast and leaves the dialog open.
                            if (!agreed) {
                                MainActivity.this.showToast("请勾选并阅读协议");
                                return;
                            }
                            AccountCache.saveAgreementShown(true);
                            agreementDialog.setChecked(TradePrefs.isComplianceLetterSigned() && TradePrefs.isComplianceLetterAltSigned());
                            agreementDialog.dismiss();
                        }
                    }).build();
            agreementDialog.show();
        }

    }

    @Override
    protected void initEvents() {
        menuBarView.setOnItemClickListener(this::onTabClicked);
    }

    /**
     * Switches to the tapped tab first so that the refresh reaches the newly current fragment.
     */
    private void onTabClicked(int position) {
        selectTab(position);
        getLastPrice();
    }

    /**
     * Tab positions shared by getTabTag, createFragment and selectTab; selectTab accepts only 0 to
     * 4.
     */
    public static final int TAB_OPTIONAL = 0;
    public static final int TAB_HQ = 1;
    public static final int TAB_TRADE = 2;
    public static final int TAB_STRATEGY = 3;
    public static final int TAB_SETTING = 4;

    private int currentIndex = 0;

    /**
     * Starts empty, which matches no tab's tag, so the first showTab with a valid index always
     * switches.
     */
    private String currentTag = "";

    private BaseFrag currentFrag;

    /**
     * If the tag equals currentTag, only currentIndex is updated. Otherwise it hides the old
     * fragment (found by tag, or currentFrag when the manager has none under that tag), then shows
     * the existing fragment for the new tag or adds a new one. Fragments are hidden, not removed,
     * so each keeps its state between switches. For an index outside 0 to 4 the tag is empty and
     * createFragment returns null, so nothing is added and currentFrag becomes null.
     */
    public void showTab(int index) {
        String tag = getTabTag(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!tag.equals(currentTag)) {
            if (currentTag != null) {
                BaseFrag oldTabFrag = (BaseFrag) fragmentManager.findFragmentByTag(currentTag);
                if (oldTabFrag != null)
                    ft.hide(oldTabFrag);
                else {
                    if (currentFrag != null) {
                        ft.hide(currentFrag);
                    }
                }
            }
            BaseFrag tabFragment = (BaseFrag) fragmentManager.findFragmentByTag(tag);
            // A detached fragment is replaced by a new instance under the same tag rather than
            // being shown again.
            if (tabFragment == null || tabFragment.isDetached()) {
                tabFragment = createFragment(index);
                if (tabFragment != null)
                    ft.add(AppResources.id.frameLayout, tabFragment, tag);
            } else {
                ft.show(tabFragment);
            }
            // Allowing state loss lets the switch commit even when it runs after the activity's
            // state has been saved.
            ft.commitAllowingStateLoss();
            currentTag = tag;
            currentFrag = tabFragment;
        }
        currentIndex = index;
    }

    /**
     * Tags are class simple names, so each tab has at most one fragment per manager. The TAB_TRADE
     * choice must match createFragment's, or showTab would fail to find the fragment it added.
     */
    public String getTabTag(int index) {
        switch (index) {
            case TAB_OPTIONAL:
                return OptionalFrag.class.getSimpleName();
            case TAB_HQ:
                return HQFrag.class.getSimpleName();
            case TAB_TRADE:
                return (AppConfig.debugMode ? TradeFragment.class : FindFrag.class).getSimpleName();
            case TAB_STRATEGY:
                return LibStrategyFrag.class.getSimpleName();
            case TAB_SETTING:
                return NewSettingFrag.class.getSimpleName();
            default:
                return "";
        }

    }

    /**
     * Returns null for any index outside the five tab constants.
     */
    public BaseFrag createFragment(int index) {
        switch (index) {
            case TAB_OPTIONAL:
                return new OptionalFrag();
            case TAB_HQ:
                return new HQFrag();
            case TAB_TRADE:
                return AppConfig.debugMode ? new TradeFragment() : new FindFrag();
            case TAB_STRATEGY:
                return new LibStrategyFrag();
            case TAB_SETTING:
                return new NewSettingFrag();
        }
        return null;
    }

    /**
     * Fills the bar with the labels, icon ids and three colour resources, then shows currentIndex.
     * If childIndex is 0 or more and the shown fragment is a TradeView, that fragment is told
     * right away to select the child.
     */
    @Override
    public void setMenuData(String[] menus, int[] icons) {
        menuBarView.setData(menus,
                icons,
                AppResources.color.text_non_import,
                AppResources.color.text_import,
                AppResources.color.line_color);
        selectTab(currentIndex);
        if (childIndex >= 0) {
            if (currentFrag != null && currentFrag instanceof TradeView) {
                TradeView frag = (TradeView) currentFrag;
                frag.selectChild(childIndex);
            }
        }
    }

    /**
     * Out-of-range indexes fall back to TAB_OPTIONAL, so 7 or -1 become 0 before the status bar is
     * updated and the tab is shown.
     */
    private void selectTab(int index) {
        if (index < TAB_OPTIONAL || index >= 5) {
            index = TAB_OPTIONAL;
        }
        updateTabState(index);
        showTab(index);
    }

    /**
     * Every branch passes true, so each tab currently gets a light status bar.
     */
    private void updateTabState(int tabIndex) {
        if (tabIndex == TAB_OPTIONAL || tabIndex == TAB_STRATEGY) {
            setLightStatusBar(true);
        } else if (tabIndex == TAB_TRADE
                || tabIndex == TAB_SETTING) {
            setLightStatusBar(true);
        } else if (tabIndex == TAB_HQ) {
            setLightStatusBar(true);
        } else {
            setLightStatusBar(true);
        }
    }

    /**
     * A sticky subscription on the main thread, so the last sticky EventMessage is also delivered
     * when the activity registers. Codes 1000 and 1002 refresh the login state and re-show the
     * current tab. Code 1000 additionally posts sticky event -200000, reloads the bound demo
     * account and retries. Code -2 clears the user, posts event 10001 and clears the bound
     * account.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (1000 == message.getCode()
                || 1002 == message.getCode()) {
            menuBarView.setIsLogin(!UserManager.getInstance().isLoggedOut());
            selectTab(currentIndex);
            menuBarView.setCurrentSelect(currentIndex);
            menuBarView.setSelection(currentIndex);

            if (1000 == message.getCode()) {
                EventBus.getDefault().postSticky(new EventMessage<>(-200000));
                DemoAccountManager.getInstance().fetchBindAccount();
                onRetry();
            }
        } else if (-2 == message.getCode()) {
            UserManager.getInstance().setUser((UserBean) null);
            menuBarView.setIsLogin(!UserManager.getInstance().isLoggedOut());
            EventBus.getDefault().post(new EventMessage(10001));
            DemoAccountManager.getInstance().clearBindAccount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the status bar for the current tab and refreshes its fragment each time the
        // activity returns to the foreground.
        updateTabState(currentIndex);
        getLastPrice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras default to -1, so an intent without an index from 0 to 4 changes nothing.
        // For example, index 2 with childIndex 1 selects the trade tab and, 300 ms later, asks its
        // fragment for child 1.
        int index = intent.getIntExtra("index", -1);
        int childIndex = intent.getIntExtra("childIndex", -1);
        String action = intent.getStringExtra("action");
        if (index >= TAB_OPTIONAL && index <= TAB_SETTING) {
            selectTab(index);
            menuBarView.setSelection(index);
            menuBarView.setCurrentSelect(index);
            if (childIndex >= 0) {
                // After the 300 ms delay the activity may be gone or the fragment not yet added,
                // and dispatchChildIndex checks both before acting.
                RxSchedulers.ioToMain(Observable.just("").delay(300, TimeUnit.MILLISECONDS))
                        .subscribe(value -> dispatchChildIndex(childIndex, action, value));
            }
        }
    }

    private void dispatchChildIndex(int childIndex, String action, Object value) throws Exception {
        if (self != null && !self.isDestroyed()) {
            if (currentFrag != null && currentFrag.isAdded() && currentFrag instanceof TradeView) {
                TradeView frag = (TradeView) currentFrag;
                frag.selectChild(childIndex);
                // A null or empty action is not passed on, so only the child selection happens.
                if (!TextUtils.isEmpty(action)) {
                    frag.handleAction(action);
                }
            }
        }
    }

    /**
     * Refreshes the current fragment only while it is added and attached, calling refreshData for
     * RefreshView fragments and onRefresh for any other kind.
     */
    private void getLastPrice() {

        if (currentFrag != null && currentFrag.isAdded() && !currentFrag.isDetached()) {
            if (currentFrag instanceof RefreshView)
                ((RefreshView) currentFrag).refreshData();
            else
                currentFrag.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // When no one is logged in, the stored user is set to null before push is unregistered and
        // base teardown runs.
        if (UserManager.getInstance().isLoggedOut()) {
            UserManager.getInstance().setUser((UserBean) null);
        }

        JPushHelper.unregisterPush(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the share manager after it is initialised with
        // this activity.
        ShareManager
                .getInstance()
                .init(this)
                .onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

}
