/*
 * Runs a search screen with an input box, a default area of history and hot-word tags, and a tab
 * pager of result fragments that replaces that area once a search runs. Typing, the IME search
 * key, the cancel/search button, tag taps, page changes and the optional auto search all lead to
 * getLastPrice. getLastPrice saves the keyword, switches to the results area and hands the keyword
 * to the fragment on the current page. The keyword field is the shared state between these paths:
 * it starts from the launch intent and is replaced by any non-empty text in the box.
 */
package com.cn.norrilor.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cn.norrilor.AppResources;
import com.cn.norrilor.R2;
import com.cn.norrilor.presenter.MenuPresenter;
import com.cn.norrilor.mvp.view.SearchView;
import com.cn.norrilor.ui.frag.ComprehensiveFrag;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.WeakHandler;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.flowlayout.FlowLayout;
import com.ixrelor.base.ui.view.flowlayout.TagAdapter;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.ActivityUtils;
import com.ixrelor.hq.bean.SearchHistoryBean;
import com.ixrelor.hq.dao.SearchHistoryRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.SearchKeywordView;
import com.ixrelor.hq.ui.frag.HQSearchFrag;
import com.ixrelor.news.ui.frag.NewsSearchFrag;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索模块
 */
@Route(path = "/ixrelor/search")
public class SearchAct extends BaseAct<MenuPresenter, QuoteRepository> implements SearchView {

    /**
     * Intent extra keys read in initViews: a string that becomes both the hint and the fallback
     * keyword, the starting tab index (default 0), and a flag that runs a search one second after
     * the tabs are built.
     */
    public static String hintExtra = "editText_search";
    public static String indexExtra = "search_index";
    public static String autoExtra = "search_auto";

    /**
     * Overwritten in initViews from the autoExtra intent extra, so that extra decides the value;
     * it is false when the extra is absent.
     */
    @Autowired
    boolean searchAuto = false;

    private List<MenuBean> menus;
    /**
     * Appended to by showMenus and never reset, so its order must match the tab names given to the
     * adapter.
     */
    private List<BaseFrag> fragments;
    /**
     * Null until showMenus runs; while it is null, initComponents returns early, so an earlier
     * search only saves history and switches views.
     */
    TabPagerAdapter pagerAdapter;

    @BindView(R2.id.search_img)
    ImageView searchImg;
    @BindView(R2.id.et_search)
    ClearEditText etSearch;
    @BindView(R2.id.optional_msg)
    ImageView optionalMsg;
    @BindView(R2.id.optional_cancel)
    TextView optionalCancel;
    @BindView(R2.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.ll_search_view)
    LinearLayout llSearchView;
    @BindView(R2.id.rl_def_search_view)
    RelativeLayout rlDefSearchView;
    @BindView(R2.id.auto_search_history)
    FlowLayout autoSearchHistory;
    @BindView(R2.id.auto_hot_search)
    FlowLayout autoHotSearch;
    @BindView(R2.id.iv_search_history_clear)
    ImageView ivSearchHistoryClear;

    @BindView(R2.id.optional_customer_service)
    ImageView optionalCustomerService;
    @BindView(R2.id.rl_history_view)
    RelativeLayout rlHistoryView;

    /**
     * Tab selected after the pager is built; comes from the intent, or is forced to 1 by the event
     * handled in onEvent.
     */
    private int initialTab;
    /**
     * Not cleared when the box is emptied, so a later search with an empty box reuses the previous
     * keyword or the intent hint.
     */
    private String keyword;

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.layout.act_ixrelor_search;
    }

    @Override
    protected void initData() {
        optionalCustomerService.setVisibility(View.GONE);
        optionalMsg.setVisibility(View.GONE);
        etSearch.setEnabled(true);
        etSearch.setHint(getResources().getString(AppResources.string.str_optional_search_hint));
        // Input is capped at 8 characters, so longer typed or pasted text is cut before any search
        // sees it.
        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    @Override
    protected void initViews() {
        // The adapter starts empty and is filled later by showHistory from onResume.
        autoSearchHistory.setAdapter(historyAdapter);
        keyword = getIntent().getStringExtra(hintExtra);
        searchAuto = getIntent().getBooleanExtra(autoExtra, false);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setHint(keyword);
        }
        initialTab = getIntent().getIntExtra(indexExtra, 0);
        presenter.loadMenus();
        presenter.loadTitles();
    }

    @Override
    protected void initEvents() {
        // The cancel button and the history clear icon share one handler, which tells them apart
        // by view identity.
        optionalCancel.setOnClickListener(this::onOptionalClick);
        ivSearchHistoryClear.setOnClickListener(this::onOptionalClick);
        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(this::onEditorAction);

        // Changing tabs runs the search again, because initComponents only notifies the page that
        // is current at that moment.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getLastPrice();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only the IME search action runs a search; returning false leaves the action unconsumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getLastPrice();
        }
        return false;
    }

    /**
     * Any edit, clearing included, brings back the default history/hot area. The button label
     * becomes cancel for empty text and search otherwise, and onOptionalClick later compares
     * against that label.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String key = editable.toString();
            if (TextUtils.isEmpty(key)) {
                etSearch.setHint(getResources().getString(AppResources.string.str_optional_search_hint));
                optionalCancel.setText(getResources().getString(AppResources.string.cancel));
                etSearch.setImeOptions(EditorInfo.IME_ACTION_NONE);
            } else {
                optionalCancel.setText(getResources().getString(AppResources.string.search));
                etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
            setSearchViewVisibility(View.GONE, View.VISIBLE);
        }
    };

    /**
     * The first argument sets the results container and the second the default container; callers
     * pass opposite values so that one of them shows at a time.
     */
    private void setSearchViewVisibility(int i, int i2) {
        llSearchView.setVisibility(i);
        rlDefSearchView.setVisibility(i2);
    }

    private void onOptionalClick(View v) {
        if (v == optionalCancel) {
            // Behaviour follows the current label set by the text watcher: the search label runs a
            // search, and any other label closes the screen.
            if (optionalCancel.getText().equals(getResources().getString(AppResources.string.search)))
                getLastPrice();
            else finish();
        } else if (v == ivSearchHistoryClear) {
            // Clears both the shown tags and the stored history; rlHistoryView itself keeps its
            // visibility until onResume reloads the history.
            if (historyAdapter != null) {
                historyAdapter.clear();
            }
            SearchHistoryRepository.clearSearchHistory();
        }
    }

    /**
     * Returns early while the activity is finishing or destroyed. Non-empty box text replaces
     * keyword; otherwise the old keyword is kept, and with none at all nothing happens. Example:
     * launched with hint "abc" and auto search on, with the box still empty, the one-second
     * callback saves "abc", shows the results area and sends "abc" to the current tab.
     */
    private void getLastPrice() {
        if (isFinishing() || isDestroyed()) return;
        if (this.etSearch != null && !TextUtils.isEmpty(etSearch.getText())) {
            keyword = etSearch.getText().toString();
        }
        if (TextUtils.isEmpty(keyword)) return;
        // Runs on every search, so repeating the same word saves it again.
        SearchHistoryRepository.saveSearchHistory(new SearchHistoryBean(keyword));
        setSearchViewVisibility(View.VISIBLE, View.GONE);
        ActivityUtils.hideSoftInput(this);
        initComponents();
    }

    /**
     * Only the fragment on the current page gets the keyword, and only if it is added, not
     * detached and implements SearchKeywordView. The other pages get it when they are selected,
     * through the page-change listener.
     */
    private void initComponents() {
        if (pagerAdapter == null) return;
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null && fragment.isAdded() && !fragment.isDetached() && fragment instanceof SearchKeywordView) {
            ((SearchKeywordView) fragment).onKeywordChanged(keyword);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded only while the default area is showing, so coming back to a results
        // view does not refresh it.
        if (rlDefSearchView != null && rlDefSearchView.getVisibility() == View.VISIBLE) {
            RxSchedulers.ioToMain(Observable.just("").flatMap(SearchAct::loadSearchHistory))
                    .subscribe(this::showHistory);
        }
    }

    /**
     * Returns the stored list in reverse order, with null turned into an empty list. Example:
     * stored [a, b, c] is shown as c, b, a.
     */
    private static ObservableSource loadSearchHistory(String s) throws Exception {
        List<SearchHistoryBean> history = SearchHistoryRepository.loadSearchHistories();
        if (history == null) history = new ArrayList<>();
        if (!history.isEmpty()) Collections.reverse(history);
        return Observable.just(history);
    }

    /**
     * A null or empty list hides the history block; otherwise the block is shown and its tags are
     * replaced.
     */
    private void showHistory(Object history) throws Exception {
        if (history != null) {
            List<SearchHistoryBean> histories = (List<SearchHistoryBean>) history;
            if (!histories.isEmpty()) {
                rlHistoryView.setVisibility(View.VISIBLE);
                historyAdapter.setData(histories);
                return;
            }
        }
        rlHistoryView.setVisibility(View.GONE);
    }

    /**
     * Builds one fragment per menu, chosen by position. Index 1 gets HQSearchFrag, indexes 2 to 4
     * get NewsSearchFrag with that menu's type, and index 0 or any index above 4 gets
     * ComprehensiveFrag. Example: five menus give Comprehensive, HQ, News, News, News.
     */
    @Override
    public void showMenus(List<MenuBean> menus) {
        this.menus = menus;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        for (int i = 0; i < menus.size(); i++) {
            if (i == 2 || i == 3 || i == 4) {
                fragments.add(NewsSearchFrag.newInstance(menus.get(i).type));
            } else {
                if (i == 1) {
                    fragments.add(new HQSearchFrag());
                } else {
                    fragments.add(new ComprehensiveFrag());
                }
            }
        }
        // Each call makes a new adapter; tab names come from presenter.getMenuNames(), not from
        // the menus argument.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        pagerAdapter.setData(presenter.getMenuNames(), fragments);
        tabLayout.setViewPager(viewPager);
        // After one second, getThemeStatusBarColor runs the auto search if searchAuto is set.
        new WeakHandler<SearchAct>(this).postDelayed(this::getThemeStatusBarColor, 1000);

        viewPager.setCurrentItem(initialTab);
    }

    /**
     * Its only effect is the delayed auto search scheduled in showMenus.
     */
    private void getThemeStatusBarColor() {
        if (searchAuto) getLastPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 1000 with RESULT_OK, the current tab is sent the keyword again after 300
        // ms on the main thread, provided self is non-null and not finishing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK)
            Observable.just("")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            refreshSearchPage((String) o);
                        }

                        public void refreshSearchPage(String s) throws Exception {
                            if (self != null && !self.isFinishing()) {
                                initComponents();
                            }
                        }
                    });
    }

    /**
     * The hot-word area is made visible and the adapter is attached again on every call, before
     * the words are set.
     */
    @Override
    public void showSearchWords(List<String> words) {
        if (this.autoHotSearch != null) {
            this.autoHotSearch.setVisibility(View.VISIBLE);
            this.autoHotSearch.setAdapter(hotAdapter);
        }
        hotAdapter.setData(words);
    }

    @Override
    public void addSearchHistory(SearchHistoryBean bean) {

    }

    /**
     * Each history tag shows the bean's name. A tap puts the name in the box, and setText first
     * fires the text watcher, which shows the default area and sets the search label. getLastPrice
     * then switches to the results and saves the name again.
     */
    private TagAdapter historyAdapter = new TagAdapter<SearchHistoryBean>(new ArrayList<>()) {
        @Override
        public int getLayoutId(int position, SearchHistoryBean searchHistoryBean) {
            return historyItemLayout(position, searchHistoryBean);
        }

        @Override
        public void onBindView(ViewHolder holder, int position, SearchHistoryBean searchHistoryBean) {
            bindHistoryItem(holder, position, searchHistoryBean);
        }

        @Override
        public void onItemClick(int position, SearchHistoryBean searchHistoryBean) {
            onHistoryClick(position, searchHistoryBean);
        }

        public void bindHistoryItem(ViewHolder holder, int position, SearchHistoryBean searchHistoryBean) {
            holder.setText(AppResources.id.item_flow_textView, searchHistoryBean.getName());
        }

        public void onHistoryClick(int position, SearchHistoryBean searchHistoryBean) {
            SearchAct.this.etSearch.setText(searchHistoryBean.getName());
            SearchAct.this.getLastPrice();
        }

        public int historyItemLayout(int position, SearchHistoryBean t) {
            return AppResources.layout.item_flow_layout;
        }
    };

    /**
     * Works the same way as the history tags but for plain strings: a tap fills the box and
     * searches, which also adds the word to history.
     */
    private TagAdapter hotAdapter = new TagAdapter<String>(new ArrayList<>()) {
        @Override
        public int getLayoutId(int position, String s) {
            return hotItemLayout(position, s);
        }

        @Override
        public void onBindView(ViewHolder holder, int position, String s) {
            bindHotItem(holder, position, s);
        }

        @Override
        public void onItemClick(int position, String s) {
            onHotClick(position, s);
        }

        public void bindHotItem(ViewHolder holder, int position, String s) {
            holder.setText(AppResources.id.item_flow_textView, s);
        }

        public void onHotClick(int position, String s) {
            SearchAct.this.etSearch.setText(s);
            SearchAct.this.getLastPrice();
        }

        public int hotItemLayout(int position, String s) {
            return AppResources.layout.item_flow_layout;
        }
    };

    @Override
    public void onEvent(EventMessage o) {
        super.onEvent(o);
        // Code 300000 moves the pager to tab 1 and records 1 as initialTab; other codes go only to
        // the base handler.
        if (300000 == o.getCode()) {
            initialTab = 1;
            viewPager.setCurrentItem(initialTab);
        }
    }

    @Override
    protected boolean isDarkStatusBar() {
        return true;
    }
}
