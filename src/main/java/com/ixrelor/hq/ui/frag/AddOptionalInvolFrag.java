/*
 * Shows a tabbed pager of category pages above a two-column grid of hot symbols, from which the
 * user picks symbols. initData reads the page type and category list that newInstance stored in
 * the arguments, builds one ClassInvolFrag per category, attaches the pager adapter and tab strip,
 * and then asks the presenter for hot symbols. The presenter answers through showHotSymbols, which
 * fills the grid or hides the hot section. Tapping a hot symbol routes to the kline detail screen
 * with its symbol and name. initView has to run before initListener, because initListener
 * registers on the adapter that initView creates.
 */
package com.ixrelor.hq.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.BasePagerAdapter;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.HotSymbolAdapter;
import com.ixrelor.hq.bean.HotSymbolBean;
import com.ixrelor.hq.bean.QuoteCategoryItem;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.HotSymbolPresenter;
import com.ixrelor.hq.view.HotSymbolView;

import java.util.ArrayList;
import java.util.List;

public class AddOptionalInvolFrag extends BaseFrag<HotSymbolPresenter, QuoteRepository> implements HotSymbolView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_hot_layout)
    LinearLayout llHotLayout;
    @BindView(R.id.hot_symbol_recyclerView)
    RecyclerView hotSymbolRecyclerView;


    /**
     * Page type from the arguments, passed unchanged to every ClassInvolFrag page.
     */
    private int pageType;
    /**
     * Category list from the arguments. It sets the tab count, each tab title and the offscreen
     * page limit. It must be non-null when initData runs, because its size is read there.
     */
    private ArrayList<QuoteCategoryItem> categories;
    /**
     * One page per category, in the same order, so index i here belongs to index i of categories.
     */
    private List<BaseFrag> fragments;
    /**
     * Created once and reused if initData runs again. It reads fragments and categories directly,
     * so rebuilding those lists changes what it returns.
     */
    private FragmentTabAdapter tabAdapter;
    private HotSymbolAdapter hotSymbolAdapter;

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_add_optional_invol;
    }

    @Override
    protected void initView() {
        // Two columns, so hot symbols are laid out in pairs per row.
        hotSymbolRecyclerView.setLayoutManager(new GridLayoutManager(activity,2));
        hotSymbolAdapter = new HotSymbolAdapter();
        hotSymbolAdapter.openLoadAnimation(1);
        hotSymbolRecyclerView.setAdapter(hotSymbolAdapter);
    }

    @Override
    protected void initData() {
        // getArguments() returns data only when the fragment was built through newInstance;
        // otherwise this line fails.
        pageType = getArguments().getInt("type");
        categories = getArguments().getParcelableArrayList("category");

        // The list is kept across calls and cleared, so running initData again does not append a
        // second set of pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(ClassInvolFrag.newInstance(pageType,categories.get(i).getCategory()));
        }

        if (tabAdapter == null) {
            tabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        }

        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        // The limit equals the category count, so every page stays alive once created. For
        // example, with 5 categories all 5 pages keep their loaded data while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(categories.size());
        // The result arrives later through showHotSymbols.
        presenter.loadHotSymbols();

    }

    @Override
    protected void initListener() {
        hotSymbolAdapter.setOnItemClickListener((adapter,view,position)->onHotSymbolClick(adapter,view,position));
    }

    private void onHotSymbolClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding HotSymbolBean items, which showHotSymbols puts
        // there.
        HotSymbolBean item = (HotSymbolBean) adapter.getData().get(position);
        // The route path and the "symbol" and "symbolName" keys must match what the detail screen
        // reads. navigationCallback is inherited, because it is not declared in this class.
        ARouter.getInstance().build("/hq/kline/detail")
                .withString("symbol", item.getSymbol())
                .withString("symbolName", item.getSymbolName())
                .navigation(activity, navigationCallback);
    }

    @Override
    public void showHotSymbols(List<HotSymbolBean> symbolBeans) {
        // The callback can arrive after the screen starts closing or after the fragment is
        // detached. In that case the views are left alone.
        if (activity.isFinishing() || !isAdded()) {
            return;
        }
        // A null or empty list hides the whole hot section instead of showing an empty grid.
        if (symbolBeans != null && !symbolBeans.isEmpty()) {
            hotSymbolAdapter.setNewData(symbolBeans);
            llHotLayout.setVisibility(View.VISIBLE);
        } else {
            llHotLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Inner, non-static class, so it can read this fragment's fragments and categories lists.
     * getCount and getPageTitle index both lists by the same position, so the two lists must stay
     * the same length.
     */
    public class FragmentTabAdapter extends BasePagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt page instead of creating a new one.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategoryName();
        }
    }


    /**
     * Stores type and category list under the keys "type" and "category", which initData reads
     * back.
     */
    public static BaseFrag newInstance(int type, ArrayList<QuoteCategoryItem> value) {
        AddOptionalInvolFrag addOptionalInvolFrag = new AddOptionalInvolFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("category", value);
        addOptionalInvolFrag.setArguments(bundle);
        return addOptionalInvolFrag;
    }

}
