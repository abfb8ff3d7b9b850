/*
 * Activity reached through the router path /hq/optional/edit that shows editing pages in a
 * ViewPager and applies the current page's edits when the user taps ok. initViews fills the
 * fragments list, which the inner pager adapter reads directly, so the list is filled before the
 * adapter is attached. The ok click calls onConfirm on the page at the pager's current position
 * and then closes the activity. An EventBus message with code 10003 calls onRefresh on that same
 * page instead.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.BaseFragmentPagerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.ui.frag.ClassOptionalEditFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/hq/optional/edit", extras = 100)
public class OptionalEditAct extends BaseAct {
    /**
     * 页卡页码
     */
    public static final String PAGE_INDEX = "page_index";

    @BindView(2131493359)
    TextView ok;
    @BindView(2131493821)
    ViewPager viewPager;

    /**
     * Shared by the activity and the inner adapter; an index into this list is a pager position.
     */
    private List<BaseFrag> fragments;

    @Override
    protected int getLayoutId() {
        return HqResources.layout.act_hq_optional_edit;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isDarkStatusBar() {
        return false;
    }

    @Override
    protected void initViews() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        // Cleared so a repeated initViews does not stack duplicate pages.
        fragments.clear();
        fragments.add(ClassOptionalEditFrag.newInstance(0));

        viewPager.setAdapter(new OptionalEditPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, which is one here, so every page stays alive once
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        ok.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        if (view == ok) {
            if (fragments != null && !fragments.isEmpty()) {
                fragments.get(viewPager.getCurrentItem()).onConfirm();
            }
            // Closes even when there is no page to confirm.
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (10003 == event.getCode()) {
            if (fragments != null && ! fragments.isEmpty()) {
                fragments.get(viewPager.getCurrentItem()).onRefresh();
            }
        }
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    private class OptionalEditPagerAdapter extends BaseFragmentPagerAdapter {

        public OptionalEditPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than building a new one, so confirm and refresh
            // in the activity reach the same fragment the pager shows; positions are bounded by
            // getCount.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }

}
