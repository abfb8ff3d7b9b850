/*
 * Search panel that sizes its own window to full height and part of the screen width against the
 * right edge, then shows two tabbed pages, both created with the routed tradeProperty. Typing
 * switches the keyboard's action key between none and search. A search action posts the typed text
 * as a sticky EventBus message with code 2006 for whatever subscribes. Closing plays the
 * right-side slide animations.
 */
package com.ixrelor.hq.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.helper.NavBarPadding;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.ui.frag.SymbolLocalSaveFrag;
import com.ixrelor.hq.ui.frag.SymbolSearchFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索品种窗口
 */
@Route(path = "/hq/symbolsearch")
public class SymbolSearchAct extends BaseAct {
    @BindView(2131493497)
    ImageView searchImg;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(2131493553)
    SlidingTabLayout tabLayout;
    @BindView(2131493821)
    ViewPager viewPager;
    @BindView(R.id.drawer)
    View rootView;

    TabPagerAdapter pagerAdapter;
    @Autowired
    String tradeProperty;
    String[] tabTitles = {"全部", "最近浏览"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested before super.onCreate, since Android only accepts window features before
        // content is added to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.act_search_symbol;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Truncated to int: a 1080-pixel-wide screen gives 1080 * 0.65 = 702 pixels.
        lp.width = (int) (ScreenUtils.getInstance().getScreenWidth() * 0.65);
        lp.gravity = Gravity.RIGHT;
        getWindow().setAttributes(lp);

        NavBarPadding.apply(rootView, navBarConfig);
        etSearch.setEnabled(true);
        // Replaces any existing filters with a single cap of 8 characters; longer typed or pasted
        // text is cut at 8.
        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // List order must match tabTitles, so the search page sits under the first title and the
        // locally saved page under the second.
        List<BaseFrag> list = new ArrayList<>();
        list.add(SymbolSearchFrag.newInstance(tradeProperty));
        list.add(SymbolLocalSaveFrag.newInstance(tradeProperty));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        pagerAdapter.setData(Arrays.asList(tabTitles), list);
        // The pager was attached to the tab strip before any pages existed, so the strip is told
        // to rebuild its tabs after setData.
        tabLayout.notifyDataSetChanged();
    }

    @Override
    protected boolean shouldSetStatusBar() {
        return false;
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text switches the action key off; any text turns it into a search key that
            // reaches onEditorAction as IME_ACTION_SEARCH.
            if (TextUtils.isEmpty(editable.toString())) {
                etSearch.setImeOptions(EditorInfo.IME_ACTION_NONE);
            } else {
                etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            }
        }
    };

    private void getLastPrice() {
        String symbol = etSearch.getText().toString();
        // Sticky, so a subscriber that registers after this post still receives the latest symbol.
        EventBus.getDefault().postSticky(new EventMessage<>(2006, symbol));
    }

    @Override
    protected void initEvents() {
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getLastPrice();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the post.
        return false;
    }

    @Override
    public void finish() {
        // The transition override follows finish so it applies to this activity's exit.
        super.finish();
        overridePendingTransition(HqResources.anim.x_dialog_right_in, HqResources.anim.x_dialog_right_out);
    }

}
