/*
 * Shows one instrument's quote screen. It has a header with last price, change and change percent,
 * and a pager of charts: a line chart on page 0 and candlestick charts on the other pages. It also
 * shows price items and an optional article or statistics list, and offers tools for drawing
 * lines, placing an order from a drawn line, sharing a screenshot and toggling the watchlist. The
 * presenter loads data and reports back through the QuoteDetailView callbacks; live ticks, symbol
 * status changes and resubscribe requests arrive as EventBus messages in onEvent. Chart calls go
 * through currentFragment(), which picks the page at currentTab, so currentTab must be current
 * before any chart call. symbolInfo, built in initViews from the routed symbol, is the state that
 * ticks update and that the header and chart read. detailInfo arrives later and gates trading and
 * drawn-line orders.
 */
package com.ixrelor.hq.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.callback.ToolsListener;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.presenter.LoadingView;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.quote.ui.frag.FragLineChat;
import cn.ixrelor.quote.ui.frag.FragStickChat;
import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.view.GotoTradeSuccDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixrelor.account.UserManager;
import com.ixrelor.base.adapter.BasePagerAdapter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.chart.ChartPage;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.WeakHandler;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.ShareDialog;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.ui.view.slidingtab.listener.OnTabSelectListener;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.BitmapUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.hq.HqApiUrls;
import com.ixrelor.hq.R;
import com.ixrelor.hq.R2;
import com.ixrelor.hq.adapter.FeatureAdapter;
import com.ixrelor.hq.adapter.MenuAdapter;
import com.ixrelor.hq.bean.MultiFeatureBean;
import com.ixrelor.hq.bean.QuotePriceInfo;
import com.ixrelor.hq.bean.QuoteStatBean;
import com.ixrelor.hq.bean.SymbolInformationBean;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteDetailContract;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.ui.indicator.CyclePreferencesDialog;
import com.ixrelor.hq.ui.indicator.IndicatorParamDialog;
import com.ixrelor.hq.ui.indicator.KLineMoreDialog;
import com.ixrelor.hq.ui.indicator.KLineThemePopup;
import com.ixrelor.hq.ui.indicator.KLineTypePopup;
import com.ixrelor.hq.ui.indicator.TechIndicatorPopup;
import com.ixrelor.hq.ui.indicator.ToolsMenu;
import com.ixrelor.trade.TradeClientManager;
import com.brivirix.party.router.path.RouteResolver;
import com.brivirix.party.umeng.ShareCallback;
import com.brivirix.party.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * K线详情页
 */
@Route(path = "/hq/kline/detail")
public class KLineDetailAct extends BaseAct<QuoteDetailContract.QuoteDetailPresenter, QuoteRepository> implements QuoteDetailContract.QuoteDetailView {


    /**
     * Created in initTabs; until then currentFragment() returns null and every chart helper does
     * nothing.
     */
    private KLinePagerAdapter pagerAdapter;
    private ShareDialog shareDialog;
    private MenuAdapter menuAdapter;
    /**
     * Both popups are built lazily the first time they are needed and then reused, with their
     * items replaced before showing.
     */
    private ToolsMenu featurePopup, signalPopup;
    private ToolsMenu drawPopup;
    /**
     * Created once by initComponents; refreshDrawOrder, onStrategyPicked and hideDrawBar start
     * these animations, so initComponents has to run before them.
     */
    private TranslateAnimation showAnim;
    private TranslateAnimation hideAnim;
    /**
     * Index of the selected tab in stlDrawOrder, 0 to 3, matching orderTabTitles; submitOrder
     * turns it into buy/sell and open/close codes.
     */
    private int drawTab = 0;
    private ForegroundColorSpan redSpan = null;
    private ForegroundColorSpan greenSpan = null;
    /**
     * Page index shared by the pager listener, currentFragment(), the draw-tool check (page 0
     * rejects drawing) and the signal check (pages 2 to 7 only).
     */
    private int currentTab = 0;

    /**
     * Symbols sent to the quote socket by saveWatchlist; initViews adds the routed symbol, so the
     * set normally holds just that one.
     */
    private Set<String> subscribedSymbols = new HashSet<>();

    /**
     * True when the price item list is expanded; it is passed to every loadPriceInfo and
     * showPriceItems call, and the arrow icon is chosen from it.
     */
    boolean showMoreUp = false;

    boolean inFavorites = false; //是否在自选中

    FeatureAdapter relatedAdapter;

    /**
     * Filled from the Intent extra of the same name by the generated ARouter injector; initViews
     * finishes the screen when it is empty.
     */
    @Autowired
    String symbol;

    /**
     * Created in initViews as a DetailSymbolInfo; applyTick and onSymbolStatusChanged mutate it,
     * and refreshTitlePrice and the chart pages read it.
     */
    SymbolInfo symbolInfo;

    /**
     * Set only by showDetailSymbol. While null, submitOrder requests the details instead of
     * ordering, and the draw-order button refuses to open.
     */
    DetailSymbolInfo detailInfo;

    @Autowired
    String symbolName;

    /**
     * Order volume entered for a drawn-line order; getTradeVolume parses it and falls back to 0
     * when the text is not a number.
     */
    @BindView(R2.id.tl_item_non_et)
    EditText etTradeVol;

    @BindView(R2.id.stl_bottom_draw_order)
    SegmentTabLayout stlDrawOrder;

    @BindView(R2.id.ll_bottom_draw_order)
    LinearLayout llBottomDrawOrder; // 画线下单的那条bar

    @BindView(R2.id.record_feature)
    RecyclerView featureRecyclerView; // 特色功能列表

    @BindView(R2.id.item_trade_my_account)
    TextView featureRecyclerViewTitle;

    @BindView(R2.id.recycleView)
    RecyclerView recycleView;

    @BindView(R2.id.os_actionBar)
    TextView tvTradeSure;

    @BindView(R2.id.os_buy)
    TextView tvTradeCancel;

    @BindView(R2.id.titleView)
    TitleView titleView;

    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R2.id.slidingTab)
    SlidingTabLayout slidingTab;

    @BindView(R2.id.tv_cur_price)
    TextView tvCurPrice;

    @BindView(R2.id.tv_diff)
    TextView tvDiff;

    @BindView(R2.id.tv_diff_percent)
    TextView tvDiffPercent;

    @BindView(R2.id.iv_show_more_down)
    ImageView ivShowMoreDown;

    @BindView(R2.id.iv_symbol_detail)
    ImageView ivSymbolDetail;

    @BindView(R2.id.iv_prices_early_warning)
    ImageView ivPricesEarlyWarning;

    @BindView(R2.id.ll_draw_tool)
    LinearLayout llDrawTool;

    @BindView(R2.id.ll_features)
    LinearLayout llFeatures;

    @BindView(R2.id.ll_features_layout)
    LinearLayout llFeaturesLayout;

    @BindView(R2.id.ll_intelligent_signal)
    LinearLayout llIntelligentSignal;

    @BindView(R2.id.ll_more)
    LinearLayout llShareVew;

    @BindView(R2.id.ll_draw_order)
    LinearLayout llDrawOrder;

    @BindView(R2.id.rl_draw_order)
    RelativeLayout rlDraw;

    @BindView(R2.id.go_trade)
    Button goTrade;

    @BindView(R2.id.rl_k_line_bottom)
    RelativeLayout rl_k_line_bottom;

    @BindView(R2.id.tv_more)
    ImageView ivShowMore;

    private String[] tabNames;

    /**
     * Tab order fixes the codes in submitOrder: index 0 buys to open, 1 sells to open, 2 buys to
     * close and 3 sells to close.
     */
    String[] orderTabTitles = new String[]{"买入", "卖出", "平空", "平多"};

    /**
     * Reacts only to page selection; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Must be updated first, because each helper below finds the chart through
            // currentFragment(), which reads currentTab.
            currentTab = position;
            refreshSlidingTab();
            refreshPriceFragment();
            // Reused here to push the presenter's stored trade lines onto the newly shown chart
            // page, not only when holdings load.
            onTradeHoldsLoaded();
            if (detailInfo != null) {
                // The new page only receives the price precision once the symbol details have
                // arrived; before that, showDetailSymbol sends it later.
                sendDigits(detailInfo.getDigits());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Set once the menu adapter has received data, so refreshPriceItems does not notify an adapter
     * that was never filled.
     */
    private boolean menuLoaded = false;

    /**
     * Captures the screen and opens the share dialog when it receives message 10000, which
     * onTitleAction sends one second after hiding the title actions and bottom bar.
     */
    @SuppressLint("HandlerLeak")
    WeakHandler handler = new WeakHandler(this) {
        // Receives the result of saving the screenshot to the gallery when the first share option
        // is picked.
        private String savedPath;

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 10000) {
                // The delayed message can arrive after the user has left, so capture is skipped
                // for a finishing activity.
                if (isFinishing()) {
                    return;
                }

                try {
                    View view = getWindow().getDecorView();
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    drawingCache = getWindow().getDecorView().getDrawingCache();
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                    // Crops from below the status bar, starting at y = status bar height, with a
                    // requested height of screen height plus status bar height.
                    cropped = Bitmap.createBitmap(drawingCache, 0, ScreenUtils.getInstance().getStatusBarHeight(), ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight() + ScreenUtils.getInstance().getStatusBarHeight());
                    drawingCache.recycle();
                    getWindow().getDecorView().setDrawingCacheEnabled(false);

                    screenshot = cropped;
                } catch (Exception e) {
                    // When the first crop throws, the capture is retried with the height limited
                    // to the screen height.
                    cropped = Bitmap.createBitmap(drawingCache, 0, ScreenUtils.getInstance().getStatusBarHeight(), ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight());
                    drawingCache.recycle();
                    getWindow().getDecorView().setDrawingCacheEnabled(false);

                    screenshot = cropped;
                    e.printStackTrace();
                } finally {
                    // Runs whether or not capture succeeded, so the title actions and bottom bar
                    // hidden before the capture are shown again in every case.
                    onCloseResult(true);
                    // screenshot stays null when the failure happens before any bitmap is
                    // assigned, for example if building the drawing cache throws.
                    if (screenshot == null) {
                        showToast("图片生成失败");
                        return;
                    }
                    // The dialog is built once with shareTo as its listener; its menus and image
                    // are set again on every capture.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog.ShareDialogBuilder(KLineDetailAct.this)
                                .setShowTitle(true)
                                .setListener(this::shareTo)
                                .build();
                    }
                    shareDialog.setMenus(shareDialog.createMenuList(true));
                    shareDialog.setImage(screenshot);
                    shareDialog.show();
                }
            }
        }

        private Bitmap cropped;
        private Bitmap drawingCache;

        // Position 0 saves to the gallery; positions 1 to 4 share through the ShareManager to
        // SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ and SINA.
        private void shareTo(int position) {
            if (position == 0) {
                // The file goes under the external storage root and is named with the current time
                // in milliseconds, so each save gets its own name.
                savedPath = BitmapUtils.saveBitmapToGallery(KLineDetailAct.this, screenshot, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            } else {
                // Preset so that any position outside 1 to 4 still shares to WEIXIN.
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                switch (position) {
                    case 1:
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case 2:
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 3:
                        platform = SHARE_MEDIA.QQ;
                        break;
                    case 4:
                        platform = SHARE_MEDIA.SINA;
                        break;
                }
                ShareManager.getInstance().init(KLineDetailAct.this)
                        .setCallback(shareListener)
                        .setPlatform(platform)
                        .withImageBitmap(screenshot)
                        .share();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.act_hq_kline_detail;
    }

    @Override
    protected void initData() {
        // Three-column grid for the price items; the decoration below adds 20 px on each side of
        // every cell.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        menuAdapter = new MenuAdapter();
        recycleView.setAdapter(menuAdapter);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 20;
                outRect.right = 20;

            }
        });
        // Created here only if missing, because initEvents later attaches the click listener to
        // the same adapter instance.
        if (relatedAdapter == null) {
            relatedAdapter = new FeatureAdapter();
        }
        relatedAdapter.setEmptyView(emptyView);
        featureRecyclerView.setAdapter(relatedAdapter);
        // Hidden until the symbol's details arrive: showDetailSymbol shows it, enabled or not.
        goTrade.setVisibility(View.GONE);
        initDrawOrderTabs();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // Swiping between chart pages is turned off; pages change only through the tab strip or
        // setCurrentPage.
        viewPager.setCanScroll(false);
        // Without a routed symbol nothing can be loaded or subscribed, so the screen closes right
        // away.
        if (TextUtils.isEmpty(symbol)) {
            finish();
            return;
        }
        symbolInfo = new DetailSymbolInfo(symbol, symbolName);
        // The optional-list lookup runs off the main thread through RxSchedulers.ioToMain. A
        // non-empty result marks the symbol as a favorite and switches the title icon.
        RxSchedulers.ioToMain(Observable.just("")
                .flatMap(s -> Observable.just(ClassOptionalRepository.queryClassOptionals(symbol)))
        ).subscribe(o -> {
            if (!((List) o).isEmpty()) {
                inFavorites = true;
                if (titleView != null) {
                    titleView.setRightIv2(R.mipmap.ic_added_optional);
                }
            }
        });
        titleView.setTitle(symbolName);
        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_tag_color));
        greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_tag_color));
        initTabs();

        // 设置全屏
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            setFullScreen(true);
        } else if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
            setFullScreen(false);

        }


        // Registers the symbol that saveWatchlist subscribes to; onResume then sends the
        // subscription.
        if (subscribedSymbols != null) {
            subscribedSymbols.add(symbol);
        }
        if (presenter != null) {
            presenter.loadDetailSymbol(symbol);
        }
        // 延迟300毫秒加载报价信息
        Observable.just("").delay(300, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    if (presenter != null) {
                        presenter.loadPriceInfo(symbol, showMoreUp);
                    }
                });

        // 加载画线记录
        presenter.loadTradeLines(symbol);
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(this::onTitleAction);
        ivShowMoreDown.setOnClickListener(clickListener);
        ivSymbolDetail.setOnClickListener(clickListener);
        ivPricesEarlyWarning.setOnClickListener(clickListener);
        goTrade.setOnClickListener(clickListener);
        llDrawOrder.setOnClickListener(clickListener);
        tvTradeCancel.setOnClickListener(clickListener);
        tvTradeSure.setOnClickListener(clickListener);
        llDrawTool.setOnClickListener(clickListener);
        llFeatures.setOnClickListener(clickListener);
        llIntelligentSignal.setOnClickListener(clickListener);
        ivShowMore.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(pageListener);
        relatedAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(adapter, view, position));
        rlDraw.setOnClickListener(clickListener);
        stlDrawOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                drawTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Handles title bar actions. Action 0 goes back, 1 takes a screenshot after storage permission
     * is granted, and 2 toggles the watchlist. The watchlist change sends a logged-out user to the
     * login route instead.
     */
    @SuppressLint("CheckResult")
    private void onTitleAction(int action) {
        if (action == 0) { // 返回
            handleBack();
        } else if (action == 1) { // 截屏
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // Hides the title actions and bottom bar first, so they are absent
                            // from the capture; the handler restores them afterwards.
                            onCloseResult(false);
                            // The one-second wait gives the hidden views time to disappear before
                            // message 10000 triggers the capture.
                            Observable.just(1)
                                    .delay(1, TimeUnit.SECONDS)
                                    .subscribe(integer -> {
                                        handler.obtainMessage(10000).sendToTarget();
                                    });
                        }
                    });
        } else if (action == 2) { // 自选
            // The add and remove results come back through onOptionalAdded and onOptionalRemoved,
            // which update inFavorites and the icon.
            if (!inFavorites) {
                if (UserManager.getInstance().isLoggedOut()) {
                    buildRoute("/account/login").navigation(this, navigationCallback);
                } else {
                    presenter.addOptional(symbol);
                }
            } else {
                presenter.removeOptional(symbol);
            }

        }
    }

    /**
     * Builds the slide animations once. Show moves a view from one own-width to the right back to
     * its place; hide does the reverse, 200 ms each.
     */
    public void initComponents() {
        if (showAnim == null) {
            showAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            showAnim.setDuration(200);
        }
        if (hideAnim == null) {
            hideAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            hideAnim.setDuration(200);
        }
    }

    /**
     * Returns the volume typed into etTradeVol, or 0 when the text is empty or not a number.
     */
    private double getTradeVolume() {
        try {
            double entrustVol = Double.parseDouble(etTradeVol.getText().toString());
            return entrustVol;
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Reads the price from the current chart page's own price source, and returns 0 when the page
     * is not a ChartPage or is not attached.
     */
    private double getTradePrice() {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof ChartPage) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                return ((ChartPage) fragment).getPrice();
            }
        }
        return 0;
    }

    /**
     * Builds a limit-style order DTO from the drawn-line state and hands it to the presenter.
     */
    private void submitOrder() {
        // Without symbol details the order cannot be filled in, so the details are requested and
        // this click submits nothing.
        if (detailInfo == null) {
            presenter.loadDetailSymbol(symbol);
            return;
        }
        // Example: drawTab 2 gives entrustBs 0 and direction 2. An index outside 0 to 3 leaves
        // both at -1.
        int entrustBs = -1;
        int direction = -1;
        if (drawTab == 0) {
            entrustBs = 0;
            direction = 1;

        } else if (drawTab == 1) {
            entrustBs = 1;
            direction = 1;
        } else if (drawTab == 2) {
            entrustBs = 0;
            direction = 2;
        } else if (drawTab == 3) {
            entrustBs = 1;
            direction = 2;
        }

        TradeParamDto dto = new TradeParamDto();
        dto.setDirection(direction);
        dto.setEntrustBs(entrustBs);
        // Price is rounded to the symbol's digits. For example, 3.14159 with 2 digits becomes
        // 3.14.
        dto.setEntrustPrice(NumberUtils.roundDouble(getTradePrice(), detailInfo.getDigits()));
        dto.setEntrustTimeType(1);
        dto.setEntrustType(1);
        // Volume is rounded to a whole number: 2.6 becomes 3 if roundDouble rounds half up; an
        // unparsable entry becomes 0.
        dto.setEntrustVol(NumberUtils.roundDouble(getTradeVolume(), 0));
        dto.setSymbol(symbol);
        dto.setExchType(detailInfo.getExchageType());
        dto.setTradeProperty(detailInfo.getTradeProperty());
        dto.setTradeAccount(TradeClientManager.getInstance().getClientId());
        presenter.submitOrder(dto);
    }

    /**
     * Gives the presenter's current trade lines to the visible chart page when it is an attached
     * ChartPage.
     */
    @Override
    public void onTradeHoldsLoaded() {
        Fragment fragment = currentFragment();

        if (fragment != null && fragment instanceof ChartPage) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((ChartPage) fragment).setTradeLines(((QuoteDetailContract.QuoteDetailPresenter) presenter).getTradeLines());
            }
        }
    }

    /**
     * Fills the order tabs and selects the first, matching drawTab's initial value of 0.
     */
    private void initDrawOrderTabs() {
        stlDrawOrder.setTabData(orderTabTitles);
        stlDrawOrder.setCurrentTab(0);
    }

    /**
     * Toggled by the draw-order button and cleared by confirm or cancel; refreshDrawOrder shows or
     * hides the order bar from it.
     */
    boolean drawOrderOpen = false;

    /**
     * Slides the order bar in or out according to drawOrderOpen.
     */
    private void refreshDrawOrder() {
        if (llBottomDrawOrder != null) {
            if (drawOrderOpen) {
                llBottomDrawOrder.startAnimation(showAnim);
                llBottomDrawOrder.setVisibility(View.VISIBLE);
                // Opening the bar also switches the current chart to horizontal-line drawing.
                sendStrategy(Strategy.Horizontal);
            } else {
                llBottomDrawOrder.startAnimation(hideAnim);
                llBottomDrawOrder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 智能信号
     */
    @Override
    public void showSignalMenu() {
        // The signal menu items are fetched from the presenter under the signal key; with no
        // items, the toast below is shown instead.
        if (presenter != null && ((QuoteDetailContract.QuoteDetailPresenter) presenter).expandMenuItems(IndicatorSettings.getSignalKey()) != null && !((QuoteDetailContract.QuoteDetailPresenter) presenter).expandMenuItems(IndicatorSettings.getSignalKey()).isEmpty()) {
            if (signalPopup == null) {
                signalPopup = new ToolsMenu.ToolsMenuBuilder(this)
                        .setItemClickListener(KLineDetailAct::onDrawMenuPicked)
                        .setItems(((QuoteDetailContract.QuoteDetailPresenter) presenter).expandMenuItems(IndicatorSettings.getSignalKey()))
                        .build();
            }
            // Items are replaced on every call, so a popup built earlier shows the latest signal
            // list.
            signalPopup.setData(((QuoteDetailContract.QuoteDetailPresenter) presenter).expandMenuItems(IndicatorSettings.getSignalKey()));
            // Horizontal offset is half this view's width plus the measured widths of goTrade,
            // llDrawTool, llFeatures and llDrawOrder.
            signalPopup.showAtPosition(llIntelligentSignal, llIntelligentSignal.getMeasuredWidth() / 2 + goTrade.getMeasuredWidth() + llDrawTool.getMeasuredWidth() + llFeatures.getMeasuredWidth() + llDrawOrder.getMeasuredWidth());
            return;
        }
        showToast("暂无智能信号");
    }

    /**
     * Saves the picked item's desc when it is switched on, or an empty string when it is switched
     * off. The same value is posted as event 2004. A null bean changes nothing.
     */
    private static void onDrawMenuPicked(MenuBean bean, int position) {
        if (bean == null) {
            return;
        }
        String str;
        if (bean.isOpen) {
            str = bean.desc;
        } else {
            str = "";
        }
        IndicatorSettings.saveChartSetting(str);
        EventBus.getDefault().post(new EventMessage(2004, str));
    }

    /**
     * Tells the current candlestick page that drawn lines should not be visible; other page types
     * are ignored.
     */
    public void backOut(View view) {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof FragStickChat) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((FragStickChat) fragment).onVisibleChanged(false);
            }
        }
    }

    /**
     * Starts drawing: it dismisses the tool popup, slides in the drawing bar rlDraw and passes the
     * chosen strategy to the chart.
     */
    public void onStrategyPicked(Strategy di) {
        if (drawPopup != null && drawPopup.isShowing()) {
            drawPopup.dismiss();
        }
        if (rlDraw != null) {
            rlDraw.startAnimation(showAnim);
            rlDraw.setVisibility(View.VISIBLE);
        }
        sendStrategy(di);
    }

    /**
     * Hands a drawing strategy to the current page when it implements ToolsListener and is
     * attached.
     */
    private void sendStrategy(Strategy di) {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof ToolsListener) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((ToolsListener) fragment).onStrategyChanged(di);
            }
        }
    }

    /**
     * Sends the price precision to the current page when it implements ToolsListener and is
     * attached.
     */
    private void sendDigits(int digits) {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof ToolsListener) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((ChartPage) fragment).setDigits(digits);
            }
        }
    }

    /**
     * Hides the drawing bar, then asks the current chart to reset its drawing tool.
     */
    public void saveLine(View view) {
        hideDrawBar();
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof ToolsListener) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((ToolsListener) fragment).onReset();
            }
        }
    }

    /**
     * Asks the current chart to make lines visible through onVisibleChanged(true). Confirm and
     * cancel on the order bar call this, and so does tool type 9.
     */
    public void deleteAll(View view) {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof ToolsListener) {
            if (fragment.isAdded() && !fragment.isDetached()) {
                ((ToolsListener) fragment).onVisibleChanged(true);
            }
        }
    }

    /**
     * Shows or hides title items 0 and 2 and the bottom bar together; the screenshot code hides
     * them with false and restores them with true.
     */
    private void onCloseResult(boolean show) {
        if (titleView != null) {
            titleView.setVisibility(0, show);
            titleView.setVisibility(2, show);
        }
        if (rl_k_line_bottom != null) {
            rl_k_line_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the parameter dialog for an indicator, preset with the bean's colour; confirming
     * redraws the chart.
     */
    private void showDrawMenu(MenuBean bean) {
        IndicatorParamDialog dialog = (new IndicatorParamDialog.Builder(this))
                .setDefaultColor(bean)
                .setOnConfirmListener(this::onDrawMenuDismissed)
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void onDrawMenuDismissed(List list) {
        refreshChartFragment();
    }

    /**
     * Passes each share event to the base callback; only errors add a toast with the error text.
     */
    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            super.onStart(share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            super.onResult(share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, String throwable) {
            super.onError(share_media, throwable);
            ToastUtils.showShort(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            super.onCancel(share_media);
        }

        @Override
        public void unInstall(SHARE_MEDIA media) {
            super.unInstall(media);
        }

    };

    /**
     * A new popup is built on every call, so the isDialogShowing check is made on a fresh
     * instance.
     */
    private void showIndicatorMenu() {
        TechIndicatorPopup dialog = (new TechIndicatorPopup.IndicatorPopupBuilder(this)).setListener(this::onIndicatorPicked).build();
        if (!dialog.isDialogShowing()) {
            dialog.show();
        }
    }

    private void onIndicatorPicked(MenuBean bean) {
        showDrawMenu(bean);
    }

    private void showFeatureMenu() {
        KLineTypePopup dialog = (new KLineTypePopup.TypePopupBuilder(this)).setListener(this::onFeaturePicked).build();
        if (!dialog.isDialogShowing()) {
            dialog.show();
        }
    }

    private void onFeaturePicked(MenuBean bean) {
        refreshChartFragment();
    }

    private void showChartMenu() {
        KLineThemePopup dialog = (new KLineThemePopup.ThemePopupBuilder(this)).setListener(this::onChartMenuPicked).build();
        if (!dialog.isDialogShowing()) {
            dialog.show();
        }
    }

    /**
     * A null pick only adds a toast; the chart is redrawn either way.
     */
    private void onChartMenuPicked(MenuBean bean) {
        if (bean == null) {
            ToastUtils.showShort(getResources().getString(R.string.str_un_select));
        }
        refreshChartFragment();
    }

    private void showTypeMenu() {
        CyclePreferencesDialog dialog = (new CyclePreferencesDialog.CycleDialogBuilder(this)).setConfirmListener(this::onTypePicked).build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Switches the pager to the chosen cycle; the page listener then updates currentTab and the
     * page's data.
     */
    private void onTypePicked(MenuBean bean, int position) {
        setCurrentPage(position);
    }

    /**
     * Redraws the current chart by calling onLoadingDone on pages that implement LoadingView.
     */
    private void refreshChartFragment() {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            if (fragment instanceof LoadingView) {
                ((LoadingView) fragment).onLoadingDone();
            }
        }
    }

    /**
     * Binds the shared tab strip to the current candlestick page; the line chart page is left
     * alone.
     */
    private void refreshSlidingTab() {
        Fragment fragment = currentFragment();
        if (fragment instanceof FragStickChat) {
            ((FragStickChat) fragment).setSlidingTabLayout(slidingTab);
        }
    }

    /**
     * Resends the quote subscription and rebinds the tab strip each time the screen comes back to
     * the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        saveWatchlist();
        refreshSlidingTab();
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 2002) { // 最新行情数据到来
            if (message.getData() == null) {
                return;
            }

            // Code 2002 carries a list of ticks; only ticks whose symbol equals the routed symbol
            // update the screen.
            List<TickInfo> tickInfos = (List<TickInfo>) message.getData();
            if (tickInfos == null || tickInfos.isEmpty()) {
                return;
            }

            for (int i = 0; i < tickInfos.size(); i++) {
                if (tickInfos.get(i).getSymbol().equals(symbol)) {
                    onTickUpdate(tickInfos.get(i));
                }
            }
        } else if (message.getCode() == 2003) { // 品种状态发生变化
            // Code 2003 carries a status change. Code 2001 below resends the subscription.
            onSymbolStatusChanged((SymbolStatuChangeInfo) message.getData());
        } else if (message.getCode() == 2001) {
            saveWatchlist();
        }
    }

    /**
     * Applies a trading status change for this symbol and redraws the header.
     */
    private void onSymbolStatusChanged(SymbolStatuChangeInfo changeInfo) {
        if (changeInfo == null || symbolInfo == null) {
            return;
        }
        if (changeInfo.getSymbol().equals(symbolInfo.getSymbol())) {
            // Yesterday's close is replaced only when it is non-null and the status equals 1.
            if (changeInfo.getYesterdayClose() != null && changeInfo.getYesterdayClose() != null && changeInfo.getStatus() == 1) {
                symbolInfo.setYestodayPrice(changeInfo.getYesterdayClose());
            }
            // The closed flag is updated whatever the status, so the header can show the closed
            // prefix.
            symbolInfo.isClose = changeInfo.isTradeClose();
            refreshTitlePrice();
        }
    }

    // 订阅行情
    @Override
    public void saveWatchlist() {
        // Sends subscription type 2 with the set as a JSON array. For example, a set holding only
        // "A" is sent as ["A"].
        if (!TextUtils.isEmpty(symbol) && !subscribedSymbols.isEmpty()) {
            SocketManager.getInstance().subscribe(2, JSON.toJSONString(subscribedSymbols));
        }
    }

    /**
     * Copies a tick into the given SymbolInfo; the parameter named symbol is separate from the
     * field of the same name.
     */
    public void applyTick(SymbolInfo symbol, TickInfo tick) {
        if (symbol == null || tick == null) {
            return;
        }

        // A missing digits value keeps the precision set before.
        if (tick.getDigits() != null) {
            symbol.setDigits(tick.getDigits());
        }
        // The symbol counts as closed whenever the tick reports it is outside working time.
        symbol.isClose = !tick.getWorkingTime();
        // A null or zero yesterday close keeps the earlier one, so the change figures do not fall
        // back to "-.-".
        if (tick.getYesterdayClose() != null && tick.getYesterdayClose() != 0) {
            symbol.setYestodayPrice(tick.getYesterdayClose());
        }
        symbol.tm = tick.getTm();
        symbol.volume = tick.getVolume();
        symbol.lastPrice = tick.getLastPrice();

        // The tick is stored so that isTickChanged can compare the next tick's strike with this
        // one.
        symbol.tickInfo = tick;
    }

    /**
     * Applies a tick only when isTickChanged says so, then refreshes the header, the chart page
     * and the presenter's price items in that order.
     */
    public void onTickUpdate(TickInfo tick) {
        if (tick == null || symbolInfo == null) {
            return;
        }
        // A tick counts as changed when none is stored yet, when its volume change is above 0, or
        // when its strike differs. Example: volume change 0 and the same strike means the tick is
        // skipped.
        if (isTickChanged(tick)) {
            applyTick(symbolInfo, tick);
            refreshTitlePrice();
            refreshPriceFragment();

            // A failure while updating price items is printed and ignored, so the header and chart
            // still keep the tick.
            try {
                if (presenter != null) {
                    presenter.updatePriceItems(tick);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否需要更新最新的行情数据
     */
    private boolean isTickChanged(TickInfo tickInfo) {
        // 成交量无变化且最新价未变时不刷新
        return symbolInfo.tickInfo == null ||
                tickInfo == null ||
                !(tickInfo.getVolChange() <= 0) ||
                !Objects.equals(tickInfo.getStrike(), symbolInfo.tickInfo.getStrike());
    }

    /**
     * Gives symbolInfo to the current page when it implements SymbolView and is attached.
     */
    private void refreshPriceFragment() {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            if (fragment instanceof SymbolView) {
                ((SymbolView) fragment).showSymbolInfo(symbolInfo);
            }
        }
    }

    //刷新头部的价格
    private void refreshTitlePrice() {
        // Any exception while formatting is printed and the header keeps its old text.
        try {
            // The time is formatted as MM/dd HH:mm:ss, with the "已收盘 " prefix added while the
            // symbol is closed.
            if (symbolInfo.isClose) {
                titleView.setTitleDesc("已收盘 " + DateUtils.formatMillis(symbolInfo.tm, "MM/dd HH:mm:ss"));
            } else {
                titleView.setTitleDesc(DateUtils.formatMillis(symbolInfo.tm, "MM/dd HH:mm:ss"));
            }
            //设置最新价格
            showCurrentPrice(symbolInfo.lastPrice, symbolInfo.getDigits());

            // With no usable yesterday close, the change and percent show "-.-" and keep their old
            // colour.
            if (symbolInfo.getYestodayPrice() == null || symbolInfo.getYestodayPrice() == 0) {
                tvDiff.setText("-.-");
                tvDiffPercent.setText("-.-");
            } else {
                // Example: last price 105.5 and yesterday 100 give 5.5 and 5.5%, shown in red.
                // Last price 98 gives -2 and -2%, shown in green.
                double diffAmount = symbolInfo.lastPrice - symbolInfo.getYestodayPrice();
                tvDiff.setText("" + NumberUtils.formatByDigits(diffAmount, symbolInfo.getDigits()));
                // Dividing by the absolute value keeps the sign of the percent the same as the
                // sign of the change when yesterday's close is negative.
                tvDiffPercent.setText(NumberUtils.formatPrice(100 * diffAmount / Math.abs(symbolInfo.getYestodayPrice())) + "%");
                if (diffAmount > 0) {
                    tvDiff.setTextColor(getResources().getColor(R.color.red_tag_color));
                    tvDiffPercent.setTextColor(getResources().getColor(R.color.red_tag_color));
                } else if (diffAmount < 0) {
                    tvDiff.setTextColor(getResources().getColor(R.color.green_tag_color));
                    tvDiffPercent.setTextColor(getResources().getColor(R.color.green_tag_color));
                } else {
                    tvDiff.setTextColor(getResources().getColor(R.color.text_non_import));
                    tvDiffPercent.setTextColor(getResources().getColor(R.color.text_non_import));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the price items in the grid and marks the menu as loaded.
     */
    @Override
    public void showMenuItems(List<MenuBean> menuItems) {
        menuAdapter.setNewData(menuItems);
        menuLoaded = true;
    }

    /**
     * Redraws price items after a tick, but only once the first item list has been set.
     */
    @Override
    public void refreshPriceItems() {
        if (menuAdapter != null) {
            if (menuLoaded) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The watchlist change is recorded in resultChanged so that finish() reports RESULT_OK to the
     * caller.
     */
    @Override
    public void onOptionalAdded() {
        inFavorites = true;
        resultChanged = true;
        titleView.setRightIv2(R.mipmap.ic_added_optional);
    }

    @Override
    public void onOptionalRemoved() {
        inFavorites = false;
        resultChanged = true;
        titleView.setRightIv2(R.mipmap.ic_add_optional);
    }

    /**
     * Shows the expand arrow only when there are more than 6 price titles, then lets the presenter
     * fill the grid for the current expanded state.
     */
    @Override
    public void showPriceInfo(QuotePriceInfo info) {
        if (isFinishing()) {
            return;
        }
        // A null or empty title list leaves the arrow and grid as they were.
        if (info == null || info.getTitles() == null || info.getTitles().isEmpty()) {
            return;
        }
        // 超过6条数据时显示展开箭头
        if (ivShowMoreDown != null) {
            // Example: 8 titles shows the arrow; 6 titles hides it.
            if (info.getTitles().size() > 6) {
                ivShowMoreDown.setVisibility(View.VISIBLE);
            } else {
                ivShowMoreDown.setVisibility(View.GONE);
            }
        }
        if (presenter != null) {
            presenter.showPriceItems(info, showMoreUp);
        }
    }

    /**
     * Turns the feature list into a two-column statistics grid and hands the data to the
     * presenter.
     */
    @Override
    public void showQuoteStat(QuoteStatBean bean) {
        featureRecyclerViewTitle.setText("数据统计");
        llFeaturesLayout.setVisibility(View.VISIBLE);
        if (featureRecyclerView == null) {
            return;
        }
        featureRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        presenter.showQuoteStat(bean);


    }

    /**
     * 显示数据统计表格
     */
    @Override
    public void showStatFeatures(List<MultiFeatureBean> bean) {
        // An empty statistics list sets the empty view to state 0 but keeps the panel open.
        if (bean != null && !bean.isEmpty()) {
            relatedAdapter.setNewData(bean);
        } else {
            emptyView.setEmptyState(0);
        }
    }

    /**
     * Turns the feature list into a one-column article list and hands the data to the presenter.
     */
    @Override
    public void showSymbolInfos(final BaseList<SymbolInformationBean> bean) {
        featureRecyclerViewTitle.setText("相关文章");
        if (featureRecyclerView == null) {
            return;
        }
        llFeaturesLayout.setVisibility(View.VISIBLE);
        featureRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((QuoteDetailContract.QuoteDetailPresenter) presenter).showSymbolInfos(bean);
    }

    /**
     * Fills the article list. With no articles it shows the empty state, hides the panel and shows
     * a toast.
     */
    @Override
    public void showSymbolFeatures(final List<MultiFeatureBean> bean) {
        // 没有相关新闻的时候，隐藏掉这个
        if (bean != null && !bean.isEmpty()) {
            llFeaturesLayout.setVisibility(View.VISIBLE);
            relatedAdapter.setNewData(bean);
        } else {
            emptyView.setEmptyState(0);
            llFeaturesLayout.setVisibility(View.GONE);
            showToast("暂无相关文章");
        }
    }

    // 显示最新价，最后一位按涨跌着色
    private void showCurrentPrice(double price, int digits) {
        // A price of exactly 0 means no price yet and is shown as "-.-".
        if (price != 0) {
            String text = NumberUtils.formatByDigits(price, digits);
            tvCurPrice.setText(text);
            // Only the last character is coloured. For example, "3.456" above yesterday's close
            // gets a red "6", and below it a green "6".
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            double diff;
            if (symbolInfo != null && symbolInfo.getYestodayPrice() != null) {
                diff = price - symbolInfo.getYestodayPrice();
            } else {
                diff = 0;
            }
            // With no yesterday close, diff stays 0 and the text is left uncoloured.
            if (diff > 0) {
                builder.setSpan(redSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (diff < 0) {
                builder.setSpan(greenSpan, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCurPrice.setText(builder);
        } else {
            tvCurPrice.setText("-.-");
        }
    }


    /**
     * One listener serves every clickable view; it branches on which view was clicked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Declared but not used by the branches below.
        private ToolsMenu.ToolsMenuBuilder toolsBuilder;

        @SuppressLint("CheckResult")
        @Override
        public void onClick(View v) {
            // Toggles the expanded price list, reloads the price info for the new state and flips
            // the arrow icon.
            if (v == ivShowMoreDown) {
                showMoreUp = !showMoreUp;
                presenter.loadPriceInfo(symbol, showMoreUp);
                ivShowMoreDown.setImageResource(showMoreUp ? R.mipmap.ic_show_more_up : R.mipmap.ic_show_more_down);

            } else if (v == ivSymbolDetail) {
                try {
                    // Opens the H5 detail page with the symbol URL-encoded as UTF-8. For example,
                    // a space becomes "+".
                    ARouter.getInstance().build("/ixrelor/h5")
                            .withString("url", HqApiUrls.getVarietyDetailsUrl() + "?symbol=" + URLEncoder.encode(symbolInfo.getSymbol(), "utf-8"))
                            .navigation(KLineDetailAct.this, navigationCallback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (v == ivPricesEarlyWarning) {
                //添加预警
                buildRoute("/hq/price/to/remind")
                        .withString("symbol", symbol)
                        .withString("symbolcn", symbolName)
                        .navigation(KLineDetailAct.this, navigationCallback);

            } else if (v == llDrawTool) { // 画线工具
                // Page 0 is the line chart, which has no drawing support.
                if (currentTab == 0) {
                    showToast("分时图不支持画线功能");
                    return;
                }
                initComponents();
                // The drawing tool popup (type 100) is built once; initComponents above makes sure
                // the show animation exists for onStrategyPicked.
                if (drawPopup == null) {
                    drawPopup = new ToolsMenu.ToolsMenuBuilder(KLineDetailAct.this)
                            .setItemClickListener(this::onDrawToolPicked)
                            .setItems(ToolsMenu.createToolItems(self, 100))
                            .setType(100)
                            .build();
                }
                // Horizontal offset is half this view's width plus the widths of goTrade and
                // llDrawOrder.
                drawPopup.showAtPosition(llDrawTool, llDrawTool.getMeasuredWidth() / 2 + goTrade.getMeasuredWidth() + llDrawOrder.getMeasuredWidth());
            } else if (v == llFeatures) { // 特色功能
                if (featurePopup == null) {
                    featurePopup = new ToolsMenu.ToolsMenuBuilder(KLineDetailAct.this)
                            .setItemClickListener(this::onFeatureToggled)
                            .setItems(ToolsMenu.createToolItems(self, 101))
                            .setType(101)
                            .build();
                }
                // While the feature panel is hidden, the popup's items are rebuilt from
                // createToolItems before showing.
                if (llFeaturesLayout.getVisibility() == View.GONE) {
                    featurePopup.setData(ToolsMenu.createToolItems(self, 101));

                }
                featurePopup.showAtPosition(llFeatures, llFeatures.getMeasuredWidth() / 2 + goTrade.getMeasuredWidth() + llDrawTool.getMeasuredWidth() + llDrawOrder.getMeasuredWidth());
            } else if (v == llIntelligentSignal) { //智能信号
                // Signals are only requested for pages 2 to 7, and the page's tab name goes with
                // the request.
                if (currentTab == 2 || currentTab == 3 || currentTab == 4 || currentTab == 5 || currentTab == 6 || currentTab == 7) {
                    ((QuoteDetailContract.QuoteDetailPresenter) presenter).loadSignals(currentTab, symbol, tabNames[currentTab]);
                } else {
                    showToast("暂无智能信号");
                }
            } else if (v == ivShowMore) {    //更多
                // A new "more" dialog is built on every click, and its entries route to the type,
                // cycle, indicator and theme menus.
                KLineMoreDialog moreDialog = new KLineMoreDialog.KLineMoreBuilder(KLineDetailAct.this)
                        .setListener(new KLineMoreDialog.ShowMoreListener() {
                            @Override
                            public void onKLineTypeClick() {
                                // K线类型 → 面积/蜡烛/竹节/折线
                                showFeatureMenu();
                            }

                            @Override
                            public void onCycleClick() {
                                // 周期偏好 → 周期选择
                                showTypeMenu();
                            }

                            @Override
                            public void onIndicatorClick() {
                                showIndicatorMenu();
                            }

                            @Override
                            public void onTradeClick() {

                            }

                            @Override
                            public void onItemToggle(BaseRecyclerAdapter adapter, MenuBean bean, int position) {
                                refreshChartFragment();
                            }

                            @Override
                            public void onThemeClick() {
                                // K线主题 → 红绿/蓝灰/红蓝配色
                                showChartMenu();
                            }
                        }).build();
                if (!moreDialog.isShowing()) {
                    moreDialog.show();
                }
            } else if (v == goTrade) { // 去下单交易
                // Passes the presenter's detail symbol as a serializable extra along with the
                // symbol.
                buildRoute("/hq/transittrade")
                        .withString("symbol", symbol)
                        .withSerializable("symbolInfo", ((QuoteDetailContract.QuoteDetailPresenter) presenter).getDetailSymbol())
                        .withTransition(R.anim.x_dialog_in, R.anim.x_dialog_out)
                        .navigation(self);
            } else if (v == llDrawOrder) {

                // Without trade client info, the user is sent to the trade login route instead.
                if (TradeClientManager.getInstance().hasClientInfo()) {

                    if (detailInfo != null) {

                        // The bar only opens for symbols whose trade property equals
                        // TradePropertyEnum.TD; missing details give the same toast.
                        if (TradePropertyEnum.TD.toString().equals(detailInfo.getTradeProperty())) {
                            drawOrderOpen = !drawOrderOpen;
                            initComponents();
                            refreshDrawOrder();
                        } else {
                            showToast("画线下单暂只支持延期合约");
                        }
                    } else {
                        showToast("画线下单暂只支持延期合约");
                    }
                } else {
                    buildRoute("/trade/login")
                            .navigation(self);
                }

            } else if (v == tvTradeSure) { // 确认下单 下单
                // The flag is cleared before submitting so that refreshDrawOrder below slides the
                // bar out; the drawn lines are then handled by deleteAll.
                drawOrderOpen = false;
                submitOrder();
                deleteAll(tvTradeSure);
                refreshDrawOrder();
            } else if (v == tvTradeCancel) { // 不下了
                // Cancel closes the order bar like confirm does, but submits nothing.
                drawOrderOpen = false;
                deleteAll(tvTradeSure);
                refreshDrawOrder();
            }
        }

        /**
         * 画线
         */
        private void onDrawToolPicked(MenuBean bean, int position) {
            // Types 1 to 8 start the matching drawing strategy, type 9 calls deleteAll, and any
            // other type or a null bean does nothing.
            if (bean != null) {
                if (bean.type == 1) {
                    onStrategyPicked(Strategy.Trendline);
                } else if (bean.type == 2) {
                    onStrategyPicked(Strategy.Ray);
                }else if (bean.type == 3) {
                    onStrategyPicked(Strategy.Aisle);

                }else if (bean.type == 4) {
                    onStrategyPicked(Strategy.Horizontal);

                }else if (bean.type == 5) {
                    onStrategyPicked(Strategy.Vertical);

                }else if (bean.type == 6) {
                    onStrategyPicked(Strategy.FibonacciClose);

                }else if (bean.type == 7) {
                    onStrategyPicked(Strategy.FibonacciHigh);

                }else if (bean.type == 8) {
                    onStrategyPicked(Strategy.MeasureFree);

                }else if (bean.type == 9) {
                    deleteAll(null);
                }
            }
        }

        /**
         * 下拉特色功能
         */
        private void onFeatureToggled(MenuBean bean, int position) {
            // Type 1 toggles the article list and type 2 toggles statistics. Switching on opens
            // the panel and loads data; switching off hides it.
            if (bean.type == 1) { // 相关新闻文章
                if (bean.isOpen) {
                    llFeaturesLayout.setVisibility(View.VISIBLE);
                    presenter.loadSymbolInfos(symbol, 0);
                } else {
                    llFeaturesLayout.setVisibility(View.GONE);
                }
            } else if (bean.type == 2) { // 数据统计
                if (bean.isOpen) {
                    llFeaturesLayout.setVisibility(View.VISIBLE);
                    presenter.loadQuoteStat(symbol);
                } else {
                    llFeaturesLayout.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Set by the capture handler and read by the share actions; it holds the last capture until
     * the next one replaces it.
     */
    private Bitmap screenshot;

    /**
     * 点击文章详情
     */
    private void onArticleClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Only items of type 0 carry an article; other item types ignore the click.
        if (((MultiFeatureBean) relatedAdapter.getData().get(position)).getItemType() == 0) {
            SymbolInformationBean article = ((MultiFeatureBean) relatedAdapter.getData().get(position)).article;
            buildRoute("/news/detail")
                    .withString("url", article.getH5_url())
                    .withInt("id", article.getId())
                    .withInt("collection", article.getCollection())
                    .navigation(self, navigationCallback);
        }
    }

    /**
     * Makes the chart pages. Page 0 is the line chart and every other page is a candlestick chart
     * for the cycle in values[position].
     */
    class KLinePagerAdapter extends BasePagerAdapter {
        private String symbol;
        private String[] values;
        private String[] titles;

        public KLinePagerAdapter(FragmentManager fm, String symbol, String[] tabNames, String[] tabValues) {
            super(fm);
            this.symbol = symbol;
            this.values = tabValues;
            this.titles = tabNames;
        }

        /**
         * Parses values[value] as an int. An out-of-range index or a non-numeric entry gives 15.
         */
        public int parseValue(int value) {
            try {
                return Integer.parseInt(values[value]);
            } catch (Exception e) {

            }
            return 15;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return FragLineChat.newInstance(symbol);
            } else {
                // values must have at least as many entries as titles, because getCount comes from
                // titles but this indexes values.
                FragStickChat fragment = FragStickChat.newInstance(symbol, values[position]);
                fragment.setSlidingTabLayout(slidingTab);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Loads the tab names and values from resources, builds the pager, binds the tab strip and
     * opens the saved cycle page.
     */
    private void initTabs() {
        tabNames = getResources().getStringArray(R.array.k_line_tab_names);
        pagerAdapter = new KLinePagerAdapter(
                getSupportFragmentManager(),
                symbol,
                tabNames,
                getResources().getStringArray(R.array.k_line_tab_value));
        viewPager.setAdapter(pagerAdapter);
        slidingTab.setViewPager(viewPager);   // 绑定标签与页面
        // Restores the saved tab; a negative value is clamped to 0.
        currentTab = Math.max(0, IndicatorSettings.getCycleIndex());
        // currentTab is set before the page switch, so the chart helpers read the matching page.
        setCurrentPage(currentTab);
    }

    /**
     * Clamps a negative index to 0 before switching pages.
     */
    private void setCurrentPage(int position) {
        if (position < 0) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
    }


    /**
     * Set when the watchlist changes here; finish() then returns RESULT_OK.
     */
    boolean resultChanged;

    @Override
    public void finish() {
        // Without a change, no result is set here, so the caller gets whatever result was set
        // before.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Back is always consumed here and handled by handleBack; other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back closes one layer at a time: landscape full screen first, then the drawing bar, then the
     * feature panel, and only then the screen.
     */
    private void handleBack() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {    //如果是全屏横向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            setFullScreen(false);
        } else if (rlDraw != null && rlDraw.getVisibility() == View.VISIBLE) {
            hideDrawBar();
        } else if (llFeaturesLayout != null && llFeaturesLayout.getVisibility() == View.VISIBLE) {
            llFeaturesLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void hideDrawBar() {
        rlDraw.startAnimation(hideAnim);
        rlDraw.setVisibility(View.GONE);
    }

    /**
     * Switches between landscape full screen and the normal layout; the feature panel is hidden in
     * both cases.
     */
    private void setFullScreen(boolean full) {
        if (full) {
            titleView.setVisibility(View.GONE);
            llFeaturesLayout.setVisibility(View.GONE);
            // In full screen the tab strip gets top padding equal to the status bar height, plus 5
            // dp at the bottom.
            slidingTab.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight(), 0, ScreenUtils.getInstance().dpToPx(5.0F));
            findViewById(R.id.rl_price_info).setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);

        } else {
            titleView.setVisibility(View.VISIBLE);
            llFeaturesLayout.setVisibility(View.GONE);
            // In the normal layout the tab strip gets 5 dp at the top and none at the bottom.
            slidingTab.setPadding(0, ScreenUtils.getInstance().dpToPx(5.0F), 0, 0);
            findViewById(R.id.rl_price_info).setVisibility(View.VISIBLE);
            findViewById(R.id.line2).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the layout unchanged.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            setFullScreen(true);
        } else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            setFullScreen(false);
        }
    }

    /**
     * Returns the pager's fragment at currentTab, or null before initTabs has created the adapter.
     */
    private Fragment currentFragment() {
        if (pagerAdapter != null) {
            return pagerAdapter.getFragment(currentTab);
        }
        return null;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void getLastPrice() {

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Stores the symbol details, shows the trade button and sends the precision to the current
     * chart. Details arriving before symbolInfo exists are dropped.
     */
    @Override
    public void showDetailSymbol(DetailSymbolInfo detailSymbolInfo) {
        if (detailSymbolInfo == null || symbolInfo == null) {
            return;
        }
        detailInfo = detailSymbolInfo;
        // mlType 1 or 2 shows the trade button disabled; any other value enables it.
        if (detailSymbolInfo.getMlType() != 1 &&
                detailSymbolInfo.getMlType() != 2) {
            setTradeEnabled(true);
        } else {
            setTradeEnabled(false);
        }
        sendDigits(detailSymbolInfo.getDigits());
    }

    /**
     * Shows the trade button whether enabled or not, ending the hidden state set in initData.
     */
    private void setTradeEnabled(boolean enabled) {
        if (goTrade != null) {
            goTrade.setEnabled(enabled);
            goTrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the order result dialog; its position action jumps to the main screen's positions page
     * and closes this screen.
     */
    @Override
    public void showTradingInfo(TradingInfoInter tradingInfo) {
        new GotoTradeSuccDialog.GotoTradeSuccBuilder(self)
                .setListener(new GotoTradeSuccDialog.GotoTradeSuccListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onPositionClick() {
                        // Posted as a sticky event so that the main screen can still receive it
                        // after it is created.
                        EventBus.getDefault().postSticky(new EventMessage<>(100003));
                        ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main"))
                                .withInt("index", 2)
                                .withInt("childIndex", 0)
                                .navigation();
                        KLineDetailAct.this.setResult(RESULT_OK);
                        KLineDetailAct.this.finish();
                    }

                    @Override
                    public void onConfirm() {
                    }
                })
                .setMenuList(GotoTradeSuccDialog.buildGotoMenu(
                        tradingInfo.getSymbol(),
                        tradingInfo.getAccount(),
                        "" + tradingInfo.getOrder(),
                        "" + tradingInfo.getOpenAvePrice(),
                        tradingInfo.getEntrustBs() == 0 ? getString(R.string.str_buy_up) : getString(R.string.str_buy_fall),
                        getDirectionText(tradingInfo.getDirection()),
                        "" + tradingInfo.getVolume(),
                        tradingInfo.getTradeTime(),
                        "" + tradingInfo.getSl(),
                        "" + tradingInfo.getTp(),
                        false))
                .build().show();
    }

    /**
     * Maps a direction code to a label. 2 gives "平昨" when the symbol can close today's positions,
     * otherwise "平仓". 4 gives "平今", and anything else gives "开仓".
     */
    public String getDirectionText(int direction) {
        String des = "开仓";
        if (direction == 2) {
            if (detailInfo != null && detailInfo.isCanCloseToday()) {
                des = "平昨";
            } else {
                des = "平仓";
            }
        } else if (direction == 4) {
            des = "平今";
        }
        return des;
    }

    /**
     * Forwards results to the ShareManager so that share callbacks complete after returning from
     * another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().init(this).onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The share resources are released before the base activity tears down.
        ShareManager.getInstance().init(this).release2();
        super.onDestroy();
    }
}
